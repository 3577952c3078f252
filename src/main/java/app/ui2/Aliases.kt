// Hand-on: the names under which some files call Compose runtime types in app.ui2 (R8's d1 package under another
// name, and invented readable names), as aliases of the real library types and of the d1 hand-ons.
package app.ui2

typealias k0_2 = androidx.compose.runtime.Composer
typealias Composer = androidx.compose.runtime.Composer
typealias UiComposer = androidx.compose.runtime.Composer
typealias h1_2 = androidx.compose.runtime.MutableState<Any?>
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
typealias MutableState2 = androidx.compose.runtime.MutableState<Any?>
typealias z_2 = androidx.compose.runtime.State<Any?>
typealias w2 = androidx.compose.runtime.State<Any?>
typealias ReadableState = androidx.compose.runtime.State<Any?>
typealias o1_2 = androidx.compose.runtime.MutableIntState
typealias NavState = androidx.compose.runtime.MutableIntState
typealias FloatValueHolder = androidx.compose.runtime.MutableFloatState
typealias RecomposeScope = androidx.compose.runtime.ScopeUpdateScope
typealias RestartScope = androidx.compose.runtime.ScopeUpdateScope
typealias CompositionLocal<T> = androidx.compose.runtime.CompositionLocal<T>
typealias LocalKey<T> = androidx.compose.runtime.ProvidableCompositionLocal<T>
typealias i2_2 = androidx.compose.runtime.Recomposer
typealias SharedFlowSubscriber = androidx.compose.runtime.Recomposer
typealias SubscriberState = androidx.compose.runtime.Recomposer.State
typealias PointerEvent = androidx.compose.ui.input.pointer.PointerEvent
typealias r_2 = d1.r_2
typealias l_2 = d1.l_2
