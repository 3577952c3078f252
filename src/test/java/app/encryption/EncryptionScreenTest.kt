/*
 * Composes EncryptionContent in a plain ComponentActivity for a StubServer account holding a
 * passphrase-wrapped key, with a PassphraseViewModel's state and callbacks wired into it, and
 * drives the screen only through Compose semantics actions. start() must run in order: server,
 * account and key, signed-in repositories, a recomposer factory that suspends infinite animations,
 * and only then the activity and its content. stop() restores the earlier factory and closes the
 * wiring and the server. Each helper waits for its target node, runs the action on the UI thread
 * and idles, so recomposition settles before the next assertion, while key presence is read
 * straight from wiring.keyStore.
 */
package app.encryption

import testsupport.registerPassphraseKey
import testsupport.composeRoots
import testsupport.idle
import testsupport.nodeWithTag
import testsupport.screenNodes
import testsupport.textOf
import testsupport.waitFor
import android.app.Application
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.chat.ReposWiring
import kotlinx.coroutines.awaitCancellation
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
import java.nio.file.Files

/**
 * The encryption settings screen (EncryptionContent, bound as EncryptionRoute binds it) composed under Robolectric, its PassphraseViewModel built as app/di's
 * ServiceProvider builds it (from EncryptionKeysRepository, case 87) against the stand-in server's key registry.
 */
