/*
 * Wraps resolveSegmentId as a function object whose constructor arguments go straight to its base
 * class.
 */
package app.chat

internal class UserSaveFunction(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : kotlin.jvm.internal.a_2(arity, flags, owner, receiver, name, signature), oa.r_2 {
    override fun c(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // A first argument that isn't a User, or a second or third that isn't a Long, fails its
        // cast and throws; the Longs may be null.
        return (l as GradientBlurLayersKt).resolveSegmentId(p1 as User, p2 as Long?, p3 as Long?)
    }
}
