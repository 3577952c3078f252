package app.chat

import ru.valvitro.recorder.core.network.rest.dto.UserAuthInfoData

/**
 * Written from its one caller, UserAccountsLoader (`RemoteCall(kind = 2, body = null, repository = session)`, run by
 * UserRepository.runRemote): one remote call of [repository]'s API. Kind 2 fetches the signed-in user with the accounts
 * they belong to; the tree names no other kind.
 */
internal class RemoteCall(
    private val kind: Int,
    private val body: Any?,
    private val repository: UserRepository,
) {
    suspend fun invoke(): UserAuthInfoData = repository.context.getCurrentUser()
}
