package app.flow

import db.AbortFlowException
import db.NotSet
import kotlin.jvm.internal.Ref
import util.Checks

// Mode 0 keeps the first value and aborts the flow; any other mode rejects a second value.
internal class SingleElementCollector(
    private val resultRef: Ref.ObjectRef<Any?>,
    private val mode: Int
) : FlowCollector<Any?> {
    /**
     * The value is stored before the flow is aborted, so the caller must catch AbortFlowException
     * and read the ref.
     */
    override suspend fun emit(value: Any?) {
        if (mode != 0) {
            // Only the NotSet marker allows a store, so a second value fails even if the first was
            // null.
            if ((resultRef.element === NotSet.value) === true) {
                resultRef.element = value
            } else {
                Checks.fail("Flow has more than one element")
            }
            return
        } else {
            resultRef.element = value
            throw AbortFlowException(this)
        }
    }
}
