// Written from its callers (ChatScreens.kt; R8's lambda class is not in the tree): only the kinds built files construct.
package i0

/** Kind 1: the chat thread's body (app.chat2.ChatScreenLambdas.body); the list state is not used. */
@Suppress("UNCHECKED_CAST")
fun e1_2(state: Any?, onRetry: Any?, input: Any?, listState: Any?, kind: Int): Any = when (kind) {
    1 -> app.chat2.ChatScreenLambdas.body(state as app.chat2.ChatThreadState, onRetry as () -> Any?, input as qd.a_2?)
    else -> throw UnsupportedOperationException("i0.e1_2 kind $kind")
}
