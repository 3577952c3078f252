// Written from its callers (R8's function-reference class be.o_2, a FunctionReferenceImpl, is not in the tree).
package be

/** The bound reference receiver::name (a method of no arguments), as `() -> Any?`. */
fun o_2(
    arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int,
): () -> Any? {
    val method = owner.getMethod(name)
    return { method.invoke(receiver); Unit }
}
