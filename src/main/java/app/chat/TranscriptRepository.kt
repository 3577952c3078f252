package app.chat

import kotlinx.coroutines.flow.StateFlow

/**
 * Interface für die Aufnahmeverwaltung mit reaktivem Datenfluss
 */
interface TranscriptRepository {

    fun observeState(): StateFlow<*>

    /**
     * loadSnapshot accepts any Continuation; the mutating methods require a ContinuationImpl.
     */
    suspend fun loadSnapshot(): Any?

    suspend fun deleteRecording(recordingId: Long): Any?

    suspend fun saveFile(recordingId: Long, first: String, second: String): Any?

    suspend fun markReady(recordingId: Long, name: String): Any?

    suspend fun updateStatus(recordingId: Long, status: String): Any?
}
