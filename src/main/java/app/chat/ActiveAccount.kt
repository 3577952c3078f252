package app.chat

import app.collectors.ErrorHandler
import ru.valvitro.recorder.core.network.auth.AuthSessionStore
import ru.valvitro.recorder.core.network.rest.dto.UserAuthInfoData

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
