package app.status

import app.chat.RecordingState

/** Whether a recording's status is one processing never leaves: done, or failed for good. */
fun isFinalStatus(status: RecordingState): Boolean =
    status == RecordingState.COMPLETED || status == RecordingState.ERROR
