/*
 * Runs one of two session jobs picked by kind. Kind 0 keeps the active account id derived from the
 * current user, auth state and auth events, passing each result to a StateCollector aimed at the
 * session. Any other kind loads the user remotely, builds a User and writes it and its resolved
 * account id into the session.
 */
package app.chat

import app.collectors.StateCollector
import kotlinx.coroutines.flow.combine
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import ru.valvitro.recorder.core.network.auth.AuthSessionStore

class UserAccountsLoader(
    private val kind: Int,
    private val session: UserRepository,
) {
    suspend fun run(): Any? =
        when (kind) {
            0 -> {
                // collect suspends until the combined flow completes, so run() returns only after
                // that.
                combine(
                    session.currentUserState,
                    (session.api as AuthSessionStore).state,
                    (session.api as AuthSessionStore).events,
                    UserRepository.Companion::resolveActiveAccountId,
                ).collect(StateCollector(target = session, kind = 8))
            }
            else ->
                session.runRemote(RemoteCall(kind = 2, body = null, repository = session))
                    .map { data ->
                        val enabledLangs = data.settings?.defaultLanguages ?: emptyList()
                        // Each account entry becomes an AccountWithRole, and a null toggles map
                        // gives an empty feature set.
                        val accounts =
                            data.accounts.map { dto ->
                                AccountWithRole(
                                    accountId = dto.account.accountId,
                                    accountName = dto.account.name,
                                    role = dto.role,
                                    // Only toggles whose value is a JSON boolean `true` count as enabled.
                                    enabledFeatures = (dto.toggles ?: emptyMap())
                                        .filterValues { (it as? JsonPrimitive)?.booleanOrNull == true }
                                        .keys,
                                )
                            }
                        val user =
                            User(
                                userId = data.userId,
                                email = data.email,
                                username = data.username,
                                contactLink = data.contactLink,
                                defaultLanguages = enabledLangs,
                                accounts = accounts,
                                roles = data.roles,
                            )
                        // The user is stored before the account id is set, and the id comes from
                        // the same resolver as kind 0, using the new user and the current auth
                        // state and events.
                        session.currentUserState.value = user
                        session.activeAccountIdState.value =
                            UserRepository.resolveActiveAccountId(
                                user,
                                (session.api as AuthSessionStore).state.value,
                                (session.api as AuthSessionStore).events.value,
                            )
                    }
        }
}
