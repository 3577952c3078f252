/*
 * Checks that the root's microphone gate opens once the permission is granted. The
 * NoteScreenHarness provides the activity, and an AppWiring built on that activity supplies the
 * AppViewModel, which show() places in the store MicPermissionScreen reads. The test clicks the
 * card and reads the permission request that Robolectric recorded. It then grants the permission
 * in the shadow application and delivers the result through onRequestPermissionsResult.
 */
package app.permission.ui

import android.Manifest
import android.app.Application
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.test.core.app.ApplicationProvider
import app.note.ui.NoteScreenHarness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The microphone gate (MicPermissionScreen) with the root's AppViewModel as ServiceProvider id 0 builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionGateTest {
    private val h = NoteScreenHarness()

    @After
    fun tearDown() = h.close()

    /**
     * `!!` throws if the toggle's tag is missing. The result is null when the node has no
     * ToggleableState.
     */
    private fun toggle() = h.tagged("permissions-toggle-mic")!!.config.getOrNull(SemanticsProperties.ToggleableState)

    /** The root's microphone gate: denied, it shows; granting in the system dialog lets the root pass. */
    @Test
    fun `the microphone gate passes once the permission is granted`() {
        // Closed in finally, so it is released even when an assertion fails. The harness closes
        // separately in tearDown.
        val app = app.navigation.AppWiring(h.activity)
        try {
            val vm = app.viewModel
            h.show(vm) { MicPermissionScreen() }
            assertTrue(h.tagged("mic-permission-screen") != null)
            assertEquals(false, vm.micPermissionGranted.value)
            h.clickTag("permissions-card-mic")
            val request = shadowOf(h.activity).lastRequestedPermission
            // The grant comes before the result is delivered, so any permission check made while
            // handling the result sees it granted.
            shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
            h.activity.onRequestPermissionsResult(
                request.requestCode, request.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED),
            )
            // Polls because the flag may change only after idle work runs.
            h.waitFor("the gate to open") { vm.micPermissionGranted.value }
            assertEquals(ToggleableState.On, toggle())
        } finally {
            app.close()
        }
    }
}
