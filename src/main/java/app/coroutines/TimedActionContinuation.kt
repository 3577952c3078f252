/*
 * Suspend lambda with four behaviours chosen by caseIndex, each a single suspending call that uses
 * the owner's scopeController and delayMillis. Cases 0 to 2 keep the delayMillis they were built
 * with, while case 3 takes it from the TimeoutValue passed to invoke. Every case sets state to 1
 * before its call, so a resume only rethrows a failure and finishes. An unexpected state is
 * reported as a resume before invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import app.checks.Checks
import app.events.TimedActionEvent
import app.recording.InputSource
import app.values.TimeoutValue
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class TimedActionContinuation : SuspendLambda, Function2<Any?, Any?, Any?> {
    @JvmField var state: Int = 0

    @JvmField val caseIndex: Int

    @JvmField val owner: Controller

    /**
     * This is a var so case 3 can fill it after construction; create copies it unchanged for cases
     * 0 to 2.
     */
    @JvmField var delayMillis: Long = 0L

    constructor(owner: Controller, delayMillis: Long, completion: Continuation<*>?, caseIndex: Int) :
        super(2, completion as Continuation<Any?>?) {
        this.caseIndex = caseIndex
        this.owner = owner
        this.delayMillis = delayMillis
    }

    /**
     * Cases 0 to 2 ignore the invoke argument. Case 3 reads millis from it, so invoking with a
     * TimeoutValue of 500 gives a fresh instance whose delayMillis is 500.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (caseIndex) {
        0 -> TimedActionContinuation(owner, delayMillis, completion, 0)
        1 -> TimedActionContinuation(owner, delayMillis, completion, 1)
        2 -> TimedActionContinuation(owner, delayMillis, completion, 2)
        else -> TimedActionContinuation(owner, completion).also {
            it.delayMillis = (value as TimeoutValue).millis
        }
    }

    /**
     * Case 3 builds its instance directly instead of going through create, with the same result as
     * create's case 3 branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        0, 1, 2 -> (create(p1, p2 as Continuation<*>) as TimedActionContinuation).invokeSuspend(Result.success(Unit))
        else -> {
            val millis = (p1 as TimeoutValue).millis
            TimedActionContinuation(owner, p2 as Continuation<*>).also {
                it.delayMillis = millis
            }.invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            // Case 0: wraps delayMillis in a TimedActionEvent and runs it through runWithPriority
            // with InputSource.UserInput, returning Unit unless that suspends.
            0 -> {
                return when (state) {
                    0 -> {
                        result.throwOnFailure()
                        val controller = owner.scopeController
                        val timedActionEvent = TimedActionEvent(delayMillis, null, 2)
                        state = 1
                        if (controller.runWithPriority(InputSource.UserInput, timedActionEvent, this) === COROUTINE_SUSPENDED) {
                            COROUTINE_SUSPENDED
                        } else {
                            Unit
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                        Unit
                    }
                    else -> {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            // Cases 1 and 2 differ only in the flag passed to dispatch: false here, true in case
            // 2.
            1 -> {
                return when (state) {
                    0 -> {
                        result.throwOnFailure()
                        val controller = owner.scopeController
                        val millis = delayMillis
                        state = 1
                        if (controller.dispatch(millis, false, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
                    }
                    1 -> {
                        result.throwOnFailure()
                        Unit
                    }
                    else -> {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            2 -> {
                when (state) {
                    0 -> {
                        result.throwOnFailure()
                        val controller = owner.scopeController
                        val millis = delayMillis
                        state = 1
                        if (controller.dispatch(millis, true, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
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
            else -> {
                // Case 3 returns the value from TimeoutHelper.applyValue rather than Unit:
                // directly when the call completes, or as the resumed result in state 1 after a
                // suspension.
                when (state) {
                    0 -> {
                        result.throwOnFailure()
                        val millis = delayMillis
                        val controller = owner.scopeController
                        state = 1
                        val outcome = TimeoutHelper.applyValue(controller, millis, this)
                        if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return outcome
                    }

                    1 -> {
                        result.throwOnFailure()
                        return result.value
                    }

                    else -> {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
        }
    }

    /**
     * Case 3 constructor: delayMillis stays 0 until invoke or create sets it from the
     * TimeoutValue.
     */
    constructor(owner: Controller, completion: Continuation<*>?) : super(2, completion as Continuation<Any?>?) {
        this.caseIndex = 3
        this.owner = owner
    }
}
