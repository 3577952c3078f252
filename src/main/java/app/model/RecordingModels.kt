// app.model, missing from the tree: the helpers app/sync's wrappers and MappingContinuation call on the app's
// models, written from their callers.
package app.model

import app.chat.LiveRecordingStatus
import app.chat.ServerRecording
import app.chat.User

/** The recording with the live tracker's status, stage text and error laid over it; unchanged without one. */
fun ServerRecording.withLiveStatus(live: LiveRecordingStatus?): ServerRecording =
    if (live == null) this else copy(status = live.status, processingStageText = live.processingStageText, lastError = live.lastError)

/** Whether the user's account [accountId] has the feature toggle [feature] on (app/flow/p.kt's edge_security check). */
fun User.hasFeature(accountId: Long?, feature: String): Boolean =
    accounts.firstOrNull { it.accountId == accountId }?.enabledFeatures?.contains(feature) == true
