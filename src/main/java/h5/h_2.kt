// Written from its callers (ChatScreens.kt; R8's lambda class is not in the tree): only the kinds built files construct.
package h5

/** Kind 6: the open chat follows the thread (app.chat2.ChatScreenLambdas.followOpenChat). */
fun h_2(drawerViewModel: Any?, chatId: Long?, continuation: Any?, kind: Int): Any = when (kind) {
    6 -> app.chat2.ChatScreenLambdas.followOpenChat(drawerViewModel as app.chat2.ChatListViewModel, chatId)
    else -> throw UnsupportedOperationException("h5.h_2 kind $kind")
}
