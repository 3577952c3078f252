// Hand-on: R8's names of Compose semantics types in package a3, as aliases of the real library types.
package a3

typealias c0_2 = androidx.compose.ui.semantics.SemanticsPropertyReceiver
typealias b0_2 = androidx.compose.ui.semantics.SemanticsPropertyKey<Any?>
typealias l_2 = androidx.compose.ui.semantics.ScrollAxisRange
typealias a_2 = androidx.compose.ui.semantics.AccessibilityAction<kotlin.Function<Boolean>>
typealias f_2 = androidx.compose.ui.semantics.CustomAccessibilityAction
