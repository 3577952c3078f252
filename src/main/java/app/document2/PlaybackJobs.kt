package app.document2

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Two bodies of the merged lambda class app/home/voice/CoroutineBlock (kinds 13 and 14), which
 * stays out of the build (29 kinds, most of them Compose library bodies): written here for their
 * two callers, PlayerListener and TranscriptViewModel.preparePlayer.
 */
object PlaybackJobs {
    /**
     * Kind 13: while the player plays, republishes its position every 200 ms. Stops at the first
     * check that finds it not playing.
     */
    @JvmStatic
    fun launchPositionPolling(controller: PlaybackController): Job =
        controller.analyticsListener.launch {
            while (isActive) {
                if (!controller.player.isPlaying) return@launch
                controller.publishState()
                delay(200L)
            }
        }

    /** Kind 14: feeds the controller's published state into the view model (StateUpdateCollector tag 1). */
    @JvmStatic
    suspend fun collectPlayback(controller: PlaybackController, viewModel: TranscriptViewModel) {
        @Suppress("UNCHECKED_CAST")
        controller.scope.collect(StateUpdateCollector(viewModel, 1) as kotlinx.coroutines.flow.FlowCollector<Any?>)
    }
}
