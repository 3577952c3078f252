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
class SettingsFromStartTest {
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

    /** Job 14: the account, its plan and usage from the server; the language picker; the account switch. */
    @Test
    fun settingsTabShowsTheAccountAndChangesLanguageAndAccount() = AppStart().use { start ->
        signIn(start)
        start.click("tab-2")
        start.waitFor("the plan and usage") { nodeWithTag("settings-plan-price") != null && screenTexts().contains("1 h 30 min of 10 h") }
        assertEquals("ann@example.com", textOf(nodeWithTag("settings-account-email")!!))
        assertEquals("Plan Pro", textOf(nodeWithTag("settings-plan-title")!!))
        assertEquals("990 ₽ / month", textOf(nodeWithTag("settings-plan-price")!!))
        assertTrue(screenTexts().containsAll(listOf("12 of unlimited", "1.5 MB of 3 GB")))

        start.click("settings-language-row")
        start.click("language-pick-de")
        start.waitFor("the language shown") { nodeWithTag("settings-language-picker") == null && screenTexts().contains("Deutsch") }
        assertEquals(listOf("de"), account.extra["repos.languages"])

        start.click("settings-account-switch-row")
        start.click("account-pick-${team.id}")
        start.waitFor("the other account selected") { session(start)?.selectedAccountId == team.id }
        start.waitFor("the other account's plan") { nodeWithTag("settings-account-picker") == null && screenTexts().contains("Plan Free") }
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
