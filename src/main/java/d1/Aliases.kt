// Hand-on: R8's names of Compose runtime types in package d1, as aliases of the real library types.
package d1

typealias k0_2 = androidx.compose.runtime.Composer
typealias h1_2 = androidx.compose.runtime.MutableState<Any?>
typealias z_2 = androidx.compose.runtime.State<Any?>
typealias x1_2 = androidx.compose.runtime.ProvidableCompositionLocal<Any?>
typealias i2_2 = androidx.compose.runtime.Recomposer
typealias e2_2 = androidx.compose.runtime.Recomposer.State
typealias h_2 = androidx.compose.runtime.ComposeNodeLifecycleCallback
