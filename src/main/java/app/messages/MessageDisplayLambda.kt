// Written from its caller (app/recording3/ShareEffectHandler): the coroutine that shows a message in the screen's
// snackbar host. The variant the caller passes (1) is the only one in the tree.
package app.messages

import androidx.compose.material3.SnackbarHostState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class MessageDisplayLambda(
    private val hostState: SnackbarHostState,
    private val message: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("unused") private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    /** Shows the message; returns when the snackbar is dismissed. */
    override suspend fun invoke(scope: CoroutineScope) {
        hostState.showSnackbar(message)
    }
}
