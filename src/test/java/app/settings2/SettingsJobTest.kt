package app.settings2

import testsupport.idle
import testsupport.nodeWithTag
import testsupport.screenNodes
import testsupport.screenTexts
import testsupport.textOf
import testsupport.waitFor
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner
import androidx.test.core.app.ApplicationProvider
import app.config.ServerConfig
import app.encryption.PassphraseViewModel
import app.navigation.AppWiring
import app.navigation.BootstrapState
import app.navigation.NavigateAction
import app.encryption.EncryptionRoute
import app.navigation.UserUiState
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import ru.valvitro.recorder.core.network.rest.dto.AccountCounterResponse
import ru.valvitro.recorder.ui.nav.EncryptionSettings
import ru.valvitro.recorder.ui.nav.PlanPicker
import ru.valvitro.recorder.ui.nav.Settings
import session.SessionRecord
import stubs.StubAccount
import stubs.StubServer
import stubs.routes.UiRoutes
import java.time.Duration

/**
 * The Settings tab and the plan picker from the signed-in app: the root view model (AppViewModel) and SyncViewModel,
 * each with the arguments app/di's ServiceProvider gives it (built as ProviderFactory does, app/navigation's
 * AppWiring, SyncController included), against the stand-in server. The settings tab's screens are its stack's
 * entries as app/navigation's tabEntry gives them (Settings, PlanPicker, EncryptionSettings; the settings screen's
 * actions are NavigateAction kinds 5 and 6), following the stack; hiltViewModel() finds the view models in the store
 * it reads.
 */
