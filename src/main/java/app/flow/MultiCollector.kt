/*
 * Serves as the downstream collector for many unrelated flows: the integer kind picks one branch
 * of emit, and that branch casts target and state to the types it needs. Some branches act as
 * operators that forward to a wrapped collector: skip the first value, take while, find first, run
 * an action then forward, or filter by topic. Others react to connectivity, sign-in, offset,
 * dismissal and focus streams by changing the object held in target. State is mutable memory that
 * lasts across emits, such as a counter, a last-seen flag or a list of open focuses.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import android.util.Log
import androidx.compose.animation.core.Animatable
import app.eventbus.EventBusEvent
import app.filesync.FileSyncOrchestrator
import app.navigation.AppViewModel
import androidx.compose.runtime.MutableState
import app.upload.UploadCoordinator
import app.signin.RecorderViewModel
import app.document2.TranscriptCallbacks
import app.signin.SignInUiState as SearchQuery
import app.transport.AuthState as SignedIn
import app.transport.SignedIn as SignedInMarker
import app.transport.SignedOut
import concurrency.Checks
import androidx.compose.ui.geometry.Offset
import androidx.compose.foundation.interaction.FocusInteraction.Focus
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.FocusInteraction.Unfocus
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch

/**
 * Flow collector shared by several operators and screens; [kind] selects the behaviour,
 * [target] and [state] hold what that behaviour works on.
 */
class MultiCollector : FlowCollector<Any?> {
    /**
     * Chooses the emit branch; only the kinds listed in emit are handled, and any other kind
     * throws IllegalArgumentException on the first value.
     */
    val kind: Int
    val target: Any?
    val state: Any?

    constructor(target: FlowCollector<Any?>, action: suspend (Any?) -> Unit) {
        // This constructor always builds the action-then-forward branch, with the action kept in
        // state.
        kind = 3
        this.target = target
        state = action
    }

    constructor(target: FlowCollector<Any?>, state: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.state = state
    }

    /**
     * This constructor takes the same three values as the one above but in a different order, so
     * check which order a call site uses.
     */
    constructor(kind: Int, state: Any?, target: Any?) {
        this.kind = kind
        this.state = state
        this.target = target
    }


    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The IntRef counts values dropped so far; for values a, b, c, a only raises the
                // count to 1, and b and c are forwarded.
                state as Ref.IntRef
                if (state.element >= 1) {
                    (target as FlowCollector<Any?>).emit(value)
                    return
                }
                state.element += 1
            }
            1 -> {
                val predicate = state as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (target as FlowCollector<Any?>).emit(value)
                } else {
                    // The first value that fails the predicate ends collection; this instance is
                    // passed as the abort's owner.
                    throw AbortFlowException(this)
                }
            }
            2 -> {
                val predicate = state as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (target as Ref.ObjectRef<Any?>).element = value
                    throw AbortFlowException(this)
                }
            }
            3 -> {
                val action = state as suspend (Any?) -> Unit
                target as FlowCollector<Any?>
                // The action finishes before the value reaches the downstream collector.
                action(value)
                target.emit(value)
            }
            4 -> {
                // The incoming value must be numeric; it is treated as a subscriber count.
                emitStart((value as Number).toInt())
            }
            5 -> {
                val connected = value as Boolean
                state as Ref.BooleanRef
                target as UploadCoordinator
                // Only a false-to-true change triggers a drain, so the sequence false, true, true
                // requests exactly one drain and wakes the channel once.
                if (connected) {
                    if (!state.element) {
                        Log.i("UploadCoordinator", "connectivity restored \u2014 triggering drain loop")
                        target.drainRequestCount.value += 1
                        target.lastDrainRequestAt.value = target.clock.millis()
                        target.wakeChannel.trySend(Unit)
                    }
                }
                // Records every value, including false, so the next true counts as a fresh
                // reconnection.
                state.element = connected
            }
            // Uses the same edge detection as kind 5, but it only signals the revision channel.
            7 -> {
                val connected = value as Boolean
                state as Ref.BooleanRef
                if (connected) {
                    if (!state.element) {
                        (target as FileSyncOrchestrator).revisionChannel.trySend(Unit)
                    }
                }
                state.element = connected
            }
            8 -> {
                target as FlowCollector<Any?>
                value as EventBusEvent
                // Forwards only events whose topic equals the string stored in state.
                if (value.topic == state as String) {
                    target.emit(value)
                }
            }
            // Calls onReconnected once for each false-to-true change.
            9 -> {
                val connected = value as Boolean
                state as Ref.BooleanRef
                if (connected) {
                    if (!state.element) {
                        (target as AppViewModel).onReconnected()
                    }
                }
                state.element = connected
            }
            10 -> {
                val signedIn = value as SignedIn
                state as Ref.BooleanRef
                // A signed-in value sets the flag; a reset happens only when the flag was set and
                // SignedOut then arrives.
                if (signedIn !is SignedInMarker) {
                    if (signedIn == SignedOut) {
                        if (state.element) {
                            state.element = false
                            Log.i("SignInViewModel", "signed_out -> reset password form")
                            target as RecorderViewModel
                            val upadted = SearchQuery()
                            // Replaces the form state with a freshly built default, which clears
                            // what the user had entered.
                            target.uiState.value = upadted
                        }
                    } else {
                        // Any auth value other than the signed-in marker or SignedOut reaches
                        // Checks.fail and changes nothing.
                        Checks.fail()
                        return
                    }
                } else {
                    state.element = true
                }
            }
            14 -> {
                val target2 = (value as Offset).packedValue
                val animatable = state as Animatable<Any, *>
                // Masking the sign bits and comparing with this value tells an unspecified offset.
                val animatableValue = (animatable.value as Offset).packedValue and 0x7fffffff7fffffffL
                // The animation runs only when both offsets are specified and the floats stored in
                // their low 32 bits differ; otherwise the value is snapped.
                if (animatableValue != 9205357640488583168L &&
                    (target2 and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits(((animatable.value as Offset).packedValue and 0xffffffffL).toInt()) !=
                    Float.fromBits((target2 and 0xffffffffL).toInt())
                ) {
                    (target as CoroutineScope).launch {
                        // Animation runs in the given scope so emit returns without waiting for
                        // it, whereas snapTo below suspends the collector.
                        animatable.animateTo(Offset(target2))
                    }
                } else {
                    animatable.snapTo(Offset(target2))
                }
            }
            16 -> {
                val value2 = value as Boolean
                // The dismiss action runs only when true arrives while the state flag is false.
                if (value2 && !(state as MutableState<Boolean>).value) {
                    (target as TranscriptCallbacks).dismissAction.run()
                }
            }
            18 -> {
                val event = value as Interaction
                state as ArrayList<Any?>
                if (event is Focus) {
                    state.add(event)
                } else if (event is Unfocus) {
                    // An Unfocus removes the Focus it pairs with, so several open focuses keep the
                    // flag on until every one is closed.
                    state.remove(event.focus)
                }
                val isEmpty = state.isEmpty()
                // Target becomes true while at least one focus is still open.
                val isEmpty2 = !isEmpty
                (target as MutableState<Boolean>).value = isEmpty2
            }
            else -> throw IllegalArgumentException("MultiCollector kind $kind is not in the build")
        }
    }

    suspend fun emitStart(count: Int) {
        // Counts of zero or below do nothing and leave the flag as it is.
        if (count <= 0) return
        state as Ref.BooleanRef
        // The flag makes sure START is emitted at most once per instance, however many positive
        // counts arrive.
        if (state.element) return
        state.element = true
        (target as FlowCollector<Any?>).emit(SharingCommand.START)
    }

}
