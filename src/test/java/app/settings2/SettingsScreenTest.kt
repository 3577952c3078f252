/*
 * Composes the Settings screen directly in a Robolectric activity. It passes a SettingsState held
 * in Compose state, so each assignment to state.value recomposes the screen, together with
 * SettingsActions whose callbacks only append labels to calls. Tests find semantics nodes by test
 * tag, click through the nearest clickable ancestor and settle with idle() after every step.
 * Before each test the window recomposer factory is swapped for one whose infinite animations
 * never run, and the previous factory is restored afterwards.
 */
package app.settings2

import testsupport.idle
import testsupport.nodeWithTag
import testsupport.screenNodes
import testsupport.screenTexts
import testsupport.textOf
import testsupport.waitFor
import android.app.Application
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import api.ProfileApi
import app.chat.Account
import app.chat.AccountCounters
import app.chat.AccountWithRole
import app.chat.ServicePlan
import app.chat.ServicePlanRepository
import app.chat.User
import app.config.ServerConfig
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubServer
import testsupport.AppNetwork
import java.time.Duration

/**
 * The Settings screen's rules (SettingsScreen, the content settingsScreen() gives the route) composed under
 * Robolectric with states made here: a failed language update, the skeleton and the error cards' retries, and the
 * formatting of the meters and the plan's period. The jobs themselves run through SyncViewModel in SettingsJobTest.
 */
