// app.audio's recorder states that the tree names but does not hold: the singleton states of the StateMarker
// hierarchy (ActiveState, PausedState and CancellingState carry a time and stand in their own files), the name
// RecorderState for the hierarchy, and RecorderEvent for what the service publishes on its RecorderEventBus
// (the published events are the states RecorderController then shows).
package app.audio

typealias RecorderState = StateMarker

typealias RecorderEvent = StateMarker

/** No recording: the state the recorder starts and ends in. */
object IdleState : StateMarker {
    override fun toString(): String = "Idle"
}

/** A start was asked for (permissions, projection consent) and the service is not yet asked. */
object PreparingState : StateMarker {
    override fun toString(): String = "Preparing"
}

/** The service was sent START_RECORDING and the capture has not begun yet. */
object StartingState : StateMarker {
    override fun toString(): String = "Starting"
}

/** The service was sent STOP_RECORDING and is finishing the file. */
object StoppingState : StateMarker {
    override fun toString(): String = "Stopping"
}

/** A cancelled recording: its files are gone and it was not kept in the store. */
data class RecordingCancelled(val recordingId: Long) : StateMarker

// The same singleton states under the names other callers give them: a start in progress (Running, Paused in the
// update banner's busy check), a stop in progress (Stopped; SavingState on the Record tab), and no recording
// (StoppedState, which the Record tab shows as idle).
typealias Running = StartingState

typealias Paused = StartingState

typealias Stopped = StoppingState

typealias SavingState = StoppingState

typealias StoppedState = IdleState
