// Written from its callers (ChatScreens.kt; R8's lambda class is not in the tree): only the kinds built files construct.
package od

/** Kind 1: the chat drawer list's rows (app.chat2.ChatScreenLambdas.drawerRows). */
fun a_2(kind: Int, state: Any?, actions: Any?): Any = when (kind) {
    1 -> app.chat2.ChatScreenLambdas.drawerRows(state as app.chat2.ChatDrawerLoaded, actions as app.chat2.ChatDrawerActions)
    else -> throw UnsupportedOperationException("od.a_2 kind $kind")
}
