package app.settings2

import android.content.Intent
import android.net.Uri
import app.di.AppComponent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.valvitro.recorder.core.network.rest.dto.AccountCounterResponse
import session.SessionExpiry
import session.SessionRecord
import stubs.StubAccount
import stubs.StubServer
import stubs.routes.UiRoutes
import testsupport.AppStart
import testsupport.nodeWithTag
import testsupport.screenTexts
import testsupport.textOf

/**
 * Jobs 14 and 15 from the program's start (RecorderApp, MainActivity) against the stand-in server: the Settings tab
 * (account, plan and usage, language, account switch) and the plan picker. A tall screen, so the whole settings list
 * is composed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class SettingsFromStart2Test {
    companion object {
        private lateinit var server: StubServer
        private lateinit var account: StubAccount
        private lateinit var team: StubAccount

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer().start().install()
            account = server.state.createAccount("ann@example.com", "s3cret", "Ann's room").apply { plan = "pro" }
            account.extra["repos.counters"] = AccountCounterResponse(
                storageBytes = 1_572_864L, recordingDurationMs = 5_400_000L, aiChatRequests = 12L,
                storageLimitBytes = 3_221_225_472L, recordingLimitMs = 36_000_000L, aiChatRequestsLimit = null,
                processingBlocked = false, uploadBlocked = false, aiBlocked = false,
                periodStart = "2026-12-01", periodEnd = "2026-12-31", recordingDurationTotalMs = 5_400_000L,
            )
            team = server.state.createAccount("team@example.com", "x", "Team room")
            UiRoutes.memberOf(account, team)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.close()
        }
    }

    /** Job 15: from Settings the plan picker lists the plans, marks the current one, and a change is made on the web. */
    @Test
    fun planPickerListsPlansAndSaysAChangeIsMadeOnTheWeb() = AppStart().use { start ->
        signIn(start)
        start.click("tab-2")
        start.click("settings-change-plan")
        start.waitFor("the plans") { nodeWithTag("plan-card-free") != null && nodeWithTag("plan-card-pro") != null }
        assertNotNull(nodeWithTag("plan-current-pro"))
        start.click("plan-connect-free")
        start.waitFor("the web-only message") { screenTexts().contains("The plan is changed on the website") }
        assertEquals("pro", account.plan)
        assertTrue(server.requestLog.none { (it.startsWith("POST") || it.startsWith("PUT")) && "plan" in it })
    }

    /**
     * The browser sign-in's deep link; the user has two accounts, so the account picker asks which one (Ann's room);
     * the first sign-in's setup prompt is put off.
     */
    private fun signIn(start: AppStart) {
        start.launch()
        val key = server.state.newSession(account.id)
        start.activity.handleDeepLink(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://callback?key=$key")))
        start.clickText("Ann's room")
        start.waitFor("the setup prompt or the main tabs") {
            nodeWithTag("setup-prompt-screen") != null || nodeWithTag("main-tabs") != null
        }
        nodeWithTag("permissions-cta-secondary")?.let { start.click(it) }
        start.waitFor("the main tabs") { nodeWithTag("main-tabs") != null }
    }

    private fun session(start: AppStart): SessionRecord? {
        val expiry = (start.app.generatedComponent() as AppComponent).sessionExpiry.get() as SessionExpiry
        return runBlocking { expiry.sessionFlow.first() as SessionRecord? }
    }
}