@OptIn(androidx.compose.ui.InternalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h2400dp")
class SettingsScreenTest {
    private lateinit var server: StubServer
    private lateinit var network: AppNetwork
    /**
     * Holds the factory that start() replaced, so stop() can put it back; it stays null if start()
     * failed before the swap, and stop() then leaves the policy alone.
     */
    private var factory: WindowRecomposerFactory? = null
    private lateinit var activity: ComponentActivity
    /**
     * Labels in the order the actions fired; one test compares the whole list, so any stray
     * callback makes it fail.
     */
    private val calls = ArrayList<String>()
    /**
     * Read inside the content lambdas given to show(), so assigning state.value recomposes the
     * screen without another setContent; it starts as Loading.
     */
    private val state = mutableStateOf<SettingsState>(Loading)

    private val actions = SettingsActions(
        onLanguagePicked = { calls += "language:$it" },
        onOpenWebPlans = { calls += "web-plans" },
        onSignOutClicked = { calls += "sign-out" },
        onAccountPicked = { calls += "account:$it" },
        onRefreshUser = { calls += "refresh-user" },
        onRefreshAccount = { calls += "refresh-account" },
        onRefreshPlans = { calls += "refresh-plans" },
        onBack = { calls += "back" },
        onUnavailableAction = { calls += "encryption" },
        onRefresh = { calls += "support" },
    )

    /**
     * Suspends every infinite animation forever instead of running its block, so an indeterminate
     * indicator never keeps asking for frames and idle() can settle.
     */
    private val noInfiniteAnimations = object : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }

    @Before
    fun start() {
        server = StubServer().start().install()
        network = AppNetwork()
        // The swap must come before the activity and its content are created, because the window's
        // recomposer is made by this factory; getAndSetFactory hands back the previous factory for
        // stop().
        factory = WindowRecomposerPolicy.getAndSetFactory(object : WindowRecomposerFactory {
            override fun createRecomposer(windowRootView: View) =
                windowRootView.createLifecycleAwareWindowRecomposer(noInfiniteAnimations)
        })
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    }

    @After
    fun stop() {
        // Restores the global policy so later tests in the same process get the default
        // recomposer.
        factory?.let { WindowRecomposerPolicy.setFactory(it) }
        network.close()
        server.close()
    }

    private fun show(content: @Composable () -> Unit) {
        activity.setContent(content = content)
        idle()
    }

    /**
     * Account 11, the first of the user's two accounts, is selected. The counters use 1,572,864 of
     * 3,221,225,472 storage bytes (1.5 × 1024² and 3 × 1024³) and 5,400,000 of 36,000,000
     * recording ms (90 min of 10 h). Only the plan, the language preference and the updating flag
     * vary between calls.
     */
    private fun loaded(plan: ServicePlan?, languagePref: String = "ru", updating: Boolean = false): Loaded {
        val user = User(
            7L, "ann@example.com", "ann", null, listOf("ru"),
            listOf(AccountWithRole(11L, "Ann", "owner", emptySet()), AccountWithRole(12L, "Team", "member", emptySet())),
            emptyList(),
        )
        // Without a plan, the account's plan id falls back to "free".
        val account = Account(11L, "Ann's room", plan?.id ?: "free", "2026-01-01", false, false, false)
        val counters = AccountCounters(
            storageBytes = 1572864L, storageLimitBytes = 3221225472L,
            recordingDurationMs = 5_400_000L, recordingLimitMs = 36_000_000L,
            aiChatRequests = 12L, aiChatRequestsLimit = null,
            recorderBonusMs = 0L, recorderBonusLimitMs = null,
            periodStart = "2026-12-01", periodEnd = "2026-12-31",
        )
        return Loaded(user, 11L, account, counters, plan, languagePref, updating, false, ServerConfig().server,
            true, null, null, null)
    }

    @Test
    fun aFailedLanguageUpdateKeepsThePickerOpenWithItsError() {
        state.value = loaded(null)
        show { SettingsScreen(state.value, SnackbarHostState(), actions) }
        click("settings-language-row")
        click("language-pick-en")
        // Updating rises and then falls while the preference stays "ru", which the screen must
        // treat as an update that did not take. The idle() between the two steps lets the screen
        // observe the updating state before it ends.
        state.value = loaded(null, updating = true)
        idle()
        state.value = loaded(null, languagePref = "ru")
        waitFor { nodeWithTag("settings-language-picker-error") != null }
        assertNotNull(nodeWithTag("settings-language-picker"))
    }

    @Test
    fun withoutAUserTheSkeletonShowsAndErrorsOfferRetry() {
        state.value = Loading
        show { SettingsScreen(state.value, SnackbarHostState(), actions) }
        assertNotNull(nodeWithTag("settings-loading"))
        // Unknown plan, and the account and plans errors each retry their own load.
        state.value = loaded(null).copy(accountError = "IOException", plansError = "IOException", counters = null)
        idle()
        assertEquals("Plan unknown", textOf(nodeWithTag("settings-plan-title")!!))
        click("settings-account-error")
        click("settings-plans-error")
        // Exactly these two labels, in click order: the state changes above fire no actions.
        assertEquals(listOf("refresh-account", "refresh-plans"), calls)
    }

    /** The formatting rules of the usage meters and the plan's period. */
    @Test
    fun usageAndPeriodFormatting() {
        // The formatters are called inside show()'s content during composition, and their results
        // are stored by label and checked once it has run.
        val out = LinkedHashMap<String, String?>()
        show {
            // 29,999 ms, just under half a minute, is expected as 0 min, while 90,000 ms (1.5 min)
            // is expected as 2 min, so minutes are neither floored nor raised to the next whole
            // minute.
            out["30s"] = formatUsageLine(29_999L, 60_000L)
            out["90s"] = formatUsageLine(90_000L, null)
            // 3,570,000 ms is 59.5 min, which rounds to 60 and is shown as 1 h; the limit of
            // 7,200,000 ms is 2 h.
            out["59.5min"] = formatUsageLine(3_570_000L, 7_200_000L)
            // A negative use is shown as 0 min; 3,660,000 ms is 61 min, shown as 1 h 1 min.
            out["negative"] = formatUsageLine(-5L, 3_660_000L)
            out["year"] = formatBillingPeriod("1y")
            out["month"] = formatBillingPeriod("1m")
            // An empty or "0" period gives null, while an unknown code such as "week" comes back
            // unchanged.
            out["none"] = formatBillingPeriod("")
            out["zero"] = formatBillingPeriod("0")
            out["other"] = formatBillingPeriod("week")
            out["mb"] = formatDataSize(1_572_864L)
            // 2,190,000,000 bytes is about 2.04 × 1024³ and is expected as "2 GB" with no decimal,
            // while 1.5 MB keeps its decimal.
            out["gb-round"] = formatDataSize(2_190_000_000L)
            out["gb-whole"] = formatDataSize(3_221_225_472L)
        }
        assertEquals("0 min of 1 min", out["30s"])
        assertEquals("2 min of unlimited", out["90s"])
        assertEquals("1 h of 2 h", out["59.5min"])
        assertEquals("0 min of 1 h 1 min", out["negative"])
        assertEquals("year", out["year"])
        assertEquals("month", out["month"])
        assertNull(out["none"])
        assertNull(out["zero"])
        assertEquals("week", out["other"])
        assertEquals("1.5 MB", out["mb"])
        assertEquals("2 GB", out["gb-round"])
        assertEquals("3 GB", out["gb-whole"])
        // Meter fill: no or non-positive limit is empty, overuse is full.
        assertEquals(0f, ratioOf(5L, null))
        assertEquals(0f, ratioOf(5L, 0L))
        // 30,000 of 120,000 fills a quarter of the meter; 300 of 100 is clamped to 1.
        assertEquals(0.25f, ratioOf(30_000L, 120_000L))
        assertEquals(1f, ratioOf(300L, 100L))
    }

    /** Clicks the tagged node, or its nearest clickable ancestor. */
    private fun click(tag: String) {
        // The node may appear only after a recomposition, so the wait comes first.
        waitFor { nodeWithTag(tag) != null }
        var node: SemanticsNode? = nodeWithTag(tag)
        // The tag may sit on a child of the clickable element, so the walk goes up through the
        // parents; the !! below fails the test when no ancestor is clickable.
        while (node != null && !node.config.contains(SemanticsActions.OnClick)) node = node.parent
        val action = node!!.config[SemanticsActions.OnClick].action!!
        // The action runs on the activity's UI thread, then idle() lets recomposition finish.
        activity.runOnUiThread { action() }
        idle()
    }
}
