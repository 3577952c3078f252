/*
 * Tests the parts of the detail screen that work apart from the view model. These are
 * TranscriptFormatter's text and document choice, ToolsRepository's generation calls against
 * StubServer, and DetailEffectHandler's effects on a Robolectric activity. setUp gives each test a
 * new StubServer, one account and a ReposWiring signed in with a fresh session. tearDown closes
 * the wiring first, then the server. Suspending calls run through await, which blocks the test
 * thread under a WAIT_MS timeout.
 */
package app.document2

import android.content.ClipboardManager
import testsupport.WAIT_MS
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import androidx.test.core.app.ApplicationProvider
import api.ScreenApi
import app.chat.RecordingDocument
import app.chat.RecordingException
import app.chat.RecordingTranscript
import app.chat.ReposWiring
import app.chat.SummaryType
import app.chat.TextSuspendCall
import app.chat.TextSuspendCallAlt
import app.chat.ToolsRepository
import app.chat.TranscriptSegment
import app.chat.TranscriptSpeaker
import app.config.HostOverride
import app.files.CacheConfig
import auth.AuthInterceptor
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import stubs.StubAccount
import stubs.StubServer
import stubs.routes.DetailRoutes

/**
 * The rules the recording detail rests on: the transcript text it copies and saves, which summary it shows,
 * the generation request and its refusals (against the stand-in server), and the effects the screen turns
 * into intents, clipboard writes and snackbars.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DetailRulesTest {
    private lateinit var server: StubServer
    private lateinit var wiring: ReposWiring
    private lateinit var account: StubAccount

    @Before
    fun setUp() {
        server = StubServer().start().install()
        account = server.state.createAccount("ann@example.org", "pw")
        // The wiring stores its files in a new temporary directory on each run.
        wiring = ReposWiring(ApplicationProvider.getApplicationContext(), Files.createTempDirectory("detail").toFile())
        wiring.signIn(server.state.newSession(account.id), account.id)
    }

    @After
    fun tearDown() {
        wiring.close()
        server.close()
    }

    /**
     * A call that never finishes fails with withTimeout's exception instead of hanging the run.
     */
    private fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(WAIT_MS) { block() } }

    /** app/di case 108: ToolsRepository(ScreenApi, UserRepository, the main dispatcher, EventHub). */
    private fun toolsRepository(): ToolsRepository {
        // Built the way the app builds its client: HostOverride chooses the base URL, and the
        // session interceptor adds the auth header.
        val retrofit = Retrofit.Builder()
            .baseUrl(HostOverride.url("https://service.example/"))
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(wiring.sessionStore, wiring.eventHub, wiring.tokenHolder)).build())
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
        // Calls run on Dispatchers.IO, so they complete while runBlocking holds the test thread,
        // which is Robolectric's main thread.
        return ToolsRepository(retrofit.create(ScreenApi::class.java), wiring.userRepository, Dispatchers.IO, wiring.eventHub)
    }

    @Test
    fun `the transcript text names each speaker with the segment's start, and falls back to a generic label`() {
        // 65_000 ms gives "1:05" and 3_725_000 ms (1 h 2 min 5 s) gives "1:02:05". Unknown speaker
        // "s9" and a null speaker both get the generic label. End times never appear, and blocks
        // are separated by a blank line.
        val transcript = RecordingTranscript(
            "ru",
            arrayListOf(TranscriptSpeaker("s1", "Анна")),
            arrayListOf(
                TranscriptSegment(65_000L, 70_000L, "Добрый день", "s1", null),
                TranscriptSegment(3_725_000L, null, "Итоги", "s9", null),
                TranscriptSegment(0L, null, "—", null, null),
            ),
        )
        assertEquals("Анна (1:05)\nДобрый день\n\nУчастник (1:02:05)\nИтоги\n\nУчастник (0:00)\n—", TranscriptFormatter.formatTranscript(transcript))
    }

    @Test
    fun `the summary tab keeps the chosen document, else the summary, else the first in order`() {
        // Arguments are slug, title, format, role and order; slug and title are the same.
        fun doc(slug: String, role: SummaryType, order: Int) = RecordingDocument(slug, slug, "markdown", role, order)
        val points = doc("points", SummaryType.ACTION_POINTS, 2)
        val summary = doc("summary", SummaryType.SUMMARY, 5)
        val other = doc("other", SummaryType.ACTION_POINTS, 1)
        // Trace: "points" exists, so it is kept; "gone" is missing, so the SUMMARY document wins;
        // with no choice and no summary, "other" wins on order 1 over 2; an empty list gives null.
        assertEquals("points", TranscriptFormatter.selectPreferredSource("points", listOf(points, summary)))
        assertEquals("summary", TranscriptFormatter.selectPreferredSource("gone", listOf(points, summary)))
        assertEquals("other", TranscriptFormatter.selectPreferredSource(null, listOf(points, other)))
        assertNull(TranscriptFormatter.selectPreferredSource("x", emptyList()))
    }

    @Test
    fun `a generation request gives the new document's slug, and the server's refusals become their own errors`() {
        val repository = toolsRepository()
        val done = server.state.createRecording(account.id, "Планёрка").also { it.status = "completed" }
        val processing = server.state.createRecording(account.id, "Ещё идёт").also { it.status = "post_processing" }

        // The first summary of the recording gets slug "summary-1", and the server stores it under
        // that key.
        val slug = await { repository.fetchTool(done.id, "summary") }.getOrThrow()
        assertEquals("summary-1", slug)
        assertTrue(DetailRoutes.documents(done).containsKey(slug))

        // Failures come back inside the Result rather than thrown: post-processing gives
        // RecordingException and an unknown recording gives TextSuspendCallAlt.
        assertTrue(await { repository.fetchTool(processing.id, "summary") }.exceptionOrNull() is RecordingException)
        assertTrue(await { repository.fetchTool(987654L, "summary") }.exceptionOrNull() is TextSuspendCallAlt)
        // One generation has already succeeded on this account, so a limit of 1 is reached and the
        // next request is refused as TextSuspendCall.
        account.extra[DetailRoutes.GENERATION_LIMIT_KEY] = 1
        assertTrue(await { repository.fetchTool(done.id, "summary") }.exceptionOrNull() is TextSuspendCall)

        val templates = await { repository.refreshTools() }.getOrThrow()
        // Templates keep the server's order.
        assertEquals(listOf("summary", "action-points"), templates.map { it.kind })
    }

    @Test
    fun `effects become a clipboard write and share intents, and close leaves`() {
        // The screen hands the handler its activity (LocalContext).
        val context = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // Unconfined starts the handler's coroutines at once on the calling thread, so each effect
        // has acted by the time await returns.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
        val snackbars = SnackbarHostState()
        var closed = 0
        // Sixteen distinct placeholder texts fill the handler's message arguments; none is
        // asserted here.
        val messages = (1..16).map { "message $it" }
        // The screen's order: the file-share failure first, then the others as RecordingDetailScreen passes them.
        val handler = DetailEffectHandler(
            context, CacheConfig(context, Dispatchers.IO), { closed++ }, scope, snackbars, "file share failed",
            messages[0], messages[1], messages[2], messages[3], messages[4], messages[5], messages[6], messages[7],
            messages[8], messages[9], messages[10], messages[11], messages[12], messages[13], messages[14], messages[15],
        )
        try {
            await { handler.emit(CopyToClipboard("Анна (0:00)\nПривет")) }
            val clip = context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
            assertEquals("Анна (0:00)\nПривет", clip.getItemAt(0).text.toString())

            await { handler.emit(ShareUrl("https://service.example/app/shared/abc")) }
            // shadowOf(context) records started activities; nextStartedActivity takes them off in
            // order.
            val chooser = shadowOf(context).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals("https://service.example/app/shared/abc", send.getStringExtra(Intent.EXTRA_TEXT))

            // The file is written under cacheDir/share with the given name and shared through a
            // content URI with the app's file provider authority; the test reads the file back.
            await { handler.emit(ShareFile("Планёрка — Транскрипт.txt", "текст")) }
            val fileSend = shadowOf(context).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            val uri = fileSend.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
            assertEquals("content", uri.scheme)
            assertEquals("ru.valvitro.recorder.fileprovider", uri.authority)
            assertEquals("текст", java.io.File(context.cacheDir, "share/Планёрка — Транскрипт.txt").readText())

            // Close must call the close lambda exactly once.
            await { handler.emit(DetailEffect.Close) }
            assertEquals(1, closed)
        } finally {
            // Cancelled even when an assertion fails, so no launched work outlives the test.
            scope.cancel()
        }
    }
}
