package app.encryption

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import app.di.AppComponent
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storage.EncryptionKeyRepository
import testsupport.registerPassphraseKey
import testsupport.AppStart
import testsupport.FromStart
import testsupport.nodeWithTag
import testsupport.screenNodes
import testsupport.screenTexts

/**
 * Encryption settings from the program's start (RecorderApp, MainActivity) against the stand-in server: Settings' encryption row
 * opens the keys screen; a wrong passphrase is refused, the right one enters the key, forget removes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class EncryptionFromStartTest : FromStart() {
    companion object {
        @BeforeClass
        @JvmStatic
        fun seed() {
            // The encryption row shows for an account with edge security on; its key "team" is wrapped by a passphrase.
            account.extra["ui.toggles"] = mapOf("edge_security" to true)
            registerPassphraseKey(server.state, account.id)
        }
    }

    @Test
    fun encryptionRowOpensTheKeysWhichAreEnteredAndForgotten() = AppStart().use { start ->
        start.launch()
        start.signIn(server, account)
        start.click("tab-2")
        start.click("settings-encryption-row")
        start.waitFor("the key listed") { nodeWithTag("encryption-screen") != null && nodeWithTag("encryption-key-team") != null }
        start.waitFor("its state") { screenTexts().contains("Not entered on this device") }

        start.click("encryption-key-team")
        type(start, "wrong horse")
        start.clickText("OK")
        start.waitFor("the passphrase refused") { passphraseField()?.config?.contains(SemanticsProperties.Error) == true }
        assertNotNull("a wrong passphrase keeps the dialog open", nodeWithTag("encryption-passphrase-dialog"))
        assertNull(keyBytes(start))

        type(start, "correct horse")
        start.clickText("OK")
        start.waitFor("the key entered") { nodeWithTag("encryption-passphrase-dialog") == null && screenTexts().contains("Entered on this device") }
        assertNotNull(keyBytes(start))

        // An entered key's row offers forget.
        start.click("encryption-key-team")
        start.waitFor("the key forgotten") { screenTexts().contains("Not entered on this device") }
        assertNull(keyBytes(start))
    }

    /** The key as the device keeps it (app/di's EncryptionKeyStore, case 36). */
    private fun keyBytes(start: AppStart): ByteArray? =
        ((start.app.generatedComponent() as AppComponent).binding36Provider.get() as EncryptionKeyRepository).getKeyBytes("team", account.id)

    private fun passphraseField() = screenNodes().firstOrNull { it.config.contains(SemanticsActions.SetText) }

    private fun type(start: AppStart, text: String) {
        start.waitFor("the passphrase field") { passphraseField() != null }
        passphraseField()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        start.idle()
    }
}
