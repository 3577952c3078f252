package app.chat

/**
 * enabledFeatures is a Set, so each toggle name appears at most once.
 */
data class AccountWithRole(
    val accountId: Long,
    val accountName: String,
    val role: String,
    val enabledFeatures: Set<String>
)
