package app.chat

import kotlinx.coroutines.flow.StateFlow

/**
 * Interface für den Speichermanager von Aufnahmen
 * Drei Operationen: auflisten, synchronisieren, Statusfluss
 */
interface RecordingSource {

    suspend fun listRecordings(): Any?

    /**
     * syncRecordings requires ContinuationImpl; listRecordings accepts any Continuation.
     */
    suspend fun syncRecordings(): Result<Any?>

    fun statusFlow(): StateFlow<*>
}
