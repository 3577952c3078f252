package app.settings2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.valvitro.recorder.core.network.rest.dto.AccountCounterResponse
import stubs.StubAccount
import stubs.routes.UiRoutes
import testsupport.AppStart
import testsupport.FromStart
import testsupport.nodeWithTag
import testsupport.screenTexts
import testsupport.textOf

/**
 * Settings from the program's start (RecorderApp, MainActivity) against the stand-in server: the Settings tab
 * (account, plan and usage, language, account switch) and the plan picker. A tall screen, so the whole settings list
 * is composed. One class a test (one start per JVM); their accounts and sign-in here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
abstract class SettingsFromStart : FromStart() {
    companion object {
        lateinit var team: StubAccount

        @BeforeClass
        @JvmStatic
        fun seed() {
            account.apply { name = "Ann's room"; plan = "pro" }
            account.extra["repos.counters"] = AccountCounterResponse(
                storageBytes = 1_572_864L, recordingDurationMs = 5_400_000L, aiChatRequests = 12L,
                storageLimitBytes = 3_221_225_472L, recordingLimitMs = 36_000_000L, aiChatRequestsLimit = null,
                processingBlocked = false, uploadBlocked = false, aiBlocked = false,
                periodStart = "2026-12-01", periodEnd = "2026-12-31", recordingDurationTotalMs = 5_400_000L,
            )
            team = server.state.createAccount("team@example.com", "x", "Team room")
            UiRoutes.memberOf(account, team)
        }
    }

    /**
     * The browser sign-in's deep link; the user has two accounts, so the account picker asks which one (Ann's room);
     * the first sign-in's setup prompt is put off.
     */
    fun signIn(start: AppStart) {
        start.launch()
        start.deepLinkSignIn(server, account)
        start.clickText("Ann's room")
        start.toMainTabs()
    }
}

class SettingsFromStartTest : SettingsFromStart() {
    /** The account, its plan and usage from the server; the language picker; the account switch. */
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
        start.waitFor("the other account selected") { start.session()?.selectedAccountId == team.id }
        start.waitFor("the other account's plan") { nodeWithTag("settings-account-picker") == null && screenTexts().contains("Plan Free") }
    }
}

class SettingsFromStart2Test : SettingsFromStart() {
    /** From Settings the plan picker lists the plans, marks the current one, and a change is made on the web. */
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
}

class SettingsFromStart3Test : SettingsFromStart() {
    /** With the plans down, then up: the plan picker's Retry loads them, and Settings no longer shows the plans error. */
    @Test
    fun planPickerRetryClearsTheSettingsPlansError() = AppStart().use { start ->
        val plans = server.routes.find("GET", "api/v0/service_plans")!!.first.handler
        server.routes.get("api/v0/service_plans") { call -> call.empty(500) }
        signIn(start)
        start.click("tab-2")
        start.waitFor("the plans error") { nodeWithTag("settings-plans-error") != null }
        start.click("settings-change-plan")
        server.routes.get("api/v0/service_plans", plans)
        start.clickText("Retry")
        start.waitFor("the plans") { nodeWithTag("plan-card-pro") != null }
        start.click("plan-picker-back")
        start.waitFor("Settings") { nodeWithTag("settings-account-email") != null }
        assertNull(nodeWithTag("settings-plans-error"))
    }
}
