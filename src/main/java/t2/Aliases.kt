// Hand-on: R8's names of Compose UI platform types in package t2, as aliases of the real library types.
package t2

typealias r0_2 = androidx.compose.ui.platform.UriHandler
typealias e2_2 = androidx.compose.ui.platform.SoftwareKeyboardController
