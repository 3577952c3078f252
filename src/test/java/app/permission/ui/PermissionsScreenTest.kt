package app.permission.ui

import android.Manifest
import android.app.Application
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.test.core.app.ApplicationProvider
import app.note.ui.NoteScreenHarness
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.SessionRecord

/** Job 18: the Permissions screen composed with PermissionViewModel as ServiceProvider case 8 builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionsScreenTest {
    private val h = NoteScreenHarness()

    @After
    fun tearDown() = h.close()

    private fun toggle() = h.tagged("permissions-toggle-mic")!!.config.getOrNull(SemanticsProperties.ToggleableState)

    @Test
    fun `the screen asks for the microphone, shows the grant, opens the app's settings, and exits`() {
        val vm = PermissionViewModel(h.wiring.sessionExpiry)
        h.show(vm) { PermissionsRoute(vm) }
        assertTrue(h.shows("Tap to allow recording"))
        assertEquals(ToggleableState.Off, toggle())

        // A tap asks the system for the microphone.
        h.clickTag("permissions-card-mic")
        val request = shadowOf(h.activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.RECORD_AUDIO))

        // Granted (in the system dialog or its settings): the screen sees it when it resumes.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        h.controller.pause().resume()
        h.waitFor("the grant") { h.shows("Allowed. Tap to turn it off") }
        assertEquals(ToggleableState.On, toggle())

        // A granted microphone is turned off in the app's settings: the snackbar's action opens them.
        h.clickTag("permissions-card-mic")
        h.waitFor("the snackbar") { h.nodes(true).any { h.textOf(it) == "Settings" } }
        h.click("Settings")
        h.waitFor("the settings page") { shadowOf(h.activity).peekNextStartedActivity() != null }
        val settings = shadowOf(h.activity).nextStartedActivity
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.action)
        assertEquals("package:${h.activity.packageName}", settings.dataString)

        // Exit drops the account selection from the stored session.
        val exit = h.nodes(true).first { it.config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.TestTag) == null && h.textOf(it).isEmpty() }
        exit.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        h.waitFor("the exit") { runBlocking { (h.wiring.sessionExpiry.sessionFlow.first() as SessionRecord?)?.selectedAccountId } == null }
    }

    /** The root's microphone gate: denied, it shows; granting in the system dialog lets the root pass. */
    @Test
    fun `the microphone gate passes once the permission is granted`() {
        val app = app.navigation.AppWiring(h.activity)
        try {
            val vm = app.viewModel
            h.show(vm) { MicPermissionScreen() }
            assertTrue(h.tagged("mic-permission-screen") != null)
            assertEquals(false, vm.micPermissionGranted.value)
            h.clickTag("permissions-card-mic")
            val request = shadowOf(h.activity).lastRequestedPermission
            shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
            h.activity.onRequestPermissionsResult(
                request.requestCode, request.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED),
            )
            h.waitFor("the gate to open") { vm.micPermissionGranted.value }
            assertEquals(ToggleableState.On, toggle())
        } finally {
            app.close()
        }
    }
}
