// Written from its callers (ChatScreens.kt; R8's lambda class is not in the tree): only the kinds built files construct.
package d1

import androidx.compose.runtime.Composer

/** Kind 4: recomposes ChatDrawer(state, actions). */
class s_2(private val first: Any?, private val changed: Int, private val kind: Int, private val second: Any?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = when (kind) {
        4 -> app.chat2.ChatDrawer(first as app.chat2.ChatDrawerState, second as app.chat2.ChatDrawerActions, composer, r_2.B(changed or 1))
        else -> throw UnsupportedOperationException("d1.s_2 kind $kind")
    }
}
