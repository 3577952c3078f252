package app.permission.ui

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import org.junit.Assert.assertArrayEquals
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
import testsupport.nodeWithTag

/**
 * Job 18 from the program's start: with the microphone denied, the signed-in root shows the microphone gate instead
 * of the tabs; its card asks the system for the microphone and the grant lets the root pass. The first sign-in's
 * permissions prompt then shows the microphone card and opens the app's system settings.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionsFromStartTest : FromStart() {
    @Test
    fun deniedMicrophoneShowsTheGateGrantingPassesAndThePromptOpensTheAppSettings() = AppStart().use { start ->
        // As AppStart.launch, but the microphone is not granted.
        start.network(true)
        start.activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val key = server.state.newSession(account.id)
        start.activity.handleDeepLink(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://callback?key=$key")))

        start.waitFor("the microphone gate") { nodeWithTag("mic-permission-screen") != null }
        assertNull(nodeWithTag("main-tabs"))
        start.click("permissions-card-mic")
        val request = shadowOf(start.activity).lastRequestedPermission!!
        assertArrayEquals(arrayOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions)
        shadowOf(start.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        start.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))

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
