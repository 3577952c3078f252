// Written from its caller (ChatListViewModel): R8's adapted reference to a suspend member function of two arguments
// (kotlin.jvm.internal.AdaptedFunctionReference), given as combine's transform.
package app.chat2

import java.lang.reflect.Method
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The suspend function [name] of [receiver] (declared in [owner]) as a `suspend (a, b) -> r`; [arity] counts the
 * continuation, [flags] and [signature] are the reference's metadata.
 */
class ChannelTask(
    private val arity: Int,
    private val flags: Int,
    private val owner: Class<*>,
    private val receiver: Any?,
    private val name: String,
    private val signature: String,
) : suspend (Any?, Any?) -> Any? {
    private val method: Method by lazy { owner.methods.first { it.name == name && it.parameterCount == arity } }

    override suspend fun invoke(first: Any?, second: Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { continuation -> method.invoke(receiver, first, second, continuation) }
}
