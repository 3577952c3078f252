/*
 * Dispatches on variant: 0 and 1 switch to e1_2.m and run RecordingNotifier variants 2 and 3, the
 * stop and cancel calls to the upload coordinator. Any other value runs notifier variant 5, the
 * final sync, with a 2000 ms timeout.
 */
package app.audio

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import ru.valvitro.recorder.audio.RecorderService
import za.e1_2

internal class ProgressLauncher(
    private val service: RecorderService,
    private val startTime: Long,
    private val variant: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (variant) {
            0 -> withContext(
                e1_2.m,
                RecordingNotifier(service, startTime, 2)
            )
            1 -> withContext(
                e1_2.m,
                RecordingNotifier(service, startTime, 3)
            )
            else -> return withTimeout(
                2000L,
                RecordingNotifier(service, startTime, 5)
            )
        }
        // Variants 0 and 1 drop the notifier's result. Only the timed branch returns its value,
        // which is the Result from the final sync.
        return Unit
    }
}
