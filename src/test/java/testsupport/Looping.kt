package testsupport

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper 50 ms on. */
fun idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
}

/** Idles the main looper until [condition] holds, every 20 ms, failing after [timeoutMs]. */
fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in time; on screen: ${screenTexts()}")
        Thread.sleep(20)
    }
}
