/*
 * Turns a subscriber count into sharing commands. A positive count emits START at once. Otherwise
 * it waits stopTimeout and, if replayExpiration is positive, emits STOP and waits that long, then
 * resets the replay cache.
 */
package app.flow

import kotlinx.coroutines.delay

internal class StartStopSharingLambda(
    private val state: StartedWhileSubscribed
) {
    suspend fun invoke(flowCollector: FlowCollector<SharingCommand>, num: Int) {
        if (num > 0) {
            flowCollector.emit(SharingCommand.START)
            return
        } else {
            delay(state.stopTimeout)
            if (state.replayExpiration > 0L) {
                flowCollector.emit(SharingCommand.STOP)
                delay(state.replayExpiration)
            }
            flowCollector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
            return
        }
    }
}
