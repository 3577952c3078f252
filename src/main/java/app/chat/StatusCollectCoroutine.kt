/*
 * Fetches the recording once through apiCall. It also follows the store's flowState, passing each
 * distinct change to a FollowCollector that has the same recording id and base seconds.
 */
package app.chat

import kotlinx.coroutines.flow.distinctUntilChanged

class StatusCollectCoroutine(
    private val repository: LiveTranscriptionRepository,
    private val recordingId: Long,
    private val baseSeconds: Long
) {
    suspend fun runStatus() = repository.apiCall { repository.fetchRecording(recordingId, baseSeconds) }

    /**
     * Consecutive equal values are skipped, and this suspends for as long as flowState keeps
     * emitting.
     */
    suspend fun collectStatus() {
        repository.store.flowState
            .distinctUntilChanged()
            .collect(FollowCollector(repository, recordingId, baseSeconds))
    }
}
