/*
 * Draws one app tab's body, chosen by kind, as a Compose lambda that takes padding, the composer
 * and change flags. Kinds 0 and 1 depend on userState: a loading screen while Loading, a retry
 * screen for any state other than Ready, and the tab's title content once Ready. Kinds 2 and 3
 * show their back stack without checking userState. Each branch keeps its callback in the
 * composer's remembered values, so the same lambda instance is reused until something it captures
 * changes.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.navigation.TabBackStack as BackStack
import androidx.compose.foundation.layout.PaddingValues as ScreenScope
import app.navigation.TabScreens as ComposeHelpers
import app.navigation.TabScreens.LoadingScreen
import app.navigation.TabScreens.RetryScreen
import kotlin.reflect.KFunction0

/**
 * Content of one app tab ([kind]): a loading or retry screen until the user bootstrap
 * is ready, then the tab's screens.
 */
class AppScreenContent(
    private val kind: Int,
    private val owner: AppViewModel,
    private val stack: BackStack,
    private val list: List<Any?>,
    private val onRetryAction: () -> Unit,
    private val navState: MutableIntState,
    private val primary: BackStack,
    private val secondary: BackStack,
    private val tertiary: BackStack,
    private val userState: MutableState<BootstrapState>,
) : (ScreenScope, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ScreenScope, composer: Composer, changed: Int) {
        // The body runs when the change flags say an input may have changed or the composer cannot
        // skip. Otherwise skipToGroupEnd keeps what was emitted last time.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            when (kind) {
                0 -> {
                    composer.startReplaceGroup(-136466648)
                    if (userState.value == BootstrapState.Loading) {
                        // Loading, retry and ready each open their own inner group with a distinct
                        // key. Moving from Loading to Ready therefore discards the loading
                        // screen's slots instead of matching them against the title content.
                        composer.startReplaceGroup(64350147)
                        LoadingScreen(composer, 0)
                        composer.endReplaceGroup()
                    } else if (userState.value != BootstrapState.Ready) {
                        composer.startReplaceGroup(64473465)
                        // rememberedValue returns Composer.Empty on the first composition. The
                        // method reference is built then, or again when owner is a different
                        // instance, and stored so later recompositions pass RetryScreen the same
                        // callback.
                        val invalid = composer.changedInstance(owner)
                        var onRetry = composer.rememberedValue()
                        if (invalid || onRetry === Composer.Empty) {
                            onRetry = owner::retryUserBootstrap
                            composer.updateRememberedValue(onRetry)
                        }
                        RetryScreen(onRetry as KFunction0<Unit>, composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-136457658)
                        // The back callback captures stack, onRetryAction and navState, so a
                        // change to any of them rebuilds it.
                        val invalid = composer.changedInstance(stack) or
                            composer.changed(onRetryAction) or
                            composer.changed(navState)
                        var onBack = composer.rememberedValue()
                        if (invalid || onBack === Composer.Empty) {
                            onBack = { _: Int ->
                                if (!stack.pop()) {
                                    if (navState.intValue != 0) navState.intValue = 0 else onRetryAction()
                                }
                            }
                            composer.updateRememberedValue(onBack)
                        }
                        // Only the stack, the list and the back callback are passed; the other
                        // optional arguments are null.
                        ComposeHelpers.ScreenTitleContent(stack, null, null, null, list, null, null, null, null, null, onBack as (Int) -> Unit, composer, 0)
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                }
                1 -> {
                    composer.startReplaceGroup(-136256583)
                    if (userState.value == BootstrapState.Loading) {
                        composer.startReplaceGroup(71037219)
                        LoadingScreen(composer, 0)
                        composer.endReplaceGroup()
                    } else if (userState.value != BootstrapState.Ready) {
                        composer.startReplaceGroup(71160537)
                        val invalid = composer.changedInstance(owner)
                        var onRetry = composer.rememberedValue()
                        if (invalid || onRetry === Composer.Empty) {
                            onRetry = owner::retryUserBootstrap
                            composer.updateRememberedValue(onRetry)
                        }
                        RetryScreen(onRetry as KFunction0<Unit>, composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-136247593)
                        // Only navState is captured here, so it alone invalidates the stored
                        // callback.
                        val invalid = composer.changed(navState)
                        var onBack = composer.rememberedValue()
                        if (invalid || onBack === Composer.Empty) {
                            // Back ignores the stack and always returns navState to 0.
                            onBack = { _: Int -> navState.intValue = 0 }
                            composer.updateRememberedValue(onBack)
                        }
                        // This tab shows primary, not stack as kind 0 does.
                        ComposeHelpers.ScreenTitleContent(primary, null, null, null, list, null, null, null, null, null, onBack as (Int) -> Unit, composer, 0)
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                }
                2 -> {
                    composer.startReplaceGroup(-136176397)
                    // This tab has no loading or retry gate. Back pops tertiary and sets navState
                    // to 0 only when there is nothing to pop.
                    val invalid = composer.changedInstance(tertiary) or composer.changed(navState)
                    var onBack = composer.rememberedValue()
                    if (invalid || onBack === Composer.Empty) {
                        onBack = { _: Int -> if (!tertiary.pop()) navState.intValue = 0 }
                        composer.updateRememberedValue(onBack)
                    }
                    ComposeHelpers.ScreenTitleContent(tertiary, null, null, null, list, null, null, null, null, null, onBack as (Int) -> Unit, composer, 0)
                    composer.endReplaceGroup()
                }
                3 -> {
                    composer.startReplaceGroup(-136227073)
                    // Back is handed to owner.navigateBack, so the callback depends only on owner.
                    val invalid = composer.changedInstance(owner)
                    var onBack = composer.rememberedValue()
                    if (invalid || onBack === Composer.Empty) {
                        onBack = { _: Int -> owner.navigateBack() }
                        composer.updateRememberedValue(onBack)
                    }
                    ComposeHelpers.ScreenTitleContent(secondary, null, null, null, list, null, null, null, null, null, onBack as (Int) -> Unit, composer, 0)
                    composer.endReplaceGroup()
                }
                else -> {
                    // Any other kind emits an empty group and draws nothing.
                    composer.startReplaceGroup(75079433)
                    composer.endReplaceGroup()
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
