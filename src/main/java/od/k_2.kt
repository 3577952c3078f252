// Written from its callers (ChatScreens.kt; R8's lambda class is not in the tree): only the kinds built files construct.
package od

import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/** The chat screen beside its drawer (app.chat2.ChatScreenLambdas.content). */
@Suppress("UNCHECKED_CAST")
fun k_2(threadViewModel: Any?, drawerViewModel: Any?, scope: Any?, drawer: Any?, onBack: Any?, snackbar: Any?, threadState: Any?): Any =
    app.chat2.ChatScreenLambdas.content(
        threadViewModel as app.chat2.ChatDrawerViewModel, drawerViewModel as app.chat2.ChatListViewModel, scope as CoroutineScope,
        drawer as DrawerState, onBack as () -> Any?, snackbar as SnackbarHostState, threadState as State<*>,
    )
