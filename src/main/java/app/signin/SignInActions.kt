// The sign-in form's actions on RecorderViewModel, which declares none: the field edits are the bodies of
// app/encryption/CallbackRouter kinds 6 and 7 (not in the build yet); the e-mail sign-in launches
// app/ui/RecorderCoroutine case 25.
package app.signin

import androidx.lifecycle.viewModelScope
import app.ui.RecorderCoroutine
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
    // The sign-in itself is app/ui/RecorderCoroutine case 25.
    viewModelScope.launch { RecorderCoroutine(this@signIn, form, null, 25).invoke(this) }
}

/** Queues the browser sign-in page on [RecorderViewModel.events] (RecorderAuthJob kind 1). */
fun RecorderViewModel.signInWithBrowser() {
    viewModelScope.launch { RecorderAuthJob(this@signInWithBrowser, null, 1).invoke(this) }
}
