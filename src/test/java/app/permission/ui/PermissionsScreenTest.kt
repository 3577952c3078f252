@file:OptIn(androidx.compose.ui.InternalComposeUiApi::class)

package app.permission.ui

import android.Manifest
import android.app.Application
import android.provider.Settings
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import kotlinx.coroutines.awaitCancellation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import testsupport.AppNetwork
import testsupport.idle
import testsupport.mergedScreenNodes
import testsupport.nodeWithTag
import testsupport.screenTexts
import testsupport.textOf
import testsupport.waitFor

/** The permissions screen (PermissionsRoute with PermissionViewModel as ServiceProvider id 8 builds it). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionsScreenTest {
    private val network = AppNetwork()
    private lateinit var controller: ActivityController<ComponentActivity>
    private lateinit var activity: ComponentActivity
    private var factory: WindowRecomposerFactory? = null

    /** Infinite animations never run: each frame would ask for the next at once. */
    private val noInfiniteAnimations = object : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }

    @Before
    fun start() {
        network.signIn("token-1", 7L)
        factory = WindowRecomposerPolicy.getAndSetFactory(object : WindowRecomposerFactory {
            override fun createRecomposer(windowRootView: View) =
                windowRootView.createLifecycleAwareWindowRecomposer(noInfiniteAnimations)
        })
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity = controller.get()
        val viewModel = PermissionViewModel(network.sessionExpiry)
        // Compose runtime 1.11 looks the back dispatcher's owner up through a host default that ui 1.10 does not
        // provide (BackHandler fails with "LocalHostDefaultProvider not present"); the activity is given as the owner.
        activity.setContent {
            CompositionLocalProvider(LocalNavigationEventDispatcherOwner provides activity) { PermissionsRoute(viewModel) }
        }
        idle()
    }

    @After
    fun stop() {
        factory?.let { WindowRecomposerPolicy.setFactory(it) }
        network.close()
    }

    /** The microphone's state is read again on resume: a grant made in the system shows when the app returns. */
    @Test
    fun microphoneStateFollowsTheGrantOnResume() {
        assertTrue(screenTexts().contains("Allow the microphone to record."))
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        controller.pause().resume()
        waitFor { screenTexts().contains("Allowed. It can be turned off in the system settings.") }
    }

    /** Granted, the card can't revoke: it says so, and its action opens the app's system settings. */
    @Test
    fun revokeIsSentToTheSystemSettings() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        controller.pause().resume()
        waitFor { screenTexts().contains("Allowed. It can be turned off in the system settings.") }
        clickNode(nodeWithTag("permissions-card-mic")!!)
        waitFor { screenTexts().contains("The microphone can only be turned off in the app's system settings.") }
        clickNode(mergedScreenNodes().first { it.config.contains(SemanticsActions.OnClick) && textOf(it) == "Settings" })
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals("package:" + activity.packageName, intent.data.toString())
    }

    private fun clickNode(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
