// Written from their callers (RootContent, MainContent, AppScreenContent, DeepLinkHandler, AppStartupJob,
// LoadingState.java / SignedInState.java, SwitchingMapper kind 13): the states AppViewModel exposes.
package app.navigation

/** What the root shows: [Loading] while the stored session is read, [Connection] (sign-in) or [SignedIn]. */
sealed interface UserUiState {
    object Loading : UserUiState
    object Connection : UserUiState
    /** Keyed on [accountId], so a switch of account drops the tabs' saved state. */
    data class SignedIn(val accountId: Long) : UserUiState
}

/** Where loading the signed-in user stands: [Idle] (not loaded or failed: the retry screen), [Loading], [Ready]. */
enum class BootstrapState { Idle, Loading, Ready }

/** The auth state AppViewModel reacts to: a stored session ([SignedIn]), none ([Error]) or not read yet ([Loading]). */
sealed interface AuthState {
    object Loading : AuthState
    data class SignedIn(val key: String) : AuthState
    object Error : AuthState
}

/** The session as the view model holds it: [LoadingState], [NotSignedIn] or [SignedInState] (Java classes implement it). */
interface AppUiState

/** No session is stored. */
object NotSignedIn : AppUiState {
    override fun toString(): String = "NotSignedIn"
}
