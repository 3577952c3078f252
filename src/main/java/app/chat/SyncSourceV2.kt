/*
 * SyncSource's five operations, in another order: clear cache, fetch, sync all or one, state flow.
 */
package app.chat

import kotlinx.coroutines.flow.StateFlow

interface SyncSourceV2 {
    suspend fun clearCache(): Any?

    suspend fun fetchRecordings(): Any?

    fun flowState(): StateFlow<*>

    suspend fun syncAll(): Result<Unit>

    suspend fun syncRecording(recordingId: Long?): Result<Unit>
}
