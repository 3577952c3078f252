/*
 * Runs one of three gesture-handling coroutine bodies, chosen by caseIndex, as a suspend lambda
 * over a DragState and a SelectionGestures target. invoke makes a fresh instance through create
 * and starts it with a Unit result. invokeSuspend is a two-state machine that calls one suspending
 * function and returns Unit once that call finishes. Body 0 enters a scope with an EditorUiState,
 * body 1 awaits gestures with a LoadPageContinuation, and any other index awaits gestures with a
 * parameter set built from target.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.recorder.tasks

import app.coroutines.CoroutineBuilders
import app.coroutines.TaskScope
import app.ui.gestures.GestureScopes
import app.coroutines.PointerInputParams
import app.ui.gestures.StateHolder
import app.navigation.MultiLambda
import app.ui.layout.ProgressStep3Content
import app.ui.pointer.DragState
import app.ui2.ComposeLambda
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Gesture suspend lambda; caseIndex selects which body runs.
 */
class SuspendActionLambda(
    val scope: DragState,
    val target: SelectionGestures,
    completion: Continuation<Any?>?,
    val caseIndex: Int
) : SuspendLambda(2, completion), Function2<TaskScope, Continuation<Unit>, Any?> {

    /**
     * Holds 0 before the first step and 1 once the suspending call has been made; any other value
     * is rejected on resume.
     */
    var stateLabel: Int = 0

    /**
     * Copies scope and target into a new instance bound to the given completion; indexes 0 and 1
     * are kept, and any other index becomes 2.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val next = completion as Continuation<Any?>
        return when (caseIndex) {
            0 -> SuspendActionLambda(scope, target, next, 0)
            1 -> SuspendActionLambda(scope, target, next, 1)
            else -> SuspendActionLambda(scope, target, next, 2)
        }
    }

    /**
     * Each call runs on a new instance from create, so this instance's stateLabel is never
     * advanced by invoke.
     */
    override fun invoke(p1: TaskScope, p2: Continuation<Unit>): Any? {
        return when (caseIndex) {
            0 -> (create(p1, p2) as SuspendActionLambda).invokeSuspend(Result.success(Unit))
            1 -> (create(p1, p2) as SuspendActionLambda).invokeSuspend(Result.success(Unit))
            else -> (create(p1, p2) as SuspendActionLambda).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (caseIndex) {
            0 -> {
                // Resuming with label 1 only checks the result for failure and returns Unit; any
                // other nonzero label throws.
                if (stateLabel != 0) {
                    if (stateLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // The label is set before the call, so a resume after suspension takes the
                    // label 1 path instead of running the call again.
                    stateLabel = 1
                    val exprSuspended = CoroutineBuilders.withScope(EditorUiState(scope, target, null, 0), this)
                    // If the callee suspends, the suspended marker goes back to the caller and
                    // this method is entered again on resume.
                    if (exprSuspended === coroutineSuspended) return coroutineSuspended
                }
                return Unit
            }
            1 -> {
                if (stateLabel != 0) {
                    if (stateLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    stateLabel = 1
                    // Same two-step machine as body 0, awaiting gestures on scope with a handler
                    // that captures target.
                    val exprSuspended = GestureScopes.awaitGestures(scope, LoadPageContinuation(0, null, target), this)
                    if (exprSuspended === coroutineSuspended) return coroutineSuspended
                }
                return Unit
            }
            else -> {
                if (stateLabel != 0) {
                    if (stateLabel != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    stateLabel = 1
                    // Each of these handlers captures target, and the gesture parameters below
                    // take them directly or wrapped.
                    val modifierUpdater = DemoContent(target, 0)
                    val sizeUpdater = ProgressStepContent(target, 0)
                    val tintUpdater = ProgressStepContent(target, 1)
                    val targetUpdater = ProgressStep3Content(target, 13)
                    val edgeByte = ComposeLambda(modifierUpdater, 16)
                    val singleHit = MultiLambda(sizeUpdater, 20)
                    val cursorKey = StateHolder(0)
                    // The parameters combine a StateHolder starting at 0, the wrapped and plain
                    // handlers, and null as the last argument.
                    val exprSuspended = GestureScopes.awaitGestures(
                        scope,
                        PointerInputParams(cursorKey, edgeByte, targetUpdater, tintUpdater, singleHit, null),
                        this
                    )
                    if (exprSuspended === coroutineSuspended) return coroutineSuspended
                }
                return Unit
            }
        }
    }
}
