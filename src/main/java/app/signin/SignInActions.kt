// The sign-in form's actions on RecorderViewModel, which declares none: the field edits are the bodies of
// app/encryption/CallbackRouter kinds 6 and 7, the e-mail sign-in that of app/ui/RecorderCoroutine case 25 (both
// merged classes are not in the build yet), with the launch that case needs.
package app.signin

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.transport.InvalidCredentials
import app.transport.LoggedIn
import app.transport.TransportFailure
import kotlinx.coroutines.launch

private fun RecorderViewModel.updateForm(change: (SignInUiState) -> SignInUiState) {
    // Retry until no other writer replaced the value between the read and the compareAndSet.
    while (true) {
        val current = uiState.value
        if (uiState.compareAndSet(current, change(current as SignInUiState))) return
    }
}

/** A typed e-mail replaces the old one and clears the error. */
fun RecorderViewModel.onEmailChange(email: String) =
    updateForm { SignInUiState.copy(it, email, null, false, null, 6) }

/** A typed password replaces the old one and clears the error. */
fun RecorderViewModel.onPasswordChange(password: String) =
    updateForm { SignInUiState.copy(it, null, password, false, null, 5) }

/**
 * Signs in with the form's e-mail (trimmed) and password. One sign-in runs at a time ([paused]
 * marks it). On success the form is left as it is: the stored session moves the app on.
 */
fun RecorderViewModel.signIn() {
    if (paused) return
    val form = uiState.value as SignInUiState
    paused = true
    updateForm { it.copy(isSubmitting = true, errorMessage = null) }
    viewModelScope.launch {
        try {
            val result = sink.loginAndCreateSession(form.email.trim(), form.password)
            when (result) {
                LoggedIn -> Log.i("SignInViewModel", "password sign-in ok")
                InvalidCredentials -> updateForm {
                    it.copy(isSubmitting = false, errorMessage = SignInError.Credentials)
                }
                is TransportFailure -> {
                    Log.w(
                        "SignInViewModel",
                        "password sign-in transport failure: " + result.cause.javaClass.simpleName,
                    )
                    updateForm { it.copy(isSubmitting = false, errorMessage = SignInError.Transport) }
                }
            }
        } finally {
            // Cleared on success, failure, exception and cancellation alike, so a later sign-in is
            // not blocked.
            paused = false
        }
    }
}

/** Queues the browser sign-in page on [RecorderViewModel.events] (RecorderAuthJob kind 1). */
fun RecorderViewModel.signInWithBrowser() {
    viewModelScope.launch { RecorderAuthJob(this@signInWithBrowser, null, 1).invoke(this) }
}
