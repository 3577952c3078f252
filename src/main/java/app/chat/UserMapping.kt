// Written from its caller (UserRepository.fetchAndCache publishes the user the settings read): the REST user as
// app.chat.User, the mapping of UserAccountsLoader kind 1 (out of the build: its remote call and collector are not).
package app.chat

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import ru.valvitro.recorder.core.network.rest.dto.UserAuthInfoData

/** Accounts with their role and the toggles that are a JSON `true`; a missing settings block gives no languages. */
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
            enabledFeatures = (dto.toggles ?: emptyMap()).filterValues { (it as? JsonPrimitive)?.booleanOrNull == true }.keys,
        )
    },
    roles = roles,
)
