/*
 * Recording operations with an observable state flow: load a snapshot, open a recording, and save,
 * remove or read a document addressed by recording id and slug.
 */
package app.chat

import kotlinx.coroutines.flow.StateFlow

/**
 * Interface für die Aufnahmeverwaltung mit reaktivem Datenfluss
 */
interface TranscriptRepository {

    fun observeState(): StateFlow<*>

    suspend fun loadSnapshot(): Any?

    suspend fun openRecording(recordingId: Long): Any?

    suspend fun saveDocument(recordingId: Long, slug: String, content: String): Any?

    suspend fun removeDocument(recordingId: Long, slug: String): Any?

    suspend fun documentContent(recordingId: Long, slug: String): Any?
}
