/*
 * Launches a ProgressLauncher in the service scope, keeping variant 0 and mapping any other value
 * to 1. It then calls onFinalizeTransition at once, without waiting for that coroutine.
 */
package app.audio

import kotlinx.coroutines.launch
import ru.valvitro.recorder.audio.RecorderService

internal class ScopeLauncher(
    private val service: RecorderService,
    private val startTime: Long,
    private val variant: Int
) : () -> Unit {
    override fun invoke() {
        service.scope.launch {
            ProgressLauncher(service, startTime, if (variant == 0) 0 else 1).invoke(this)
        }
        service.onFinalizeTransition(startTime)
    }
}
