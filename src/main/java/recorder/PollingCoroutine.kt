package recorder

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

/**
 * Ticks [timer] with the current wall-clock time unless [stopped]:
 * every 33 ms for kind 0, every 250 ms otherwise.
 */
internal class PollingCoroutine(
    val kind: Int,
    val stopped: Boolean,
    val timer: MutableLongState,
) {
    suspend operator fun invoke() {
        // stopped is a val, so this loop ends only when the coroutine is cancelled at delay.
        while (!stopped) {
            timer.longValue = System.currentTimeMillis()
            delay(if (kind == 0) 33L else 250L)
        }
    }
}
