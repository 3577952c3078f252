package app.audio

/**
 * Событие ошибки рекордера.
 * @property cause причина ошибки
 */
data class ErrorResult(val cause: AudioError) : RecorderEvent {
    /**
     * Log output reads Error(cause=...) instead of the class name.
     */
    override fun toString(): String = "Error(cause=$cause)"
}
