// Written from its callers (ChatScreens.kt; R8's lambda class is not in the tree): only the kinds built files construct.
package app.ui2

import androidx.compose.material3.SnackbarHostState

/** Kind 5: the chat drawer's delete events (app.chat2.ChatScreenLambdas.deleteEvents). */
fun f2_2(drawerViewModel: Any?, threadViewModel: Any?, snackbar: Any?, failedMessage: String, continuation: Any?, kind: Int): Any =
    when (kind) {
        5 -> app.chat2.ChatScreenLambdas.deleteEvents(
            drawerViewModel as app.chat2.ChatListViewModel, threadViewModel as app.chat2.ChatDrawerViewModel,
            snackbar as SnackbarHostState, failedMessage,
        )
        else -> throw UnsupportedOperationException("app.ui2.f2_2 kind $kind")
    }
