/*
 * Composes one route at a time inside a Robolectric ComponentActivity that is signed in to a
 * StubServer account, and drives that route through Compose semantics. The fields are built in
 * order: the server, then the account, then the ReposWiring. After that, init signs in, swaps the
 * window recomposer factory, builds the activity and sets its content to whatever the `content`
 * slot holds. show() fills that slot with a new route and a fresh ViewModelStore. Each action
 * helper ends with idle(), so the next read sees the settled UI. close() undoes init in reverse
 * and then closes the wiring and the server.
 */
@file:OptIn(androidx.compose.ui.InternalComposeUiApi::class)

package app.note.ui

import testsupport.WAIT_MS
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner
import app.chat.ReposWiring
import java.nio.file.Files
import kotlinx.coroutines.awaitCancellation
import org.robolectric.Robolectric
import stubs.StubAccount
import stubs.StubServer
import testsupport.mergedScreenNodes
import testsupport.screenNodes

/**
 * The note routes composed in an activity under Robolectric, against the stand-in server, their view models built
 * with the arguments app/di's ServiceProvider gives them (cases 6 and 7). RemoteRecordStore (case 80),
 * SyncSession (84) and ReadySession (67) wrap the repositories below; while file sync is idle all three hand every
 * call on to them, so the repositories stand in their places.
 */
internal class NoteScreenHarness : AutoCloseable {
    val server: StubServer = StubServer().start().install()
    val account: StubAccount = server.state.createAccount("ann@example.org", "pw")
    /**
     * Each harness gets its own new temporary directory, so the files of one harness's
     * repositories never mix with another's.
     */
    val wiring = ReposWiring(
        androidx.test.core.app.ApplicationProvider.getApplicationContext(),
        Files.createTempDirectory("notes").toFile(),
    )
    /**
     * The factory that was in place before init swapped it. close() restores it, and skips the
     * restore while this is still null.
     */
    private var factory: WindowRecomposerFactory? = null
    val controller: org.robolectric.android.controller.ActivityController<ComponentActivity>
    val activity: ComponentActivity
    /**
     * Snapshot state read inside setContent. Assigning it recomposes the activity with the new
     * route, and null composes nothing.
     */
    private val content = mutableStateOf<(@androidx.compose.runtime.Composable () -> Unit)?>(null)

    /** Infinite animations (the progress indicator) never run: each frame would ask for the next at once. */
    private val noInfiniteAnimations = object : InfiniteAnimationPolicy {
        // awaitCancellation suspends until the caller's coroutine is cancelled, so block never
        // runs.
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }

    init {
        wiring.signIn(server.state.newSession(account.id), account.id)
        // This runs before the activity is set up, so the window recomposer of the activity's
        // content comes from this factory. getAndSetFactory returns the previous factory, which is
        // kept for close().
        factory = WindowRecomposerPolicy.getAndSetFactory(object : WindowRecomposerFactory {
            override fun createRecomposer(windowRootView: View) =
                windowRootView.createLifecycleAwareWindowRecomposer(noInfiniteAnimations)
        })
        // setup() moves the activity through create, start and resume, so the composition can run
        // on idle().
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity = controller.get()
        // setContent is called only once. Later routes arrive through `content`.
        activity.setContent { content.value?.invoke() }
    }

    /** ServiceProvider case 6. */
    fun detailViewModel() = NoteDetailViewModel(wiring.notesRepository)

    /** ServiceProvider case 7. */
    fun editorViewModel() = NoteEditorViewModel(wiring.notesRepository, wiring.folderDocumentsRepository, wiring.foldersRepository)

    /** Composes [route] with [viewModel] in the store hiltViewModel() reads. */
    fun show(viewModel: ViewModel, route: @androidx.compose.runtime.Composable () -> Unit) {
        // A new store on every show() call, so a view model from an earlier route is never handed
        // out again.
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        // Fetching by the view model's own class stores the given instance in the store under that
        // class's default key. A lookup of the same class from `owner` then returns this instance.
        // The unchecked cast holds only for that class.
        ViewModelProvider(owner.viewModelStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
        })[viewModel::class.java]
        // ui-android 1.10.5 provides no LocalHostDefaultProvider, where navigationevent-compose 1.1.2 (BackHandler) looks
        // up the activity's dispatcher when none is given: the activity is given, as a host of ui 1.11 does.
        content.value = {
            CompositionLocalProvider(
                LocalViewModelStoreOwner provides owner,
                LocalNavigationEventDispatcherOwner provides activity,
            ) { route() }
        }
        // Lets the first composition of the route run before show() returns.
        idle()
    }

    fun idle() = testsupport.idle()

    /**
     * Polls in a loop: idle, test the condition, check the deadline, then sleep 20 ms. The
     * condition is tested at least once even if WAIT_MS has already passed, and `what` names the
     * wait in the AssertionError.
     */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + WAIT_MS
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    fun nodes(merged: Boolean): List<SemanticsNode> = if (merged) mergedScreenNodes() else screenNodes()

    /**
     * Searches the unmerged tree, so a tag on a child node is still found. The first match wins,
     * and the result is null when no node has the tag.
     */
    fun tagged(tag: String): SemanticsNode? = nodes(false).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /**
     * Joins the Text entries, then appends any EditableText. For example, Text ["a", "b"] with an
     * editable "c" gives "abc", and a node with neither gives "".
     */
    fun textOf(node: SemanticsNode): String =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)).joinToString("")

    fun shows(text: String): Boolean = nodes(false).any { textOf(it) == text }

    /**
     * Uses the merged tree, so a button's label counts as the clickable node's own text. first()
     * throws if no clickable node has exactly this text.
     */
    fun click(label: String) {
        val node = nodes(true).first { it.config.contains(SemanticsActions.OnClick) && textOf(it) == label }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    fun clickTag(tag: String) {
        tagged(tag)!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    fun type(tag: String, text: String) {
        // SetText replaces the whole content of the field. `!!` throws if the tag is missing or
        // the node has no SetText action.
        tagged(tag)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    fun pressBack() {
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    /**
     * Emptying the slot and idling removes the route from the composition before the factory is
     * restored and before the wiring and server close.
     */
    override fun close() {
        content.value = null
        idle()
        factory?.let { WindowRecomposerPolicy.setFactory(it) }
        wiring.close()
        server.close()
    }
}
