@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import android.content.Context
import android.util.Log
import animation.Animatable
import animation.TweenSpec
import animation.animatableOf
import animation.linearEasing
import app.audio.IoError
import app.audio.IoErrorMarker
import app.audio.MicBusyError
import app.audio.PermissionError
import app.audio.StateMarker
import app.audio.UnsupportedError
import app.chat.LoadedRecordingState
import app.chat.RecordingState2
import app.documents.DocumentListRepository
import app.eventbus.EventBusEvent
import app.filesync.FileSyncOrchestrator
import app.navigation.AppViewModel
import recorder.HomeViewModel
import app.recorder.tasks.RecordingErrorEvent
import app.recorder.tasks.SnackbarEvent
import app.signin.RecorderViewModel
import app.signin.SearchQuery
import app.document2.TranscriptCallbacks
import app.document2.TranscriptViewModel
import app.transport.SignedIn
import app.transport.SignedInMarker
import app.transport.SignedOut
import app.ui2.MutableState
import app.upload.UploadCoordinator
import collection.MutableObjectList
import concurrency.Checks
import geometry.Offset
import indication.InteractionStateNode
import interaction.DragCancel
import interaction.DragStart
import interaction.DragStop
import interaction.Focus
import interaction.HoverEnter
import interaction.HoverExit
import interaction.Interaction
import interaction.Press
import interaction.PressCancel
import interaction.PressInteraction
import interaction.Release
import interaction.Unfocus
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import material.PressStateNode
import material.RippleAlphaProvider
import material.SnackbarHostState
import node.NodeInvalidation
import ripple.RippleNode
import ripple.defaultTweenSpec
import ru.valvitro.recorder.R
import statelayer.StateLayer

/**
 * Flow collector shared by several operators and screens; [kind] selects the behaviour,
 * [target] and [state] hold what that behaviour works on.
 */
class MultiCollector : FlowCollector<Any?> {
    val kind: Int
    val target: Any?
    val state: Any?

    constructor(target: FlowCollector<Any?>, action: suspend (Any?) -> Unit) {
        kind = 3
        this.target = target
        state = action
    }

    constructor(target: FlowCollector<Any?>, state: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.state = state
    }

    constructor(kind: Int, state: Any?, target: Any?) {
        this.kind = kind
        this.state = state
        this.target = target
    }

