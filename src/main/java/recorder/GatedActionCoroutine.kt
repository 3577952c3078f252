package recorder

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

/**
 * Press handler for a pointer gesture. When [gateFlow] is `true` at press
 * time, [onReady] runs, the handler waits for the pointer to be released
 * and then runs [onDone]. When the gate is closed the press is ignored.
 */
internal class GatedActionCoroutine(
    val gateFlow: State<Boolean>,
    val onReady: State<() -> Unit>,
    val onDone: State<() -> Unit>,
) {
    suspend operator fun invoke(scope: PressGestureScope, offset: Offset) {
        // The gate is read only at press time; closing it mid-press does not skip onDone.
        if (!gateFlow.value) return
        onReady.value()
        // The release result is ignored, so onDone runs even when the press is cancelled.
        scope.tryAwaitRelease()
        onDone.value()
    }
}
