// Written from its callers (ChatScreens.kt; R8's lambda class is not in the tree): only the kinds built files construct.
package ae

import androidx.compose.runtime.Composer

/** Kind 4: recomposes ChatDrawerNotice(message). */
class d_2(private val captured: Any?, private val changed: Int, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = when (kind) {
        4 -> app.chat2.ChatDrawerNotice(captured as String, composer, d1.r_2.B(changed or 1))
        else -> throw UnsupportedOperationException("ae.d_2 kind $kind")
    }
}
