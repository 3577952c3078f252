// Written from its callers (ChatScreens.kt; R8's lambda class is not in the tree): only the kinds built files construct.
package ae

/** Kind 2: the chat thread's top bar (app.chat2.ChatScreenLambdas.topBar). */
@Suppress("UNCHECKED_CAST")
fun b_2(state: Any?, onOpenDrawer: Any?, onNewChat: Any?, onMore: Any?, kind: Int): Any = when (kind) {
    2 -> app.chat2.ChatScreenLambdas.topBar(
        state as app.chat2.ChatThreadState, onOpenDrawer as () -> Any?, onNewChat as () -> Any?, onMore as () -> Any?,
    )
    else -> throw UnsupportedOperationException("ae.b_2 kind $kind")
}
