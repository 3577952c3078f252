/*
 * Recording sync operations: clear cache, sync all or one recording, fetch recordings, observe
 * state.
 */
package app.chat

import kotlinx.coroutines.flow.StateFlow

interface SyncSource {
    suspend fun clearCache(): Any?

    suspend fun syncAll(): Result<Unit>

    fun flowState(): StateFlow<*>

    suspend fun syncRecording(recordingId: Long?): Result<Unit>

    suspend fun fetchRecordings(): Any?
}
