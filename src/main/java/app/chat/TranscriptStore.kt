package app.chat

import kotlinx.coroutines.flow.StateFlow

/**
 * Source-Interface für Notizen und Transkripte
 * Definiert sieben Kernoperationen für die Transkript-Verwaltung
 */
interface TranscriptStore {

    suspend fun loadAllFiles(): Any?

    /**
     * The paired String parameters are passed on unnamed; keep their order when calling.
     */
    suspend fun saveSegment(fileId: Long, first: String, second: String?): Any?

    fun changes(): StateFlow<*>

    suspend fun deleteFile(fileId: Long): Any?

    /**
     * segmentId is a boxed Long, so it may be null.
     */
    suspend fun saveSummary(name: String, segmentId: Long?, recordingId: String?): Any?

    suspend fun updateRange(start: Long, end: Long): Any?

    suspend fun loadFile(fileId: Long): Any?
}
