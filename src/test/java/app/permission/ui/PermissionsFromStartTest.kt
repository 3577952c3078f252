package app.permission.ui

import android.Manifest
import android.content.Intent
import android.provider.Settings
import org.junit.Assert.assertArrayEquals
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.navigation3.ui.NavDisplay
import androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner
import app.navigation.AppViewModel
import app.navigation.tabEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.valvitro.recorder.MainActivity
import testsupport.AppStart
import testsupport.FromStart
import ru.valvitro.recorder.ui.nav.Permissions
import testsupport.nodeWithTag
import testsupport.screenNodes

/**
 * Permissions from the program's start: with the microphone denied, the signed-in root shows the microphone gate instead
 * of the tabs; its card asks the system for the microphone, a denial keeps the gate and a grant on the second ask lets
 * the root pass. The first sign-in's permissions prompt then shows the microphone card and opens the app's system settings.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionsFromStartTest : FromStart() {
    @Test
    fun deniedMicrophoneShowsTheGateGrantingPassesAndThePromptOpensTheAppSettings() = AppStart().use { start ->
        // As AppStart.launch, but the microphone is not granted.
        start.network(true)
        start.activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        start.deepLinkSignIn(server, account)

        start.waitFor("the microphone gate") { nodeWithTag("mic-permission-screen") != null }
        assertNull(nodeWithTag("main-tabs"))
        // The system's answer, as Activity receives it: denied on the first ask, granted on the second.
        fun ask(grant: Int) {
            start.click("permissions-card-mic")
            val sent = shadowOf(start.activity).nextStartedActivityForResult.intent
            assertArrayEquals(arrayOf(Manifest.permission.RECORD_AUDIO), shadowOf(start.activity).lastRequestedPermission!!.requestedPermissions)
            if (grant == 0) shadowOf(start.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
            shadowOf(start.activity).receiveResult(sent, -1, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(Manifest.permission.RECORD_AUDIO))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(grant)))
            start.idle()
        }
        ask(-1)
        assertNull(nodeWithTag("main-tabs"))
        ask(0)

        // The gate passes to the first sign-in's prompt: the microphone card, then "Open settings".
        start.waitFor("the permissions prompt") { nodeWithTag("setup-prompt-screen") != null }
        assertNull(nodeWithTag("mic-permission-screen"))
        start.waitFor("the microphone card") { nodeWithTag("permissions-card-mic") != null }
        start.click("permissions-cta-primary")
        val opened = shadowOf(start.activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.action)
        assertEquals("package:${start.app.packageName}", opened.dataString)

        // "Not now" leaves the prompt for the tabs.
        start.click("permissions-cta-secondary")
        start.waitFor("the main tabs") { nodeWithTag("main-tabs") != null }
    }
}

/**
 * The permissions screen from the program's start: no screen of the tree puts the Permissions key on a back stack, so the test
 * shows it on one, through the app's own tab entries, in place of the root while the first sign-in's setup prompt is
 * up. The key reaches the permissions screen with the app's PermissionViewModel; leaving it records the screen as seen
 * in the app's session, and the setup prompt is over.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionsKeyFromStartTest : FromStart() {
    @Test
    fun permissionsKeyReachesItsScreenAndLeavingItEndsTheSetupPrompt() = AppStart().use { start ->
        start.launch()
        start.deepLinkSignIn(server, account)
        start.waitFor("the setup prompt") { nodeWithTag("setup-prompt-screen") != null }
        val vm = ViewModelProvider(start.activity)[AppViewModel::class.java]
        assertEquals(true, vm.showSetupPrompt.value)

        start.activity.setContent {
            CompositionLocalProvider(LocalNavigationEventDispatcherOwner provides start.activity) {
                val stack = rememberNavBackStack(Permissions.INSTANCE)
                val tab = remember { mutableIntStateOf(0) }
                @Suppress("UNCHECKED_CAST")
                NavDisplay(stack as List<Any>, entryProvider = { tabEntry(vm, tab, {}, stack, it as NavKey) })
            }
        }
        start.waitFor("the permissions screen") { nodeWithTag("permissions-screen") != null }
        // The back arrow, the screen's only way out (system back is consumed).
        start.click(screenNodes().first { it.config.contains(SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.TestTag) == null })
        start.waitFor("the screen recorded as seen") { start.session()?.permissionsScreenSeen == true }
        start.waitFor("the setup prompt over") { !vm.showSetupPrompt.value }
    }
}
