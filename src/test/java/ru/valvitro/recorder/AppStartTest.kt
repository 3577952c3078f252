package ru.valvitro.recorder

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testsupport.AppStart
import testsupport.FromStart
import testsupport.nodeWithTag
import testsupport.screenTexts

/**
 * The start: RecorderApp (the manifest's application) and MainActivity as the host starts them, against the
 * stand-in server (the one setting, recorder.hosts, points the code's host names at it). Signed out the sign-in screen
 * shows; the browser sign-in's deep link signs in and the main tabs show. A PNG of each screen is saved under target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest : FromStart() {
    @Test
    fun startsSignedOutThenSignsInToTheMainTabs() = AppStart().use { start ->
        // RecorderApp.onCreate launched its start-up jobs: the recovery scan, the file-sync jobs (the upload
        // coordinator's and the update check's launches have no flag to read).
        assertTrue(start.app.recoveryScanner.running.get())
        assertTrue(start.app.fileSyncOrchestrator.running.get())
        start.launch()

        start.waitFor("the sign-in screen") { screenTexts().contains(start.activity.getString(R.string.sign_in_tagline)) }
        assertTrue(nodeWithTag("main-tabs") == null)
        start.savePng("start-signed-out.png")

        start.signIn(server, account)
        assertTrue(nodeWithTag("tab-0") != null && nodeWithTag("tab-3") != null)
        start.savePng("start-signed-in.png")
    }
}
