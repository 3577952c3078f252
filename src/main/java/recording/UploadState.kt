// recording.UploadState, missing from the tree: the upload state of a stored recording, with the variants RecordingStore persists.
package recording

/**
 * Upload state of a stored recording. RecordingStore writes each object as its name; a failure
 * ([FailedStatus]) and a string it does not know ([UnknownRawValue]) carry their own value. Not
 * sealed: the Java UnknownRawValue implements it, and javac refuses a class a sealed type does not
 * permit.
 */
interface UploadState {
    data object PENDING : UploadState

    data object STARTED : UploadState

    data object UPLOADING : UploadState

    data object UPLOADED : UploadState

    data object COMPLETED : UploadState

    data object CANCELLED : UploadState
}
