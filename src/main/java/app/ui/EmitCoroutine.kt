/*
 * Runs two suspend lambdas, chosen by `variant`, as small state machines driven by resumeLabel.
 * Variant 0 applies a StateAction to the state held by a ProgressState and suspends if that action
 * does. Variant 1 receives a flow collector and an array of nine combined values. It maps the
 * recorder state and its companions to one UI state object and emits it. invoke builds a new
 * instance for each call, so the label and fields of a running coroutine are not reused.
 */
package app.ui

import app.audio.CancellingState
import app.audio.ErrorResult
import app.audio.PausedState
import app.audio.PreparingState
import app.audio.SavingState
import app.audio.StateMarker
import app.audio.StoppedState
import app.audio.TimedState
import app.base.ResultChecks
import app.coroutine.Continuation
import app.coroutine.CoroutineSingletons
import app.coroutine.SuspendLambda
import app.flow.FlowCollector
import app.compose.ErrorLogger
import app.repository.RecordingRepository
import app.document.UploadPolicy
import recorder.IdleState
import recorder.LiveFeedState
import recorder.PermissionState
import app.screen.PreparingUiState
import app.screen.RecordingState
import app.screen.SavingUiState
import app.settings.SettingsRecord

class EmitCoroutine : SuspendLambda, (Any?, Any?, Any?) -> Any? {

    /**
     * Label 0 starts the body and label 1 resumes after the single suspension point. Any other
     * value throws IllegalStateException.
     */
    var resumeLabel: Int = 0
    val variant: Int
    var source: Any? = null
    /**
     * Holds the StateAction in variant 0 or the array of combined values in variant 1.
     */
    var action: java.io.Serializable? = null

    constructor(progressState: ProgressState, transform: StateAction, continuation: Continuation<Any?>?) : super(3, continuation) {
        variant = 0
        this.source = progressState
        this.action = transform
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        if (variant == 0) {
            // The captured ProgressState and action are copied into the new instance; p1 and p2
            // are ignored.
            return EmitCoroutine(source as ProgressState, action as StateAction, p3 as Continuation<Any?>?).invokeSuspend(Unit)
        }
        // Fresh instance per call: the collector and the combined values of this emission
        val coroutine = EmitCoroutine(3, p3 as Continuation<Any?>?)
        // p1 must be the downstream FlowCollector and p2 the array of combined values.
        coroutine.source = p1 as FlowCollector<Any?>
        coroutine.action = p2 as Array<Any?>
        return coroutine.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (variant == 0) {
            when (resumeLabel) {
                0 -> {
                    ResultChecks.throwOnFailure(result)
                    val input = (source as ProgressState).state
                    val transform = action as StateAction
                    // The label is set to 1 before the call, so a resume after suspension enters
                    // the branch that only checks the result.
                    resumeLabel = 1
                    val outcome = transform.invoke(input, this)
                    if (outcome === CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return outcome
                    }
                }
                // When resumed after suspension, the result is checked for failure and the body
                // returns Unit.
                1 -> ResultChecks.throwOnFailure(result)
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            return Unit
        }

        when (resumeLabel) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val collector = source as FlowCollector<Any?>
                val bundle = action as Array<Any?>
                // Array positions are fixed by the upstream producer. A different order would make
                // these casts throw.
                val recorderState = bundle[0] as StateMarker
                val permission = bundle[1] as PermissionState
                val selection = bundle[2] as RecordingRepository
                val showPermissionRequest = bundle[3] as Boolean
                val settings = bundle[4] as SettingsRecord
                val headsetEnabled = settings.recordDeviceSounds
                val deviceOptions = bundle[5] as List<*>
                val micRecording = bundle[6] as Boolean
                val uploadStatus = bundle[7] as LiveFeedState
                val lastRecordingMs = bundle[8] as Long?
                val uploadEnabled = selection is UploadPolicy

                // The checks run in order. Stopped and ErrorResult both yield IdleState, which
                // differ only in errorMessage (null or the cause).
                val emitted = when {
                    recorderState == StoppedState -> IdleState(
                        errorMessage = null,
                        permissionState = permission,
                        canPickUpload = uploadEnabled,
                        showPermissionRequest = showPermissionRequest,
                        headsetEnabled = settings.headsetMode,
                        headsetSystemActive = headsetEnabled && micRecording,
                        headsetSoundComplete = micRecording
                    )

                    recorderState == PreparingState -> PreparingUiState

                    // Every TimedState maps to RecordingState. `paused` and `cancelling` are true
                    // only for the PausedState and CancellingState subtypes.
                    recorderState is TimedState -> RecordingState(
                        startedAtMs = recorderState.getStartedAtMs(),
                        permissionState = permission,
                        paused = recorderState is PausedState,
                        cancelling = recorderState is CancellingState,
                        canPickUpload = uploadEnabled,
                        showPermissionRequest = showPermissionRequest,
                        deviceOptions = deviceOptions,
                        postProcessPhase = lastRecordingMs,
                        liveTranscript = uploadStatus
                    )

                    recorderState == SavingState -> SavingUiState

                    recorderState is ErrorResult -> IdleState(
                        errorMessage = recorderState.cause,
                        permissionState = permission,
                        canPickUpload = uploadEnabled,
                        showPermissionRequest = showPermissionRequest,
                        headsetEnabled = settings.headsetMode,
                        headsetSystemActive = headsetEnabled && micRecording,
                        headsetSoundComplete = micRecording
                    )

                    else -> {
                        // An unmatched state logs and returns null without emitting anything.
                        ErrorLogger.noWhenBranchMatched()
                        return null
                    }
                }

                // The references are dropped before the suspension point, so this coroutine does
                // not hold the collector or the array while emit is suspended.
                source = null
                action = null
                resumeLabel = 1
                val outcome = collector.emit(emitted, this)
                if (outcome === CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return outcome
                }
            }
            1 -> ResultChecks.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * The variant-1 constructor leaves source and action null; invoke fills them before starting.
     */
    constructor(arity: Int, continuation: Continuation<Any?>?) : super(arity, continuation) {
        variant = 1
    }
}
