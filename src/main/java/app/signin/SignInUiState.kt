// Written from its callers (SignInContent, RecorderViewModel, CallbackRouter kinds 6/7, MultiCollector kind 10,
// which name it SearchQuery): the e-mail sign-in form.
package app.signin

/** The e-mail form: what was typed, whether a sign-in is running, and the last error. */
data class SignInUiState(
    val email: String = "",
    val password: String = "",
    val isSubmitting: Boolean = false,
    val errorMessage: SignInError? = null,
) {
    companion object {
        /** copy$default as CallbackRouter calls it: bit i of [mask] keeps field i of [state]. */
        @JvmStatic
        fun copy(
            state: SignInUiState,
            email: String?,
            password: String?,
            isSubmitting: Boolean,
            errorMessage: SignInError?,
            mask: Int,
        ): SignInUiState = SignInUiState(
            if (mask and 1 != 0) state.email else email!!,
            if (mask and 2 != 0) state.password else password!!,
            if (mask and 4 != 0) state.isSubmitting else isSubmitting,
            if (mask and 8 != 0) state.errorMessage else errorMessage,
        )
    }
}

/** The name some callers use for [SignInUiState]. */
typealias SearchQuery = SignInUiState

/** Why the last e-mail sign-in failed: wrong credentials, or the server could not be reached. */
enum class SignInError { Credentials, Transport }
