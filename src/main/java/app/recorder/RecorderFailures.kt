// Missing from the tree, written from RecorderClient and the upload code that call them: the interface RecorderClient
// implements, the exception it throws (the upload code names it rpc.RpcException) and the classification of a gRPC
// status into a DetailTab (rpc.RpcFailures.classify there).
package app.recorder

import galsaria.CcRecorder
import io.grpc.Status
import io.grpc.StatusException
import io.grpc.StatusRuntimeException

/** The Recorder calls that RecorderClient makes. */
interface RecorderApi {
    suspend fun startRecording(proto: CcRecorder.RecordingStartedProto): CcRecorder.RecordingInfoProto

    suspend fun completeRecording(proto: CcRecorder.RecordingCompleteProto)

    suspend fun completeUpload(proto: CcRecorder.UploadingCompleteProto)

    suspend fun reportProgress(proto: CcRecorder.ProgressProto): CcRecorder.ProgressResponseProto
}

/** A failed Recorder call, classified. */
class RecorderException(val failure: DetailTab) : Exception(failure.cause.message, failure.cause)

/**
 * Sorts a failed call by its gRPC status: a missing or refused credential is an auth failure; a call that may
 * succeed when tried again (no connection, deadline, overload, abort) is transient; a request the server refuses
 * as it stands is permanent; anything else (UNKNOWN, or an exception without a status) is unknown.
 */
fun classifyFailure(e: Throwable): DetailTab {
    val status = when (e) {
        is StatusException -> e.status
        is StatusRuntimeException -> e.status
        else -> Status.fromThrowable(e)
    }
    return when (status.code) {
        Status.Code.UNAUTHENTICATED, Status.Code.PERMISSION_DENIED -> AuthFailure(e)
        Status.Code.UNAVAILABLE, Status.Code.DEADLINE_EXCEEDED, Status.Code.RESOURCE_EXHAUSTED,
        Status.Code.ABORTED, Status.Code.CANCELLED, Status.Code.INTERNAL -> Transient(e)
        Status.Code.INVALID_ARGUMENT, Status.Code.NOT_FOUND, Status.Code.ALREADY_EXISTS,
        Status.Code.FAILED_PRECONDITION, Status.Code.OUT_OF_RANGE, Status.Code.UNIMPLEMENTED,
        Status.Code.DATA_LOSS -> Permanent(e)
        else -> Unknown(e)
    }
}