    constructor(snackbarHostState: SnackbarHostState, context: Context, viewModel: HomeViewModel) {
        kind = 11
        state = snackbarHostState
        target = context
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                state as Ref.IntRef
                // The first value only bumps the counter and every later value passes through, so
                // exactly one leading value is dropped when the counter starts at 0.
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
                    // Throwing AbortFlowException with this collector as owner stops the upstream
                    // at the first value that fails the predicate. That value is never forwarded.
                    throw AbortFlowException(this)
                }
            }
            2 -> {
                val predicate = state as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (target as Ref.ObjectRef<Any?>).element = value
                    // The first matching value is stored in the target ref, and collection stops
                    // there. If nothing matches, the ref keeps whatever it held before.
                    throw AbortFlowException(this)
                }
            }
            3 -> {
                val action = state as suspend (Any?) -> Unit
                target as FlowCollector<Any?>
                // The action finishes before the value is forwarded, so downstream sees each value
                // only after its action returns.
                action(value)
                target.emit(value)
            }
            4 -> {
                emitStart((value as Number).toInt())
            }
            5 -> {
                val connected = value as Boolean
                state as Ref.BooleanRef
                target as UploadCoordinator
                if (connected) {
                    // Only a false-to-true change wakes the drain loop, and repeated true values
                    // do not. If the ref starts false, the first true counts as a restore.
                    if (!state.element) {
                        Log.i("UploadCoordinator", "connectivity restored \u2014 triggering drain loop")
                        target.drainRequestCount.value += 1
                        target.lastDrainRequestAt.value = target.clock.millis()
                        target.wakeChannel.trySend(Unit)
                    }
                }
                // The flag is stored for false values too, so the next true after a drop fires
                // again.
                state.element = connected
            }
            6 -> {
                val interaction = value as Interaction
                target as InteractionStateNode
                state as MutableObjectList<Any?>
                // End events remove the start object they carry. An end whose start is not in the
                // list leaves it unchanged.
                if (interaction !is HoverEnter && interaction !is Focus && interaction !is Press) {
                    if (interaction is HoverExit) {
                        state.remove(interaction.enter)
                    } else if (interaction is Unfocus) {
                        state.remove(interaction.focus)
                    } else if (interaction is Release) {
                        state.remove(interaction.press)
                    } else if (interaction is PressCancel) {
                        state.remove(interaction.press)
                    }
                } else {
                    state.add(interaction)
                }
                // Flags are rebuilt from the whole list each time, so overlapping interactions
                // keep their bits until their own end events remove them. For example, HoverEnter
                // then Press gives 2 or 4 = 6.
                val content = state.content
                val size = state.size
                // Bit 1: focused, bit 2: hovered, bit 4: pressed.
                var flags = 0
                for (i in 0 until size) {
                    val item = content[i] as Interaction
                    if (item is HoverEnter) {
                        flags = flags or 2
                    } else if (item is Focus) {
                        flags = flags or 1
                    } else if (item is Press) {
                        flags = flags or 4
                    }
                }
                target.interactionFlags.update(flags)
            }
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
                // Only events whose topic equals the string in state are passed on.
                if (value.topic == state as String) {
                    target.emit(value)
                }
            }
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
                if (signedIn !is SignedInMarker) {
                    if (signedIn == SignedOut) {
                        // The form is reset once per change from signed in to SignedOut. Repeated
                        // SignedOut values do nothing until a SignedInMarker sets the flag again.
                        if (state.element) {
                            state.element = false
                            Log.i("SignInViewModel", "signed_out -> reset password form")
                            target as RecorderViewModel
                            val upadted = SearchQuery()
                            target.formState.value = upadted
                        }
                    } else {
                        // Any other SignedIn value is unexpected; it goes to Checks.fail and
                        // leaves the flag as it is.
                        Checks.fail()
                        return
                    }
                } else {
                    state.element = true
                }
            }
            11 -> {
                showErrorSnackbar(value as SnackbarEvent)
            }
            12 -> {
                value as StateMarker
                state as Ref.ObjectRef<Any?>
                if (value is IoErrorMarker) {
                    val cause = value.cause
                    // A repeated cause is reported once. Any non-error state clears the memo, so
                    // the same cause is reported again after a recovery.
                    if (cause != state.element) {
                        (target as HomeViewModel).events.trySend(RecordingErrorEvent(cause))
                        state.element = cause
                    }
                } else {
                    state.element = null
                }
            }
            13 -> {
                collectDistinctSets(value as List<*>)
            }
            14 -> {
                val target2 = (value as Offset).packedValue
                val animatable = state as Animatable
                // Masking the sign bits and comparing with this value tells an unspecified offset.
                val animatableValue = (animatable.value as Offset).packedValue and 0x7fffffff7fffffffL
                // Animate only when both offsets are specified and their low 32 bits differ.
                // Otherwise snap, so an unspecified offset jumps at once. The launch in the target
                // scope keeps emit from waiting for the animation.
                if (animatableValue != 9205357640488583168L &&
                    (target2 and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits(((animatable.value as Offset).packedValue and 0xffffffffL).toInt()) !=
                    Float.fromBits((target2 and 0xffffffffL).toInt())
                ) {
                    (target as CoroutineScope).launch {
                        animatable.animateTo(Offset(target2))
                    }
                } else {
                    animatable.snapTo(Offset(target2))
                }
            }
            15 -> {
                target as FlowCollector<Any?>
                value as RecordingState2
                val recording = when (value) {
                    is LoadedRecordingState -> {
                        // Only the transcript for this view model's recording passes. Other
                        // recordings and non-loaded states emit nothing.
                        if (value.recordingId == (state as TranscriptViewModel).recordingId) value.recording.transcript else null
                    }
                    else -> null
                }
                if (recording != null) {
                    target.emit(recording)
                }
            }
            16 -> {
                val value2 = value as Boolean
                // Fires only when the value is true and the state holds false.
                if (value2 && !(state as MutableState<Boolean>).value) {
                    (target as TranscriptCallbacks).dismissAction.run()
                }
            }
            17 -> {
                value as Interaction
                state as RippleNode
                if (value is PressInteraction) {
                    // Presses that arrive before the node has a valid size are queued rather than
                    // drawn.
                    if (state.hasValidSize) {
                        state.addRipple(value)
                    } else {
                        state.pendingInteractions.add(value)
                    }
                } else {
                    target as CoroutineScope
                    val instance = state.stateLayer
                    val stateLayer = if (instance == null) {
                        val bounded = state.bounded
                        val rippleAlpha = state.rippleAlpha
                        val newInstance = StateLayer()
                        newInstance.bounded = bounded
                        newInstance.rippleAlpha = rippleAlpha
                        newInstance.animatedAlpha = animatableOf(0.0f)
                        newInstance.interactions = ArrayList<Any?>()
                        // The draw is invalidated when the state layer is first created, so it
                        // gets drawn.
                        NodeInvalidation.invalidateDraw(state)
                        state.stateLayer = newInstance
                        newInstance
                    } else {
                        instance
                    }
                    val list = stateLayer.interactions as ArrayList<Any?>
                    when (value) {
                        is HoverEnter -> list.add(value)
                        is HoverExit -> list.remove(value.enter)
                        is Focus -> list.add(value)
                        is Unfocus -> list.remove(value.focus)
                        is DragStart -> list.add(value)
                        is DragStop -> list.remove(value.start)
                        is DragCancel -> list.remove(value.start)
                        else -> return
                    }
                    // The most recent remaining interaction decides the alpha. For example, Focus
                    // then HoverEnter gives 0.08f, and after HoverExit it goes back to 0.1f for
                    // Focus.
                    val last = list.lastOrNull() as Interaction?
                    if (stateLayer.currentInteraction != last) {
                        if (last != null) {
                            (stateLayer.rippleAlpha as RippleAlphaProvider).alpha()
                            val isHover = last is HoverEnter
                            val targetValue = if (isHover) 0.08f else if (last is Focus) 0.1f else if (last is DragStart) 0.16f else 0.0f
                            var animationSpec = defaultTweenSpec
                            if (!isHover) {
                                if (last is Focus) {
                                    animationSpec = TweenSpec(45, easing = linearEasing)
                                } else if (last is DragStart) {
                                    animationSpec = TweenSpec(45, easing = linearEasing)
                                }
                            }
                            val state2 = animationSpec
                            target.launch {
                                stateLayer.animatedAlpha.animateTo(targetValue, state2)
                            }
                        } else {
                            val previous = stateLayer.currentInteraction as Interaction?
                            var state3 = defaultTweenSpec
                            if (previous !is HoverEnter && previous !is Focus && previous is DragStart) {
                                state3 = TweenSpec(150, easing = linearEasing)
                            }
                            target.launch {
                                stateLayer.animatedAlpha.animateTo(0.0f, state3)
                            }
                        }
                        // Stored here so the next change is compared against the interaction now
                        // shown.
                        stateLayer.currentInteraction = last
                    }
                }
            }
            18 -> {
                val event = value as Interaction
                state as ArrayList<Any?>
                if (event is Focus) {
                    state.add(event)
                } else if (event is Unfocus) {
                    state.remove(event.focus)
                }
                // The target is true while at least one Focus has no matching Unfocus.
                val isEmpty = state.isEmpty()
                val isEmpty2 = !isEmpty
                (target as MutableState<Boolean>).value = isEmpty2
            }
            else -> {
                val event2 = value as Interaction
                state as Ref.IntRef
                if (event2 is Press) {
                    state.element++
                } else if (event2 is Release) {
                    state.element--
                } else if (event2 is PressCancel) {
                    state.element--
                }
                // Press events are counted. Two Press and one Release leave 1, which is still
                // pressed. The node is invalidated only when the pressed flag actually flips.
                val shouldFetchHold = state.element > 0
                target as PressStateNode
                if (target.pressed != shouldFetchHold) {
                    target.pressed = shouldFetchHold
                    NodeInvalidation.invalidateNode(target)
                }
            }
        }
    }

    suspend fun emitStart(count: Int) {
        // START is sent on the first positive count only. The flag stops later counts from sending
        // it again.
        if (count <= 0) return
        state as Ref.BooleanRef
        if (state.element) return
        state.element = true
        (target as FlowCollector<Any?>).emit(SharingCommand.START)
    }

    suspend fun collectDistinctSets(list: List<*>) {
        state as Ref.ObjectRef<Set<Any?>?>
        // Nulls are dropped and elements are compared by toString, so values with equal strings
        // count as the same.
        val set = list.asSequence()
            .filter { it != null }
            .map { it.toString() }
            .toSet<Any?>()
        val old = state.element
        // The first list only records a baseline and triggers no refresh.
        if (old == null) {
            state.element = set
            return
        }
        // Refresh only when elements appeared that were not there before.
        if ((set - old).isEmpty()) {
            state.element = set
            return
        }
        val result = (target as DocumentListRepository).refresher.refresh()
        // On a failed refresh the old baseline is kept, so the next emission with the same new
        // elements tries again.
        if (result.isSuccess) {
            state.element = set
        }
    }

    suspend fun showErrorSnackbar(event: SnackbarEvent) {
        val snackbarHostState = state as SnackbarHostState
        val error = event.error
        val context = target as Context
        val message = when (error) {
            PermissionError -> context.getString(R.string.recording_error_permission)
            MicBusyError -> context.getString(R.string.recording_error_mic_busy)
            UnsupportedError -> context.getString(R.string.recording_error_unsupported)
            is IoError -> context.getString(R.string.recording_error_io)
            else -> {
                Checks.fail()
                return
            }
        }
        snackbarHostState.showSnackbar(message)
        Log.v(
            "HomeViewModel",
            "snackbar shown: ${event::class.simpleName} cause=${event.error::class.simpleName}"
        )
    }
}
