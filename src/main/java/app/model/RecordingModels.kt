// app.model, missing from the tree: the helper app/sync's wrappers (and MappingContinuation, out of the build) call
// on the app's recordings, written from its callers.
package app.model

import app.chat.LiveRecordingStatus
import app.chat.ServerRecording

/** The recording with the live tracker's status, stage text and error laid over it; unchanged without one. */
fun ServerRecording.withLiveStatus(live: LiveRecordingStatus?): ServerRecording =
    if (live == null) this else copy(status = live.status, processingStageText = live.processingStageText, lastError = live.lastError)

