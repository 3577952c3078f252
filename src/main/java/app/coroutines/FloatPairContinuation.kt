/*
 * Suspend lambda that packs two floats into one Long and hands it, with the owner's
 * scopeController, to TimeoutHelper.applyValue. invoke runs a fresh copy from create at state 0.
 * State 0 switches to state 1 before the call, so a later resume only rethrows a failure and
 * finishes with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import app.checks.Checks
import java.lang.Float.floatToRawIntBits
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class FloatPairContinuation(
    @JvmField val owner: Controller,
    @JvmField val x: Float,
    @JvmField val y: Float,
    completion: Continuation<*>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    @JvmField var state: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        FloatPairContinuation(owner, x, y, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as FloatPairContinuation).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (state) {
            0 -> {
                result.throwOnFailure()
                // Packing example: x = 1.0f (bits 0x3F800000) and y = -1.0f (bits 0xBF800000) give
                // 0x3F800000BF800000. The mask on y keeps its negative int from sign-extending
                // over x's high half.
                val controller = owner.scopeController
                // x goes into the high 32 bits, y into the low 32 bits.
                val floatToBits = (floatToRawIntBits(x).toLong() shl 32) or
                    (floatToRawIntBits(y).toLong() and 0xFFFFFFFFL)
                state = 1
                if (TimeoutHelper.applyValue(controller, floatToBits, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            1 -> {
                result.throwOnFailure()
                return Unit
            }
            else -> {
                Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }
}
