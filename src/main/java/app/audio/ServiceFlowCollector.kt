/*
 * With variant 0, passes every isBusy value from the upload coordinator to a StateCollector with
 * variant 3. Otherwise it waits for in-flight progress sends before finalizing.
 */
package app.audio

import app.collectors.StateCollector
import app.upload.UploadCoordinator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout
import ru.valvitro.recorder.audio.RecorderService

internal class ServiceFlowCollector(
    private val service: RecorderService,
    private val variant: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? =
        when (variant) {
            0 -> {
                // A state flow never completes, so this collects until cancelled.
                (service.uploadCoordinator as UploadCoordinator).isBusy.collect(StateCollector(service, 3))
            }

            else -> {
                // If the wait takes longer than 2000 ms, withTimeout throws
                // TimeoutCancellationException to the caller.
                withTimeout(2000) {
                    service.awaitInflightProgressSendsBeforeFinalize()
                }
            }
        }
}
