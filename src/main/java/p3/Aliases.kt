// Hand-on: R8's names of Compose unit types in package p3, as aliases of the real library types.
package p3

typealias c_2 = androidx.compose.ui.unit.Density
typealias k_2 = androidx.compose.ui.unit.IntRect
typealias m_2 = androidx.compose.ui.unit.LayoutDirection
typealias l_2 = androidx.compose.ui.unit.IntSize
