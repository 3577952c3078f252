// Hand-on: R8's names of Compose UI types in package u1, as aliases of the real library types.
package u1

typealias q_2 = androidx.compose.ui.Modifier
typealias d_2 = androidx.compose.ui.Alignment
typealias c_2 = androidx.compose.ui.Alignment.Horizontal
typealias e_2 = androidx.compose.ui.Alignment.Horizontal
typealias g_2 = androidx.compose.ui.BiasAlignment.Horizontal
typealias h_2 = androidx.compose.ui.BiasAlignment.Vertical
typealias i_2 = androidx.compose.ui.BiasAlignment
