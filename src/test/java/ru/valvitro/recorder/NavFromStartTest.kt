package ru.valvitro.recorder

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.AppStart
import testsupport.FromStart
import testsupport.nodeWithTag
import testsupport.screenTexts

/**
 * Navigation from the program's start: every key of ru.valvitro.recorder.ui.nav reaches its screen the way the
 * user gets there. Signed out: SignIn. Signed in: the tabs (Library, ChatHome, Settings, Record); from the library's
 * rows and its create menu RecordingDetail, NoteDetail and NoteEditor; from the settings rows EncryptionSettings and
 * PlanPicker. The Permissions key has no way in from the screens (see the notes).
 */
// A tall screen: the settings list shows all its rows.
@Config(qualifiers = "w411dp-h2400dp")
@RunWith(RobolectricTestRunner::class)
class NavFromStartTest : FromStart() {
    companion object {
        @BeforeClass
        @JvmStatic
        fun seed() {
            // The encryption row shows for an account with edge security on.
            account.extra["ui.toggles"] = mapOf("edge_security" to true)
        }
    }

    @Test
    fun everyKeyReachesItsScreenFromTheStart() = AppStart().use { start ->
        val standup = server.state.createRecording(account.id, "Standup")
        val plan = server.state.createFile(account.id, null, null, "Plan.md", "# Plan\nbuy milk".toByteArray(), "text/markdown")
        start.launch()
        // SignIn: signed out, the sign-in screen.
        start.waitFor("the sign-in screen") { screenTexts().contains(start.activity.getString(R.string.sign_in_tagline)) }
        start.signIn(server, account)

        // Library (tab 0, the first shown), its recording row -> RecordingDetail, back.
        start.waitFor("the library") { nodeWithTag("library-screen") != null }
        start.click("library-recording-${standup.id}")
        start.waitFor("the recording's detail") { nodeWithTag("detail-header") != null && screenTexts().contains("Standup") }
        start.click("tab-0")
        // Its folders view's document row -> NoteDetail, back.
        start.click("library-mode-folders")
        start.click("library-document-${plan.id}")
        start.waitFor("the note's detail") { nodeWithTag("note-detail-screen") != null }
        start.click("tab-0")
        // Its create menu's note -> NoteEditor, back.
        start.click("library-create")
        start.clickText("New note")
        start.waitFor("the note editor") { nodeWithTag("note-editor-screen") != null }
        start.click("tab-0")
        start.waitFor("the library's root") { nodeWithTag("library-screen") != null }

        // ChatHome (tab 1).
        start.click("tab-1")
        start.waitFor("the chat home") { nodeWithTag("chat-new") != null }

        // Settings (tab 2), its encryption row -> EncryptionSettings, back; its plan action -> PlanPicker.
        start.click("tab-2")
        start.waitFor("the settings") { nodeWithTag("settings-screen") != null }
        start.click("settings-encryption-row")
        start.waitFor("the encryption settings") { nodeWithTag("encryption-screen") != null }
        start.click("tab-2")
        start.click("settings-change-plan")
        start.waitFor("the plan picker") { nodeWithTag("plan-picker-screen") != null }

        // Record (tab 3).
        start.click("tab-3")
        start.waitFor("the record tab") { nodeWithTag("home-screen") != null }
        assertTrue(nodeWithTag("main-tabs") != null)
    }
}
