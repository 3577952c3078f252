/*
 * Keeps ChannelFactory.collectSecond's suspended state: the result reference, the MultiCollector
 * and the resume value. invokeSuspend stores that value and sets the sign bit of label before
 * calling collectSecond again with this continuation.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class SecondFlowContinuation(
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    @JvmField
    var ref: Ref.ObjectRef<Any?>? = null

    @JvmField
    var sharedFlow: MultiCollector? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return ChannelFactory.collectSecond(null, null, this)
    }
}
