// Written from its caller (SignInScreen in AppNavigationKt.kt calls SignInRoute(vm) in this package): the sign-in
// route of the root, the form's view model asked of Hilt (ServiceProvider id 11, RecorderViewModel) and the browser
// sign-in key check's status taken from AppViewModel.
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import app.signin.RecorderViewModel

@Composable
fun SignInRoute(vm: AppViewModel) {
    val signIn: RecorderViewModel = hiltViewModel()
    val status by vm.signInStatus.collectAsState()
    app.signin.SignInRoute(signIn, status, onRetry = vm::retrySignIn)
}
