package app.ui

import app.coroutines.TaskScope
import app.foundation.MutationPriority
import app.material.PriorityState

/**
 * Runs [state] with the default priority for variant 0 and with user-input priority otherwise.
 */
class DispatchLambda(
    val state: PriorityState,
    val variant: Int,
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        when (variant) {
            0 -> {
                // Variant 0 uses MutationPriority.Default. Every other variant value, not only 1,
                // uses UserInput.
                val priority = MutationPriority.Default
                state.perform(priority)
            }

            else -> {
                state.perform(MutationPriority.UserInput)
            }
        }
    }
}
