/*
 * Holds one service plan's identity, price, billing period and usage limits.
 */
package app.chat

data class ServicePlan(
    val id: String,
    val name: String,
    val priceRur: Int,
    val isPublic: Boolean,
    val period: String,
    val limits: ServicePlanLimits
)
