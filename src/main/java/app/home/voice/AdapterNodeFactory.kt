/*
 * A function object that casts its single argument to a View and wraps it in a new AdapterNode.
 * The companion holds one shared instance, so callers reuse it instead of allocating their own.
 */
package app.home.voice

import android.view.View

internal class AdapterNodeFactory(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : kotlin.jvm.internal.j(arity, owner, name, signature, flags),
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = AdapterNode(p1 as View)

    companion object {
        @JvmField
        val adapterFactory = AdapterNodeFactory(
            1,
            AdapterNode::class.java,
            "<init>",
            "<init>(Landroid/view/View;)V",
            0,
        )
    }
}