@OptIn(androidx.compose.ui.InternalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EncryptionScreenTest {
    private lateinit var server: StubServer
    private lateinit var wiring: ReposWiring
    /**
     * Holds the factory that getAndSetFactory replaced, so stop() can put it back; it stays null
     * if start() failed before that call.
     */
    private var factory: WindowRecomposerFactory? = null
    private lateinit var activity: ComponentActivity
    private var accountId = 0L
    /**
     * Incremented by the screen's onBack callback.
     */
    private var backs = 0

    /**
     * Never runs the block and suspends until cancelled, so an infinite animation never asks for
     * frames and idling can reach a settled state.
     */
    private val noInfiniteAnimations = object : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }

    @Before
    fun start() {
        server = StubServer().start().install()
        val account = server.state.createAccount("ann@example.com", "pw")
        accountId = account.id
        // The tests below rely on this giving the account a key named team that "correct horse"
        // opens and "wrong horse" does not.
        registerPassphraseKey(server.state, account.id)
        wiring = ReposWiring(ApplicationProvider.getApplicationContext(), Files.createTempDirectory("enc").toFile())
        // A fresh session for this account, so the repository can fetch its keys from the server.
        wiring.signIn(server.state.newSession(account.id), account.id)
        // Installed before the activity is built, so the window that setup() creates gets a
        // recomposer using noInfiniteAnimations.
        factory = WindowRecomposerPolicy.getAndSetFactory(object : WindowRecomposerFactory {
            override fun createRecomposer(windowRootView: View) =
                windowRootView.createLifecycleAwareWindowRecomposer(noInfiniteAnimations)
        })
        // setup() takes the activity through create, start and resume, so setContent composes at
        // once.
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // EncryptionRoute's body: its hiltViewModel() needs the Hilt activity of the start (not in yet), so the view
        // model, built as app/di's ServiceProvider builds it, is bound here as the route binds it.
        val viewModel = PassphraseViewModel(wiring.encryptionKeysRepository)
        activity.setContent {
            EncryptionContent(
                state = viewModel.state.collectAsState().value,
                onBack = { backs++ },
                callbacks = EncryptionCallbacks(
                    viewModel::refresh,
                    viewModel::onEnterKeyClicked,
                    viewModel::onForgetKeyClicked,
                    viewModel::onPassphraseDismissed,
                    viewModel::onPassphraseSubmitted,
                ),
            )
        }
        // Lets the first composition and the view model's initial work run before any test looks
        // for nodes.
        idle()
    }

    @After
    fun stop() {
        // Restores the factory in place before start(), so later tests in the same process get the
        // normal recomposer.
        factory?.let { WindowRecomposerPolicy.setFactory(it) }
        wiring.close()
        server.close()
    }

    /** The keys with their state; a wrong passphrase is refused, the right one enters the key, forget removes it. */
    @Test
    fun keysAreListedEnteredWithTheirPassphraseAndForgotten() {
        // The key list arrives from the server asynchronously, so the row is awaited rather than
        // expected on the first frame.
        waitFor { nodeWithTag("encryption-key-team") != null }
        assertTrue(texts().contains("Not entered on this device"))

        click("encryption-key-team")
        assertNotNull(nodeWithTag("encryption-passphrase-dialog"))
        type("wrong horse")
        clickText("OK")
        // A refused passphrase shows as the Error property on the text field while the dialog
        // stays open.
        waitFor { editable()?.config?.contains(SemanticsProperties.Error) == true }
        assertNotNull("a wrong passphrase keeps the dialog open", nodeWithTag("encryption-passphrase-dialog"))
        // Checked in storage, not on screen: no key bytes exist until a correct passphrase.
        assertNull(wiring.keyStore.getKeyBytes("team", accountId))

        type("correct horse")
        clickText("OK")
        waitFor { nodeWithTag("encryption-passphrase-dialog") == null }
        waitFor { texts().contains("Entered on this device") }
        assertNotNull(wiring.keyStore.getKeyBytes("team", accountId))

        // An entered key's row offers forget.
        click("encryption-key-team")
        // Clicking the row of an entered key forgets it instead of opening the dialog.
        waitFor { texts().contains("Not entered on this device") }
        assertNull(wiring.keyStore.getKeyBytes("team", accountId))
    }

    @Test
    fun anEmptyPassphraseCannotBeSubmittedAndCancelClosesTheDialog() {
        click("encryption-key-team")
        // The first node with both the text OK and a click action, so a plain label with the same
        // text is skipped.
        val ok = nodes().first { textOf(it) == "OK" && it.config.contains(SemanticsActions.OnClick) }
        // With the field still empty, the button carries the Disabled property.
        assertTrue(ok.config.contains(SemanticsProperties.Disabled))
        clickText("Cancel")
        waitFor { nodeWithTag("encryption-passphrase-dialog") == null }
    }

    /**
     * The true argument asks for the merged tree, so a button's text sits on the same node as its
     * click action.
     */
    private fun nodes(): List<SemanticsNode> = composeRoots().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    private fun texts(): List<String> = screenNodes().map { textOf(it) }

    /**
     * Taken as the passphrase field: the first node that accepts SetText.
     */
    private fun editable(): SemanticsNode? = nodes().firstOrNull { it.config.contains(SemanticsActions.SetText) }

    private fun type(text: String) {
        waitFor { editable() != null }
        val action = editable()!!.config[SemanticsActions.SetText].action!!
        // Run on the UI thread, as real input would be, then idled so the new text recomposes.
        activity.runOnUiThread { action(AnnotatedString(text)) }
        idle()
    }

    private fun click(tag: String) {
        waitFor { nodeWithTag(tag) != null }
        var node: SemanticsNode? = nodeWithTag(tag)
        // The tagged node may sit inside the clickable element, so parents are walked until one
        // has OnClick; if none has, node ends null and the !! fails the test.
        while (node != null && !node.config.contains(SemanticsActions.OnClick)) node = node.parent
        val action = node!!.config[SemanticsActions.OnClick].action!!
        activity.runOnUiThread { action() }
        idle()
    }

    private fun clickText(label: String) {
        // Waits until a clickable node with this text exists, then acts on the first such node.
        waitFor { nodes().any { textOf(it) == label && it.config.contains(SemanticsActions.OnClick) } }
        val action = nodes().first { textOf(it) == label && it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!
        activity.runOnUiThread { action() }
        idle()
    }
}
