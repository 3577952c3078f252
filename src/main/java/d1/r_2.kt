// Hand-on for R8's merged facade of Compose runtime top-level functions (SnapshotStateKt and others): each member
// calls the real library.
package d1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
object r_2 {
    /** SnapshotStateKt.mutableStateOf(value) with the structural-equality policy. */
    @JvmStatic
    fun <T> t(value: T): MutableState<T> = mutableStateOf(value)

    /** Updater.set(value, block) on the node the composer is building (ComposeUiNode setters). */
    @JvmStatic
    fun z(composer: Composer, value: Any?, block: Function2<*, *, *>) = Updater<Any?>(composer).set(value, block as Any?.(Any?) -> Unit)

    /** Updater.set(value, block) with an int value. */
    @JvmStatic
    fun s(composer: Composer, value: Int, block: Function2<*, *, *>) = Updater<Any?>(composer).set(value, block as Any?.(Int) -> Unit)

    /** Updater.reconcile(block) (ComposeUiNode.ApplyOnDeactivatedNodeAssertion). */
    @JvmStatic
    fun v(composer: Composer, block: Function1<*, *>) = Updater<Any?>(composer).reconcile(block as Any?.() -> Unit)

    /** RecomposeScopeImplKt.updateChangedFlags(flags). */
    @JvmStatic
    fun B(flags: Int): Int = RuntimeComposables.updateChangedFlags(flags)

    /** SnapshotStateKt.derivedStateOf(calculation). */
    @JvmStatic
    fun p(calculation: Function0<*>): State<Any?> = derivedStateOf(calculation as () -> Any?)

    /** SnapshotStateKt.snapshotFlow(block). */
    @JvmStatic
    fun <T> A(block: () -> T): Flow<T> = snapshotFlow(block)

    /** MonotonicFrameClockKt.getMonotonicFrameClock(context). */
    @JvmStatic
    @OptIn(ExperimentalComposeApi::class)
    fun r(context: CoroutineContext): MonotonicFrameClock = context.monotonicFrameClock

    /** SnapshotStateKt.rememberUpdatedState(value) (the changed flags dropped). */
    @JvmStatic
    fun <T> x(value: T, composer: Composer): State<T> = RuntimeComposables.rememberUpdatedState(value, composer)

    /** EffectsKt.LaunchedEffect(key, block) (arguments reordered, changed flags dropped). */
    @JvmStatic
    fun f(composer: Composer, key: Any?, block: Any) = RuntimeComposables.launchedEffect(key, block as Function2<*, *, *>, composer)

    /** EffectsKt.LaunchedEffect(key1, key2, block). */
    @JvmStatic
    fun g(key1: Any?, key2: Any?, block: Any, composer: Composer) = RuntimeComposables.launchedEffect(key1, key2, block as Function2<*, *, *>, composer)

    /** EffectsKt.DisposableEffect(key, effect). */
    @JvmStatic
    fun d(key: Any?, effect: Function1<*, *>, composer: Composer) = RuntimeComposables.disposableEffect(key, effect, composer)

    /** EffectsKt.DisposableEffect(key1, key2, effect). */
    @JvmStatic
    fun c(key1: Any?, key2: Any?, effect: Function1<*, *>, composer: Composer) = RuntimeComposables.disposableEffect(key1, key2, effect, composer)

    /** EffectsKt.SideEffect(effect). */
    @JvmStatic
    fun i(effect: () -> Unit, composer: Composer) = RuntimeComposables.sideEffect(effect, composer)

    /** The composition's coroutine scope (the body of rememberCoroutineScope). */
    @JvmStatic
    fun m(composer: Composer): CoroutineScope = RuntimeComposables.compositionScope(composer)

    /** CompositionLocalKt.CompositionLocalProvider(values, content). */
    @JvmStatic
    fun b(values: Array<ProvidedValue<*>>, content: Function2<*, *, *>, composer: Composer, changed: Int) = RuntimeComposables.provide(values, content, composer, changed)

    /** CompositionLocalKt.CompositionLocalProvider(value, content). */
    @JvmStatic
    fun a(value: ProvidedValue<*>, content: Function2<*, *, *>, composer: Composer, changed: Int) = RuntimeComposables.provide(value, content, composer, changed)
}
