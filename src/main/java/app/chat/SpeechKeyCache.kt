package app.chat

/**
 * The speech-to-text key cache that sign-out clears (app/di binds SpeechToTextRepository to RecordingStates,
 * which extends this; the repository names it ApiKeyCache).
 */
interface SpeechKeyCache {
    suspend fun clearCachedKey()
}

typealias ApiKeyCache = repository.SpeechToTextSource
