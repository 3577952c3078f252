/*
 * Plain user record: identity fields, optional contact link, languages, roles and accounts with
 * roles.
 */
package app.chat

data class User(
    val userId: Long,
    val email: String,
    val username: String,
    val contactLink: String?,
    val defaultLanguages: List<Any?>,
    val accounts: List<AccountWithRole>,
    val roles: List<Any?>,
)
