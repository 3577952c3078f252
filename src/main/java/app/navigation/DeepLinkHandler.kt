/*
 * Handles values from AppViewModel's flows according to kind, casting each untyped value to the
 * type its kind expects. Each collector must therefore be attached to a flow of the matching type,
 * or the cast throws. Kind 1 ignores the value.
 */
package app.navigation

import android.net.Uri
import android.util.Log
import app.auth.AuthKey
import app.auth.AuthNone
import app.auth.AuthUnknown
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

/** Collector for [AppViewModel]'s flows: deep links (0), auth errors (1) and the auth UI state (other kinds). */
class DeepLinkHandler(
    private val owner: AppViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val uri = value as Uri
                // handleDeepLink runs only after ensureReady has returned.
                owner.signInUseCase.session.ensureReady()
                val scheme = uri.scheme?.lowercase(Locale.ROOT)
                val host = uri.host?.lowercase(Locale.ROOT)
                val auth = if (scheme != "exampleapp" || host != "callback") {
                    AuthUnknown
                } else {
                    val key = uri.getQueryParameter("key")
                    if (key != null && key.isNotBlank()) AuthKey(key) else AuthNone
                }
                when (auth) {
                    is AuthKey -> owner.handleDeepLink(auth.key)
                    AuthNone -> Log.i("AppViewModel", "deep-link missing key")
                    AuthUnknown -> Log.i("AppViewModel", "deep-link not auth callback")
                }
            }
            1 -> {
                Log.i("AppViewModel", "auth_error_received -> signOut")
                owner.accountRepository.logout()
            }
            else -> {
                val state = value as AuthState
                Log.i("AppViewModel", "authUiState=${state::class.simpleName}")
                when (state) {
                    is AuthState.SignedIn -> owner.bootstrapUser()
                    AuthState.Error -> {
                        owner.bootstrapState.value = BootstrapState.Idle
                        owner.loadingFlag.value = false
                        owner.selectionEnabled.value = null
                    }
                    // Loading changes nothing, so earlier bootstrap values stay until SignedIn or
                    // Error arrives.
                    AuthState.Loading -> {}
                }
            }
        }
    }
}
