/*
 * One suspend lambda class that holds eight different two-argument suspend blocks, chosen by
 * caseIndex 0 to 7. The fields first, second and value are untyped slots, and what each holds
 * depends on the case. Callers go through Function2: invoke calls create, which rebuilds a fresh
 * instance for the same case by casting the slots back to their types, often storing the invoke
 * argument in value, and then runs invokeSuspend from state 0. Each case sets state before any
 * call that may suspend, so that a resume enters the matching branch. Cases 3, 4 and 7 also keep
 * local progress in value, and case 4 in first as well, across suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import app.branches.Branches
import app.checks.Checks
import app.input.PackedValue
import app.motion.StepLambda
import app.scopes.ScopeCall
import app.snapshots.SnapshotFlows
import app.snapshots.SnapshotHolder
import app.state.StateReader
import app.state.StateSource
import app.sync.SyncRequest
import app.sync.SyncStep
import app.sync.SyncWorker
import app.work.UpdateTarget
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

// Shared suspend lambda; caseIndex selects which block runs.
class StateContinuation : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point within the current case: 0 means not started, and higher numbers name the
     * suspension being waited on. Any value a case does not expect is reported as a resume before
     * invoke and yields null.
     */
    @JvmField var state: Int = 0
    @JvmField val caseIndex: Int
    /**
     * The constructors and create fix which object sits in which slot, and invokeSuspend must cast
     * each slot back the same way for its case.
     */
    @JvmField var first: Any? = null
    @JvmField val second: Any?
    @JvmField var value: Any? = null

    /**
     * Case 5 setup: first holds the x4.x_2 store and second the block that case 5 packs into its
     * message.
     */
    constructor(store: x4.x_2, block: Function2<Any?, Any?, Any?>, completion: Continuation<*>?) :
        super(2, completion as Continuation<Any?>?) {
        caseIndex = 5
        first = store
        second = block
    }

    /**
     * create uses this for cases 2 and 6, which already carry a third object in value when they
     * are built.
     */
    constructor(value: Any?, first: Any?, second: Any?, completion: Continuation<*>?, caseIndex: Int) :
        super(2, completion as Continuation<Any?>?) {
        this.caseIndex = caseIndex
        this.value = value
        this.first = first
        this.second = second
    }

    /**
     * Case 1 reverses the slot order of the other typed constructors: the block goes in first and
     * the controller in second.
     */
    constructor(controller: ScopeController, block: Function2<Any?, Any?, Any?>, completion: Continuation<*>?) :
        super(2, completion as Continuation<Any?>?) {
        caseIndex = 1
        second = controller
        first = block
    }

    /**
     * Case 4 fills only second; first and value start null and are filled while the case runs.
     */
    constructor(store: x4.x_2, completion: Continuation<*>?) : super(2, completion as Continuation<Any?>?) {
        caseIndex = 4
        second = store
    }

    /**
     * create uses this for cases 0 and 7, passing caseIndex explicitly.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<*>?, caseIndex: Int) :
        super(2, completion as Continuation<Any?>?) {
        this.caseIndex = caseIndex
        this.first = first
        this.second = second
    }

    constructor(job: za.u0, block: Function2<Any?, Any?, Any?>, completion: Continuation<*>?) :
        super(2, completion as Continuation<Any?>?) {
        caseIndex = 3
        first = job
        second = block
    }

    /**
     * Each branch casts the slots back in the order its case's constructor stored them. Cases 0,
     * 1, 3, 4 and 5 put the invoke argument into value. Cases 2, 6 and 7 ignore that argument and
     * copy this instance's own slots, so those blocks work only on what they were built with.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (caseIndex) {
        0 -> StateContinuation(first as ScopeAction, second as ScopeController, completion, 0).also {
            it.value = value
        }
        1 -> StateContinuation(second as ScopeController, first as Function2<Any?, Any?, Any?>, completion).also {
            it.value = value
        }
        2 -> StateContinuation(this.value as StepLambda, first as MotionTarget, second as PackedValue, completion, 2)
        3 -> StateContinuation(first as za.u0, second as Function2<Any?, Any?, Any?>, completion).also {
            it.value = value
        }
        4 -> StateContinuation(second as x4.x_2, completion).also {
            it.value = value
        }
        5 -> StateContinuation(first as x4.x_2, second as Function2<Any?, Any?, Any?>, completion).also {
            it.value = value
        }
        6 -> StateContinuation(this.value as StateSource, first as SnapshotHolder, second as UpdateTarget, completion, 6)
        else -> StateContinuation(first as SyncWorker, second as SyncRequest, completion, 7)
    }

    /**
     * Every invocation runs on a new instance from create, so invoke never advances this object's
     * own state or slots.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as StateContinuation).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            // Case 0: builds a ScopeCall from the invoke argument and the stored controller and
            // runs the stored action on it. A resume in state 1 only rethrows a failure and
            // returns Unit.
            0 -> {
                val label = state
                if (label != 0) {
                    if (label != 1) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val innerScope = value as InnerScope
                    val action = first as ScopeAction
                    val controller = second as ScopeController
                    val call = ScopeCall(25, innerScope, controller)
                    state = 1
                    if (action.invoke(call, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Case 1: records the invoke argument as the controller's outerScope before running
            // the block, so the block already sees it. The block itself receives the controller's
            // innerScope, not the argument.
            1 -> {
                val label = state
                if (label != 0) {
                    if (label != 1) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val outerScope = value as OuterScope
                    val controller = second as ScopeController
                    controller.outerScope = outerScope
                    val block = first as Function2<Any?, Any?, Any?>
                    val innerScope = controller.innerScope
                    state = 1
                    if (block.invoke(innerScope, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Case 2: copies the stored StepLambda, sets the copy's target and packed value, and
            // runs it directly. outcome stays Unit unless that run suspends.
            2 -> {
                val label = state
                var outcome: Any? = Unit
                if (label != 0) {
                    if (label == 1) {
                        result.throwOnFailure()
                    } else {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    val step = value as StepLambda
                    val target = first as MotionTarget
                    val packed = (second as PackedValue).packed
                    state = 1
                    // The copy gets this as its completion, so when it finishes after suspending,
                    // this case resumes in state 1 and returns Unit.
                    val copy = StepLambda(step.source, step.config, step.handler, this)
                    copy.target = target
                    copy.packedValue = packed
                    if (copy.invokeSuspend(outcome) === COROUTINE_SUSPENDED) {
                        outcome = COROUTINE_SUSPENDED
                    }
                }
                return outcome
            }
            // Case 3 has two suspension points: state 1 follows job.g, and state 2 follows the
            // block. The scope is saved in value before the first call because a resume in state 1
            // reads it back from there.
            3 -> {
                val label = state
                val scope: za.s_2
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            result.throwOnFailure()
                            return Unit
                        }
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    scope = value as za.s_2
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    scope = value as za.s_2
                    val job = first as za.u0
                    value = scope
                    state = 1
                    if (job.g(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                val block = second as Function2<Any?, Any?, Any?>
                // value is cleared once the scope has been taken, since state 2 no longer needs
                // it.
                value = null
                state = 2
                if (block.invoke(scope, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            // Case 4 runs in three stages: state 1 awaits the read through za.u_2.D, state 2
            // awaits emitting that data to the collector, and state 3 awaits cb.y0_2.k over the
            // follow-up chain. Between stages the collector (the invoke argument) lives in value
            // and the last read in first.
            4 -> {
                val store = second as x4.x_2
                val label = state
                val current: x4.p0_2
                val collector: cb.i_2
                // A resume in state 2 skips the read and the type checks and goes straight to
                // building the chain from the saved current.
                if (label == 2) {
                    current = first as x4.c_2
                    collector = value as cb.i_2
                    result.throwOnFailure()
                } else {
                    val read: Any?
                    if (label != 0) {
                        if (label != 1) {
                            if (label == 3) {
                                result.throwOnFailure()
                                return Unit
                            }
                            Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        collector = value as cb.i_2
                        result.throwOnFailure()
                        read = result.value
                    } else {
                        result.throwOnFailure()
                        collector = value as cb.i_2
                        value = collector
                        state = 1
                        read = za.u_2.D(store.c.s(), x4.l_2(store, null, 2), this)
                        if (read === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    current = read as x4.p0_2
                    // Only an x4.c_2 read continues. x4.j0_2 rethrows its stored cause, x4.g0_2
                    // ends the case with Unit, x4.q0_2 and x4.i0_2 are reported as illegal states,
                    // and any other type goes to Branches.unmatched.
                    if (current !is x4.c_2) {
                        if (current !is x4.q0_2) {
                            if (current is x4.j0_2) {
                                throw current.b
                            }
                            if (current is x4.g0_2) {
                                return Unit
                            }
                            if (current is x4.i0_2) {
                                Checks.illegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                                return null
                            }
                            Branches.unmatched()
                            return null
                        }
                        Checks.illegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        return null
                    }
                    val data = current.b
                    value = collector
                    first = current
                    state = 2
                    if (collector.emit(data, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                // The chain is built from store fields and from the x4.c_2 just emitted. value and
                // first are cleared before the last call because state 3 needs neither.
                val updates = store.h.m as cb.k1_2
                val reader = x4.l_2(store, null, 0)
                val readFlow = cb.p(0, reader, updates)
                val replay = cb.g1_2(2, null, 7)
                val merged = cb.p(2, readFlow, replay)
                val mapper = h5.h_2(11, null, current)
                val mapped = cb.v_2(merged, mapper, 0)
                val taken = cb.t0_2(mapped, 2)
                val finisher = x4.m_2(store, null)
                val chain = cb.n_2(taken, finisher)
                value = null
                first = null
                state = 3
                if (cb.y0_2.k(collector, chain, this) !== COROUTINE_SUSPENDED) {
                    return Unit
                }
                return COROUTINE_SUSPENDED
            }
            // Case 5: sends a message to the actor's o holding the block, a fresh za.l_2 from
            // za.u_2.a(), a snapshot of store.h.l() and the scope's s(), then awaits ack.v. The
            // awaited result, not Unit, is what this case returns, whether from state 0 or after a
            // resume in state 1.
            5 -> {
                val store = first as x4.x_2
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        result.throwOnFailure()
                        return result.value
                    }
                    Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                } else {
                    result.throwOnFailure()
                    val scope = value as za.s_2
                    val ack: za.l_2 = za.u_2.a()
                    val cached: x4.p0_2 = store.h.l()
                    // Cached data is handed over as x4.i0_2 rather than as the data state itself.
                    val snapshot: x4.p0_2 = if (cached is x4.c_2) x4.i0_2(cached.a) else cached
                    val message = x4.h0_2(second as Function2<Any?, Any?, Any?>, ack, snapshot, scope.s())
                    val actor = store.l
                    val sent = (actor.o as bb.e_2).o(message)
                    // A bb.j send result becomes an exception: the cause from bb.l_2.a if there is
                    // one, otherwise a bb.o_2 with a closed-channel message.
                    if (sent is bb.j) {
                        val cause = bb.l_2.a(sent)
                        throw cause ?: bb.o_2("Channel was closed normally")
                    }
                    // A bb.k_2 result skips the await and is reported as a failed check.
                    if (sent !is bb.k_2) {
                        // getAndIncrement returns 0 only to the sender that moves the counter off
                        // 0. Only that sender calls za.u_2.u with the actor; later senders just
                        // increment.
                        if (((actor.p as t.r_2).m as AtomicInteger).getAndIncrement() == 0) {
                            za.u_2.u(actor.m as za.s_2, null, r0.m_2(28, null, actor), 3)
                        }
                        state = 1
                        val awaited = ack.v(this)
                        if (awaited === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return awaited
                    }
                    Checks.illegalState("Check failed.")
                }
                return null
            }
            // Case 6: turns the StateSource into a flow through a StateReader and collects it with
            // an updater built from the holder and the target, wrapped together with a fresh
            // kotlin.jvm.internal.t_2. The case returns Unit once collection returns without
            // suspending.
            6 -> {
                val label = state
                var outcome: Any? = Unit
                if (label != 0) {
                    if (label == 1) {
                        result.throwOnFailure()
                    } else {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    result.throwOnFailure()
                    val source = value as StateSource
                    val flow: cb.h_2 = SnapshotFlows.flowOf(StateReader(source, 2))
                    val updater = cb.u_2(16, first as SnapshotHolder, second as UpdateTarget)
                    state = 1
                    val flag = kotlin.jvm.internal.t_2()
                    val collected = flow.collect(cb.u_2(0, flag, updater), this)
                    if ((if (collected !== COROUTINE_SUSPENDED) outcome else collected) === COROUTINE_SUSPENDED) {
                        outcome = COROUTINE_SUSPENDED
                    }
                }
                return outcome
            }
            else -> {
                // Case 7: walks store.requests with a bb.b_2 iterator. State 1 waits on iterator.b
                // for whether another element exists, and state 2 waits on store.execute. The
                // iterator is kept in value across both.
                val worker = first as SyncWorker
                val store = worker.store
                val label = state
                val iterator: bb.b_2
                var hasNext: Any?
                if (label == 1) {
                    iterator = value as bb.b_2
                    result.throwOnFailure()
                    hasNext = result.value
                } else {
                    if (label != 0) {
                        if (label != 2) {
                            Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        iterator = value as bb.b_2
                        result.throwOnFailure()
                    } else {
                        result.throwOnFailure()
                        iterator = bb.b_2(store.requests)
                    }
                    value = iterator
                    state = 1
                    hasNext = iterator.b(this)
                    if (hasNext === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                // outcome starts as COROUTINE_SUSPENDED, so leaving the loop on either suspension
                // returns it; only an exhausted iterator sets Unit.
                var outcome: Any? = COROUTINE_SUSPENDED
                // Runs one sync step per queued request until the channel is exhausted.
                do {
                    if (!(hasNext as Boolean)) {
                        outcome = Unit
                        break
                    }
                    iterator.c()
                    val step = SyncStep(worker, second as SyncRequest, null, 1)
                    value = iterator
                    state = 2
                    if (store.execute(step, this) === COROUTINE_SUSPENDED) {
                        break
                    }
                    value = iterator
                    state = 1
                    hasNext = iterator.b(this)
                } while (hasNext !== COROUTINE_SUSPENDED)
                return outcome
            }
        }
    }
}
