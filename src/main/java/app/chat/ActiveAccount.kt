package app.chat

import app.collectors.ErrorHandler
import ru.valvitro.recorder.core.network.auth.AuthSessionStore
import ru.valvitro.recorder.core.network.rest.dto.UserAuthInfoData
import kotlinx.serialization.json.booleanOrNull

/**
 * The account the repositories work in for [user]: the session's selected account, else the account the session was
 * made for, when the user belongs to it; otherwise the user's first account. Null when the user has none.
 */
internal fun activeAccountOf(user: UserAuthInfoData, session: ErrorHandler): Long? {
    val ids = user.accounts.map { it.account.accountId }
    val store = session as? AuthSessionStore
    val candidates = listOfNotNull(store?.state?.value as Long?, store?.events?.value as Long?)
    return candidates.firstOrNull { it in ids } ?: ids.firstOrNull()
}

/**
 * The signed-in user as the settings read it (UserRepository.loadingFlow), mapped as UserAccountsLoader's remote branch
 * maps it: a missing settings block gives no default languages; only toggles whose value is the JSON boolean `true`
 * count as enabled features. (UserAccountsLoader itself is not built: its kind 0 collects through the merged
 * StateCollector.)
 */
internal fun UserAuthInfoData.toUser(): User = User(
    userId = userId,
    email = email,
    username = username,
    contactLink = contactLink,
    defaultLanguages = settings?.defaultLanguages ?: emptyList(),
    accounts = accounts.map { dto ->
        AccountWithRole(
            accountId = dto.account.accountId,
            accountName = dto.account.name,
            role = dto.role,
            enabledFeatures = (dto.toggles ?: emptyMap())
                .filterValues { (it as? kotlinx.serialization.json.JsonPrimitive)?.booleanOrNull == true }
                .keys,
        )
    },
    roles = roles,
)
