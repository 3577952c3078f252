package app.chat

/**
 * enabledToggles is a Set, so each toggle name appears at most once.
 */
data class AccountWithRole(
    val accountId: Long,
    val accountName: String,
    val role: String,
    val enabledToggles: Set<String>
)
