// Written from its callers (ChatScreens.kt; R8's lambda class is not in the tree): only the kinds built files construct.
package od

import androidx.compose.runtime.Composer

/** Kind 1 (with the caller's changed flags): recomposes ChatListLoading; kinds 2-5: the delete dialog's texts. */
class m_2(private val changed: Int, private val kind: Int) : (Composer, Int) -> Unit {
    constructor(kind: Int) : this(0, kind)

    override fun invoke(composer: Composer, flags: Int) = when (kind) {
        1 -> app.chat2.ChatListLoading(d1.r_2.B(changed or 1), composer)
        2, 3, 4, 5 -> app.chat2.chatDialogText(kind, composer)
        else -> throw UnsupportedOperationException("od.m_2 kind $kind")
    }
}
