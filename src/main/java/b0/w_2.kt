// Written from its callers (ChatScreens.kt; R8's lambda class is not in the tree): only the kinds built files construct.
package b0

import androidx.compose.runtime.Composer

/** Kind 13: recomposes the chat drawer's list (ChatDrawerList(state, actions)). */
class w_2(private val first: Any?, private val changed: Int, private val kind: Int, private val second: Any?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = when (kind) {
        13 -> app.chat2.ChatDrawerList(first as app.chat2.ChatDrawerLoaded, second as app.chat2.ChatDrawerActions, composer, d1.r_2.B(changed or 1))
        else -> throw UnsupportedOperationException("b0.w_2 kind $kind")
    }
}
