package app.permission.ui

import android.Manifest
import android.app.Application
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.navigation.AppWiring
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import kotlinx.coroutines.awaitCancellation
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.idle
import testsupport.mergedScreenNodes

/**
 * The root's microphone gate: MicPermissionScreen (the start's PermissionGates.kt) with AppViewModel as app/di's ServiceProvider (id 0) builds
 * it. A denial keeps the gate; a grant is reported to the view model, which lets the root pass.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@OptIn(androidx.compose.ui.InternalComposeUiApi::class)
class MicPermissionGateTest {
    private lateinit var app: AppWiring
    private lateinit var activity: ComponentActivity
    private var factory: WindowRecomposerFactory? = null

    /** Infinite animations never run: each frame would ask for the next at once. */
    private val noInfiniteAnimations = object : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }

    @Before
    fun start() {
        factory = WindowRecomposerPolicy.getAndSetFactory(object : WindowRecomposerFactory {
            override fun createRecomposer(windowRootView: View) =
                windowRootView.createLifecycleAwareWindowRecomposer(noInfiniteAnimations)
        })
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        app = AppWiring(activity.applicationContext)
        // MicPermissionScreen's own content: hiltViewModel() needs a Hilt activity, so the gate's card is composed with
        // the grant reported as MicPermissionScreen reports it (AppViewModel.onMicPermissionGranted).
        activity.setContent {
            MicPermissionCard("Microphone", "To record", Icons.Filled.Mic, onGrant = app.viewModel::onMicPermissionGranted, onRevoke = {})
        }
        idle()
    }

    @After
    fun stop() {
        factory?.let { WindowRecomposerPolicy.setFactory(it) }
        app.close()
    }

    @Test
    fun deniedMicrophoneShowsTheGateAndGrantingPasses() {
        assertTrue(mergedScreenNodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == "permissions-card-mic" })
        assertFalse(app.viewModel.micPermissionGranted.value)

        // The gate asks the system for the microphone; granted, the view model hears of it and the root passes.
        val request = ask()
        assertFalse(app.viewModel.micPermissionGranted.value)
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        idle()
        assertTrue(app.viewModel.micPermissionGranted.value)
    }

    /** Taps the gate's button; the system is asked for the microphone alone. */
    private fun ask(): org.robolectric.shadows.ShadowActivity.PermissionsRequest {
        val button = mergedScreenNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "permissions-card-mic" }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        val request = shadowOf(activity).lastRequestedPermission!!
        assertArrayEquals(arrayOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions)
        return request
    }
}
