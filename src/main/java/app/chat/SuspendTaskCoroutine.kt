/*
 * Runs one suspend task chosen by number against arg. Branches 0 to 2 fetch the service plan,
 * tools or user info. Branch 3 flushes the settings holder, runs any pending recorder edit and
 * then sets flushed. Branch 4 invokes an UploadContinuation, and any other number suspends until
 * resumed from outside.
 */
package app.chat

import app.recorder.lambdas.RecordingRef
import app.recorder.tasks.RecorderTaskCoroutine
import app.settings.SettingsHolder
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import z0.s6_2

class SuspendTaskCoroutine(
    private val number: Int,
    private val arg: Any?
): SuspendLambda(1) {

    override suspend fun invoke(): Any? {
        return when(number) {
            0 -> (arg as ServicePlanRepository).api.getServicePlan()
            1 -> (arg as ToolsRepository).api.getTools()
            2 -> (arg as UserRepository).api.getUserInfo()

            // Runs the pending edit once, if there is one, then marks the holder as flushed.
            3 -> {
                (arg as SettingsHolder).flush()
                // pendingEdit returns a pair of text and recording, or null when there is nothing
                // to run.
                val pair = (arg as SettingsHolder).pendingEdit()
                if (pair != null) {
                    val (text, recording) = pair
                    val value = text as String
                    val ref = (recording as RecordingRef).value
                    val holder = (arg as SettingsHolder).holder
                    // If the holder is null, the text is empty or the ref is empty, the edit is
                    // skipped. flushed is still set to true afterwards.
                    if (holder != null && value.isNotEmpty() && !RecordingRef.isEmpty(ref)) {
                        // The recorder task runs in holder.scope's context and is awaited before
                        // flushed is set.
                        withContext(holder.scope) {
                            RecorderTaskCoroutine(
                                recordingId = ref,
                                chunkId = null,
                                promptKey = value,
                                    holder = holder
                            ).invoke()
                        }
                    }
                }
                (arg as SettingsHolder).flushed = true
            }

            // Whatever the continuation returns is passed back to the caller.
            4 -> (arg as UploadContinuation).invoke()

            // Shows the state and keeps the continuation until it is resumed from outside.
            else -> {
                val state = arg as s6_2
                // Cancelling the caller ends this wait. Otherwise only resuming the continuation
                // stored in state.c lets it return.
                suspendCancellableCoroutine<Unit> { cont ->
                    state.b.c.value = true
                    state.c = cont
                }
            }
        }
    }
}
