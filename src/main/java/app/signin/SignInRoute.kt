// Written from its caller (app/navigation's SignInScreen shows the sign-in route): the sign-in screen bound to its
// view model. The browser sign-in's status comes from the app's view model, which passes it in.
package app.signin

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import app.navigation.SignInStatus
import app.navigation.ValidatingStatus

/**
 * The sign-in form of [viewModel] with the browser sign-in's [status]; a page the view model queues
 * (the browser sign-in) is opened in the browser, and [onRetry] starts the key check again.
 */
@Composable
fun SignInRoute(
    viewModel: RecorderViewModel,
    status: SignInStatus,
    onRetry: () -> Unit,
    contentPadding: PaddingValues = PaddingValues(),
) {
    val state by viewModel.uiStateFlow.collectAsState()
    val context = LocalContext.current
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { uri ->
            context.startActivity(Intent(Intent.ACTION_VIEW, uri as Uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
    SignInContent(
        state = state as SignInUiState,
        onEmailChange = { viewModel.onEmailChange(it) },
        isValidating = status == ValidatingStatus,
        onPasswordChange = { viewModel.onPasswordChange(it) },
        onSignInClick = { viewModel.signIn() },
        status = status,
        onContinue = { viewModel.signInWithBrowser() },
        onRetry = onRetry,
        contentPadding = contentPadding,
    )
}
