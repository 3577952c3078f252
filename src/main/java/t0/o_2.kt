@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Hand-on: R8's name of foundation's PlatformSelectionBehaviorsImpl (internal in the library).
package t0

internal typealias o_2 = androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
