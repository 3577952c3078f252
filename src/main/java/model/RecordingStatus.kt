// model.RecordingStatus, missing from the tree: the recording status LibraryComposablesKt's rows show, the
// one app/chat's ServerRecording carries (RecordingState).
package model

typealias RecordingStatus = app.chat.RecordingState
