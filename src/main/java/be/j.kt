// Written from its callers (ChatScreens.kt; R8's lambda class is not in the tree): only the kinds built files construct.
package be

import app.chat2.ChatDrawerActions
import app.chat2.ChatDrawerState

/** Kind 5: the chat drawer sheet's content (app.chat2.ChatScreenLambdas.drawerSheet). */
fun j(kind: Int, actions: Any?, state: Any?): Any = when (kind) {
    5 -> app.chat2.ChatScreenLambdas.drawerSheet(actions as ChatDrawerActions, state as ChatDrawerState)
    else -> throw UnsupportedOperationException("be.j kind $kind")
}
