// Hand-on: R8's names of material3 types in package z0, as aliases of the real library types.
package z0

typealias c0_2 = androidx.compose.material3.ColorScheme
typealias x6_2 = androidx.compose.material3.Typography
typealias g4 = androidx.compose.material3.Shapes
typealias e1_2 = androidx.compose.material3.DrawerState
typealias f1_2 = androidx.compose.material3.DrawerValue
typealias z4_2 = androidx.compose.material3.SnackbarHostState
typealias w4 = androidx.compose.material3.SnackbarData
typealias h5_2 = androidx.compose.material3.SnackbarResult
typealias i1_2 = androidx.compose.material3.IconButtonColors
typealias w_2 = androidx.compose.material3.ButtonColors
typealias c6_2 = androidx.compose.material3.TextFieldColors
