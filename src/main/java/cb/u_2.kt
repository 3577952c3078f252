// R8-merged FlowCollector implementations with two captured values, chosen by an int kind (app.flow.MultiCollector
// holds the same bodies under the same constructor; it is not in the build yet); only kind 10 here.
package cb

import app.signin.RecorderViewModel
import app.signin.SignInUiState
import app.transport.SignedIn
import app.transport.SignedOut
import android.util.Log
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/** Kind 10 (RecorderViewModel's auth flow): resets the sign-in form once per change to SignedOut. */
class u_2(
    @JvmField val kind: Int,
    @JvmField val state: Any?,
    @JvmField val target: Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            10 -> {
                val flag = state as Ref.BooleanRef
                if (value !is SignedIn) {
                    if (value == SignedOut) {
                        // The form is reset once per change from signed in to SignedOut. Repeated
                        // SignedOut values do nothing until a SignedIn sets the flag again.
                        if (flag.element) {
                            flag.element = false
                            Log.i("SignInViewModel", "signed_out -> reset password form")
                            (target as RecorderViewModel).uiState.value = SignInUiState()
                        }
                    } else {
                        throw IllegalStateException("unexpected auth state: $value")
                    }
                } else {
                    flag.element = true
                }
            }
            else -> throw IllegalArgumentException("Unknown collector kind: $kind")
        }
    }
}