@OptIn(androidx.compose.ui.InternalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h2400dp")
class SettingsJobTest {
    private lateinit var server: StubServer
    private lateinit var account: StubAccount
    private lateinit var wiring: AppWiring
    private var factory: WindowRecomposerFactory? = null
    private lateinit var activity: ComponentActivity
    private val stack = NavBackStack<NavKey>(Settings.INSTANCE)

    private val noInfiniteAnimations = object : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }

    @Before
    fun start() {
        server = StubServer().start().install()
        account = server.state.createAccount("ann@example.com", "s3cret", "Ann's room").apply { plan = "pro" }
        account.extra["repos.counters"] = AccountCounterResponse(
            storageBytes = 1_572_864L, recordingDurationMs = 5_400_000L, aiChatRequests = 12L,
            storageLimitBytes = 3_221_225_472L, recordingLimitMs = 36_000_000L, aiChatRequestsLimit = null,
            processingBlocked = false, uploadBlocked = false, aiBlocked = false,
            periodStart = "2026-12-01", periodEnd = "2026-12-31", recordingDurationTotalMs = 5_400_000L,
        )
        wiring = AppWiring(ApplicationProvider.getApplicationContext())
        factory = WindowRecomposerPolicy.getAndSetFactory(object : WindowRecomposerFactory {
            override fun createRecomposer(windowRootView: View) =
                windowRootView.createLifecycleAwareWindowRecomposer(noInfiniteAnimations)
        })
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    }

    @After
    fun stop() {
        factory?.let { WindowRecomposerPolicy.setFactory(it) }
        wiring.close()
        server.close()
    }

    /** Signs in as the browser sign-in does (the deep link with a key) and waits until the user is loaded. */
    private fun signIn(): String {
        val vm = wiring.viewModel
        // Signed out, the start's user loads were answered 401 and taken as auth errors: their sign-outs come first.
        wiring.awaitStartSignOut(server)
        waitFor { vm.userState.value == UserUiState.Connection }
        val key = server.state.newSession(account.id)
        wiring.channelHolder.channel.tryEmit(Uri.parse("exampleapp://callback?key=$key"))
        waitFor { vm.bootstrapState.value == BootstrapState.Ready }
        return key
    }

    /** SyncViewModel with ServiceProvider's arguments (AppSettings = UserRepository, cases 56, 59, 54, 4, ServerConfig). */
    private fun syncViewModel() = SyncViewModel(
        wiring.userRepository, wiring.accountRepository, wiring.servicePlanRepository, wiring.syncController,
        wiring.network.sessionExpiry, ServerConfig(),
    )

    private val store = ViewModelStore()
    private val owner = object : ViewModelStoreOwner {
        override val viewModelStore = store
    }

    /** The settings stack's top entry, its view models (built once) in the store hiltViewModel() reads. */
    private fun showSettingsTab() {
        val provider = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
                SyncViewModel::class.java -> syncViewModel()
                PassphraseViewModel::class.java -> PassphraseViewModel(wiring.encryptionKeysRepository)
                else -> error("no view model $modelClass here")
            } as T
        })
        provider[SyncViewModel::class.java]
        provider[PassphraseViewModel::class.java]
        // ui-android 1.10.5 provides no LocalHostDefaultProvider, where navigationevent-compose (BackHandler) looks up
        // the activity's dispatcher: the activity is given, as a host of ui 1.11 does.
        activity.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner, LocalNavigationEventDispatcherOwner provides activity) {
                SettingsEntry(stack.last())
            }
        }
        idle()
    }

    /** The back-stack action of that kind (app/navigation/NavigateAction), as the route's callbacks are. */
    @Suppress("UNCHECKED_CAST")
    private fun nav(kind: Int): () -> Unit = NavigateAction(stack, kind) as () -> Unit

    /**
     * The settings tab's entry for [key] as app/navigation/TabEntries.kt's tabEntry gives it (that file is not in the
     * build yet): Settings (its actions NavigateAction 5 and 6), PlanPicker and EncryptionSettings (NavigateAction 0).
     */
    @Composable
    private fun SettingsEntry(key: NavKey) {
        when (key) {
            PlanPicker.INSTANCE -> planPickerWithViewModel(onBack = nav(0))
            EncryptionSettings.INSTANCE -> EncryptionRoute(onBack = nav(0))
            else -> settingsScreen(onBack = {}, onUnavailable = nav(5), onRetry = nav(6))
        }
    }

    private fun session(): SessionRecord? = runBlocking { wiring.network.sessionExpiry.sessionFlow.first() as SessionRecord? }

    /** From Settings, sign out stops and clears everything, ends the session, and the root shows sign-in. */
    @Test
    fun signOutFromSettingsReturnsToSignInWithTheSessionGone() {
        signIn()
        showSettingsTab()
        waitFor { nodeWithTag("settings-account-email") != null }

        click("settings-sign-out-button")

        waitFor { wiring.viewModel.userState.value == UserUiState.Connection }
        assertNull("the stored session is gone", session()?.key?.takeIf { it.isNotEmpty() })
        // Every step ran, the event bus's disconnect last; the repositories were cleared and the sign-out is over.
        waitFor { ShadowLog.getLogsForTag("SignOutOrchestrator").any { it.msg == "signOut done" } }
        assertEquals("eventBus_disconnect_done", ShadowLog.getLogsForTag("SignOutOrchestrator").map { it.msg }.dropLast(1).last())
        assertNull(wiring.userRepository.currentUser.value)
        assertNull(wiring.accountRepository.account.value)
        assertNull(wiring.accountRepository.token.value)
        assertFalse(wiring.syncController.stopRequestedFlow.value)
    }

    /** The account, its plan and the usage meters, all from the server. */
    @Test
    fun settingsShowTheAccountItsPlanAndUsage() {
        signIn()
        showSettingsTab()
        waitFor { nodeWithTag("settings-plan-price") != null && screenTexts().contains("1 h 30 min of 10 h") }
        assertEquals("ann@example.com", textOf(nodeWithTag("settings-account-email")!!))
        assertEquals("Plan Pro", textOf(nodeWithTag("settings-plan-title")!!))
        assertEquals("990 ₽ / month", textOf(nodeWithTag("settings-plan-price")!!))
        assertTrue(screenTexts().containsAll(listOf("12 of unlimited", "1.5 MB of 3 GB")))
    }

    /** The picked language is stored for the user on the server and the row shows it. */
    @Test
    fun languagePickerChangesTheLanguage() {
        signIn()
        showSettingsTab()
        click("settings-language-row")
        click("language-pick-de")
        waitFor { nodeWithTag("settings-language-picker") == null && screenTexts().contains("Deutsch") }
        assertEquals(listOf("de"), account.extra["repos.languages"])
    }

    /** The account switch lists the user's accounts; the picked one is selected and shown. */
    @Test
    fun accountSwitchPicksAnotherAccount() {
        val team = server.state.createAccount("team@example.com", "x", "Team room")
        UiRoutes.memberOf(account, team)
        signIn()
        showSettingsTab()
        click("settings-account-switch-row")
        click("account-pick-${team.id}")
        waitFor { session()?.selectedAccountId == team.id }
        waitFor { wiring.accountRepository.account.value?.name == "Team room" }
        waitFor { nodeWithTag("settings-account-picker") == null && screenTexts().contains("Plan Free") }
    }

    /** In Settings, the encryption row opens the encryption settings, which list the account's keys. */
    @Test
    fun encryptionRowOpensEncryptionSettings() {
        stubs.routes.ReposRoutes.keyRegistry(server.state, account.id).add(
            ru.valvitro.recorder.core.network.rest.dto.EncryptionKeyData("team", "pbkdf2-sha256", 1000, "c2FsdA==", "dmVyaWZpZXI=", "2025-01-01T00:00:00Z"),
        )
        // The row shows for an account with edge security on.
        account.extra["ui.toggles"] = mapOf("edge_security" to true)
        signIn()
        showSettingsTab()
        click("settings-encryption-row")
        assertEquals(EncryptionSettings.INSTANCE, stack.last())
        waitFor { nodeWithTag("encryption-screen") != null && nodeWithTag("encryption-key-team") != null }
    }

    /** The plan picker lists the plans, marks the current one, and a change is said to be made on the web. */
    @Test
    fun planPickerListsPlansAndSaysAChangeIsMadeOnTheWeb() {
        signIn()
        stack.add(PlanPicker.INSTANCE)
        showSettingsTab()
        waitFor { nodeWithTag("plan-card-free") != null && nodeWithTag("plan-card-pro") != null }
        assertNotNull(nodeWithTag("plan-current-pro"))
        click("plan-connect-free")
        waitFor { screenTexts().contains("The plan is changed on the website") }
        // Nothing is bought or changed in the app.
        assertEquals("pro", account.plan)
        assertTrue(server.requestLog.none { (it.startsWith("POST") || it.startsWith("PUT")) && "plan" in it })
    }

    /** Clicks the tagged node, or its nearest clickable ancestor. */
    private fun click(tag: String) {
        waitFor { nodeWithTag(tag) != null }
        var node: SemanticsNode? = nodeWithTag(tag)
        while (node != null && !node.config.contains(SemanticsActions.OnClick)) node = node.parent
        val action = node!!.config[SemanticsActions.OnClick].action!!
        activity.runOnUiThread { action() }
        idle()
    }
}
