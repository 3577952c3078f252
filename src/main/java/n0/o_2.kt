// Written from its callers (ChatScreens.kt; R8's lambda class is not in the tree): only the kinds built files construct.
package n0

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/** Kind 1: the chat drawer (app.chat2.ChatScreenLambdas.drawer). */
fun o_2(threadViewModel: Any?, scope: Any?, drawer: Any?, drawerViewModel: Any?, drawerState: Any?, kind: Int): Any = when (kind) {
    1 -> app.chat2.ChatScreenLambdas.drawer(
        threadViewModel as app.chat2.ChatDrawerViewModel, scope as CoroutineScope, drawer as DrawerState,
        drawerViewModel as app.chat2.ChatListViewModel, drawerState as State<*>,
    )
    else -> throw UnsupportedOperationException("n0.o_2 kind $kind")
}
