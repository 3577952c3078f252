// Written from its callers (R8's merged function-reference class, not in the tree): only the kinds built files
// construct. Each instance is the bound reference receiver::name (FunctionReferenceImpl keeps its equality).
package app.encryption

import kotlin.jvm.internal.FunctionReferenceImpl

class FunctionReferenceAction(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // app/chat2/DeleteDialog: the delete dialog's buttons.
        13 -> (boundReceiver as app.chat2.ChatListViewModel).onDeleteConfirmed()
        14 -> (boundReceiver as app.chat2.ChatListViewModel).onDeleteCancelled()
        else -> throw UnsupportedOperationException("FunctionReferenceAction kind $kind")
    }
}
