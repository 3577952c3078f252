/*
 * Immutable account record with an id, a name, a service plan with its activation date, and three
 * blocking flags.
 */
package app.chat

data class Account(
    val accountId: Long,
    val name: String,
    val servicePlanId: String,
    val servicePlanActivationDate: String,
    val processingBlocked: Boolean,
    val uploadBlocked: Boolean,
    val aiBlocked: Boolean,
)
