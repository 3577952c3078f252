/*
 * Continuation used with RecordingState.awaitEvent; its fields are not read here. On resume,
 * invokeSuspend stores the result, sets the sign bit of label and calls awaitEvent again, passing
 * this object in place of real arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import app.input.PointerChange
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateMachineContinuation(completion: Continuation<*>) : ContinuationImpl(completion as Continuation<Any?>) {
    @JvmField var onEvent: Function1<Any?, Any?>? = null

    @JvmField var change: PointerChange? = null

    @JvmField var config: PointerConfig? = null

    @JvmField var latestChange: PointerChange? = null

    @JvmField var ref: kotlin.jvm.internal.u_2? = null

    @JvmField var result: Any? = null

    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks this call as a resumption, not a fresh start.
        label = label or Int.MIN_VALUE
        return RecordingState.awaitEvent(null, 0L, null, this)
    }
}
