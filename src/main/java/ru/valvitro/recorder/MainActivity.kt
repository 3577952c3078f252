/*
 * Hosts the app's Compose UI as a Hilt-managed activity. Construction registers a context
 * listener. onCreate runs the base creation and links the saved-state holder, then forwards a
 * launch deep link and installs the composition. Deep links that arrive at launch or through
 * onNewIntent pass through handleDeepLink, which logs them and emits the URI on deepLinkBus. The
 * activity component is built lazily and shared through componentManager.
 */
package ru.valvitro.recorder

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import app.common.ItemFilter
import app.config.ChannelHolder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.ActivityComponentManager
import androidx.compose.runtime.Composable
import dagger.hilt.internal.GeneratedComponentManager
import app.di.FlagsComponent
import app.di.MainActivityBinder
import kotlin.text.isNullOrBlank
import app.compose.ComposeSwitchLambda
import app.wrapper.TaggedWrapper

class MainActivity : ComponentActivity(), GeneratedComponentManager<Any> {

	/**
	 * Wraps the default factory so that Hilt view models, whose keys come from the entry point's
	 * buildFlags, are built through the component builder; all other view models fall back to
	 * delegateFactory.
	 */
	override val defaultViewModelProviderFactory: ViewModelProvider.Factory
		get() {
			val delegateFactory = super.defaultViewModelProviderFactory
			val entryPoint = ItemFilter.get<FlagsComponent>(
				ActivityEntryPoint::class.java,
				this
			)
			val viewModelKeys = entryPoint.buildFlags()
			val componentBuilder = TaggedWrapper(
				entryPoint.app,
				entryPoint.parent
			)
			return HiltViewModelFactory(
				viewModelKeys,
				delegateFactory,
				componentBuilder
			)
		}

	@Volatile
	private var component: ActivityComponentManager? = null

	private val componentLock: Any

	@JvmField
	var injected: Boolean = false

	lateinit var deepLinkBus: ChannelHolder

	/** Hilt's SavedStateHandleHolder of this activity (set in injectMembers, cleared in onDestroy). */
	private var savedStateHandleHolder: dagger.hilt.android.internal.managers.SavedStateHandleHolder? = null

	init {
		componentLock = Any()
		injected = false
		addOnContextAvailableListener(MainActivityBinder(this))
	}

	/**
	 * Double-checked locking: the volatile read skips the lock once the manager is set, and the
	 * second check under componentLock stops two threads from each creating a manager.
	 */
	fun componentManager(): ActivityComponentManager {
		if (component == null) {
			synchronized(componentLock) {
				if (component === null) {
					component = ActivityComponentManager(this)
				}
			}
		}
		return component!!
	}

	override fun generatedComponent(): Any {
		return componentManager().generatedComponent()
	}

	/**
	 * Logs an incoming deep link and forwards its URI to [deepLinkBus].
	 */
	fun handleDeepLink(intent: Intent?) {
		// Returns without logging when the intent or its URI is null.
		val data = intent?.data ?: return
		val path = data.path
		val key = data.getQueryParameter("key")
		// Only whether a key is present is logged, never the key's value.
		val hasKey = !key.isNullOrBlank()
		Log.i(
			"MainActivity",
			"deep-link path=$path hasKey=$hasKey referrer=$referrer"
		)
		deepLinkBus.channel.tryEmit(data)
	}

	/**
	 * Calls the base onCreate itself, so onCreate must not call super again. An invalid holder is
	 * given the default creation extras.
	 */
	fun injectMembers(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val manager = componentManager()
		val holder = manager.savedStateHandleHolder
		savedStateHandleHolder = holder
		if (holder.isInvalid) {
			val extras = defaultViewModelCreationExtras
			holder.setExtras(extras)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		injectMembers(savedInstanceState)
		// A null bundle means a fresh launch. On recreation the launch intent was already handled,
		// so it is not emitted twice.
		if (savedInstanceState == null) {
			handleDeepLink(intent)
		} else {
			Log.i(
				"MainActivity",
				"skipping launch-intent reprocessing on recreate (savedInstanceState != null)"
			)
		}

		val content = ComposeSwitchLambda(this, 15)
		val composable = n1.f_2(-956329757, content, true) as @Composable () -> Unit
		val oldContent = window.decorView.findViewById<ViewGroup>(android.R.id.content)
		val existingRoot = oldContent?.getChildAt(0)
		val lp = ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT
		)
		// Reuses a ComposeView already at the content root instead of adding a second one.
		val existingComposeView = existingRoot as? ComposeView
		if (existingComposeView != null) {
			existingComposeView.setParentCompositionContext(null)
			existingComposeView.setContent(composable)
		} else {
			val rootView = ComposeView(this).apply {
				setParentCompositionContext(null)
				setContent(composable)
			}
			// Compose looks these owners up through the view tree; set them
			// on the decor view when they are missing.
			val decorEl = window.decorView
			if (decorEl.findViewTreeLifecycleOwner() == null) {
				decorEl.setTag(R.id.view_tree_lifecycle_owner, this)
			}
			if (decorEl.findViewTreeViewModelStoreOwner() == null) {
				decorEl.setTag(R.id.view_tree_view_model_store_owner, this)
			}
			if (decorEl.findViewTreeSavedStateRegistryOwner() == null) {
				decorEl.setTag(R.id.view_tree_saved_state_registry_owner, this)
			}
			setContentView(rootView, lp)
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// Releases the holder stored by injectMembers; the ?. skips this when none was stored.
		savedStateHandleHolder?.clear()
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		// Replacing the stored intent makes later intent reads return this one rather than the
		// launch intent.
		setIntent(intent)
		handleDeepLink(intent)
	}

	companion object
}
