/*
 * Keeps ChannelFactory.awaitValue's suspended state: the result reference, the
 * SingleElementCollector and the resume value. invokeSuspend stores that value and sets the sign
 * bit of label before calling awaitValue again with this continuation.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class TerminalFlowContinuation(
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    @JvmField
    var ref: Ref.ObjectRef<Any?>? = null

    @JvmField
    var collector: SingleElementCollector? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return ChannelFactory.awaitValue(null, this)
    }
}
