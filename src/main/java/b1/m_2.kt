// Written from its callers (ChatScreens.kt; R8's lambda class is not in the tree): only the kinds built files construct.
package b1

/** Kind 3: the chat thread's default "more" action, which does nothing. */
fun m_2(kind: Int): () -> Any? = when (kind) {
    3 -> { -> Unit }
    else -> throw UnsupportedOperationException("b1.m_2 kind $kind")
}
