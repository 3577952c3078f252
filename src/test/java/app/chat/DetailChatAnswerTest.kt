package app.chat

import android.os.Looper
import testsupport.WAIT_MS
import androidx.test.core.app.ApplicationProvider
import app.document2.DetailTestApp
import app.document2.DetailWiring
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.routes.ChatRoutes

/**
 * The recording detail's chat answer: a question sent from TranscriptViewModel (as app/di builds it) runs
 * AskCoroutine over the recording's chat, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DetailTestApp::class)
class DetailChatAnswerTest {
    private lateinit var wiring: DetailWiring

    @Before
    fun start() {
        wiring = DetailWiring(ApplicationProvider.getApplicationContext())
        wiring.signIn()
    }

    @After
    fun stop() = wiring.close()

    /** The answer streams in; the question and the whole answer are kept as the recording's two chat rows. */
    @Test
    fun aQuestionGetsTheAnswerAndBothRowsAreKept() {
        val recording = wiring.server.state.createRecording(wiring.account.id, "Standup")
        val vm = wiring.viewModel()
        vm.activeRequestId = recording.id
        vm.downloadManager.api.remote.scheduleConnect(wiring.account.id)

        vm.onChatInputChanged("What is next?")
        vm.onChatSend()
        val deadline = System.currentTimeMillis() + WAIT_MS
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (vm.uiState.value.chatSending && System.currentTimeMillis() < deadline)

        assertFalse(vm.uiState.value.chatSending)
        assertFalse(vm.uiState.value.chatFailed)
        @Suppress("UNCHECKED_CAST")
        val rows = vm.downloadManager.flowFor(recording.id).value as List<RecordingChatMessage>
        assertEquals(listOf(SpeakerRole.USER, SpeakerRole.ASSISTANT), rows.map { it.role })
        assertEquals("What is next?", rows[0].text)
        assertEquals(ChatRoutes.answerTo("What is next?"), rows[1].text)
        assertEquals(rows[0].id + ":a", rows[1].id)
        assertFalse(rows[1].isCancelled)
    }
}
