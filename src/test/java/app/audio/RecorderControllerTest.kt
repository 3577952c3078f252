/*
 * Checks which recording states make RecorderController.stopRecording start RecorderService with
 * the stop action. Each case first hands a state to onRecordingState and then calls stopRecording.
 * It then takes the next started service from the shadow application. The controller and context
 * are shared fields, so each case has to consume its own intent; otherwise an intent from one
 * state would be counted for the next.
 */
package app.audio

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.valvitro.recorder.audio.RecorderService

/** RecorderController (as app/di builds it) sends STOP to the service only while a recording runs or starts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecorderControllerTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val controller = RecorderController(context, Dispatchers.Default)

    private fun stopSentIn(state: StateMarker): Boolean {
        controller.onRecordingState(state)
        controller.stopRecording()
        // nextStartedService removes the intent it returns. A null here means this state sent
        // nothing, and the queue is empty for the next case.
        val started = shadowOf(context).nextStartedService ?: return false
        assertEquals(RecorderService::class.java.name, started.component!!.className)
        assertEquals(RecorderServiceCompanion.ACTION_STOP, started.action)
        return true
    }

    @Test
    fun stopReachesTheServiceOnlyWhileRecordingOrStarting() {
        assertEquals(true, stopSentIn(ActiveState(1L)))
        assertEquals(true, stopSentIn(PausedState(1L, 2L)))
        assertEquals(true, stopSentIn(CancellingState(1L)))
        assertEquals(true, stopSentIn(StartingState))
        assertEquals(false, stopSentIn(IdleState))
        assertEquals(false, stopSentIn(PreparingState))
        assertEquals(false, stopSentIn(StoppingState))
        // After all seven cases the queue must be empty, so no state sent a second, unconsumed
        // intent.
        assertNull(shadowOf(context).nextStartedService)
    }
}
