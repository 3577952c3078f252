package testsupport

import android.os.Looper
import androidx.compose.ui.platform.AndroidUiDispatcher
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * How long a wait for the app's work may go on before the test fails, in ms. It bounds a job that never ends and is
 * no span the job is given: the waits end as soon as their condition holds, and a loaded machine (other builds on
 * it, a cold JVM) may take many times longer than an idle one.
 */
const val WAIT_MS = 120_000L

/** Runs the main looper 50 ms on (Compose's main dispatcher first made to run in this test, [composeInThisTest]). */
fun idle() {
    composeInThisTest()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
}

/** Idles the main looper until [condition] holds, every 20 ms, failing after [timeoutMs]. */
fun waitFor(timeoutMs: Long = WAIT_MS, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in time; on screen: ${screenTexts()}")
        Thread.sleep(20)
    }
}

/** The application of the test [composeInThisTest] last ran in (Robolectric makes one for each test). */
private var composeTest: Any? = null

/**
 * Compose's main dispatcher (AndroidUiDispatcher.Main: recompositions, frames, snapshot notices) is made once per JVM,
 * and posts its callback to the looper only while it holds none posted. Robolectric drops what is left in the
 * looper's queue when a test ends: a callback posted then (the end of a test on a busy machine) is lost while the
 * dispatcher still counts it as posted, so in every later test of the class the screen stops following its state.
 * Once in each test, the dispatcher's marks are cleared and its callback posted afresh, which runs what it holds.
 */
fun composeInThisTest() {
    val test = RuntimeEnvironment.getApplication()
    if (composeTest === test) return
    composeTest = test
    val type = AndroidUiDispatcher::class.java
    fun field(name: String) = type.getDeclaredField(name).apply { isAccessible = true }
    val main = field("Main\$delegate").get(null) as Lazy<*>
    if (!main.isInitialized()) return
    val dispatcher = (main.value as CoroutineContext)[ContinuationInterceptor] as AndroidUiDispatcher
    synchronized(field("lock").get(dispatcher)!!) {
        field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
        field("scheduledFrameDispatch").setBoolean(dispatcher, false)
    }
    dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
}
