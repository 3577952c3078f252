// Classifies a failed gRPC call by its status code (RecorderClient's classifyFailure, UploadCoordinator's
// RpcFailures.classify). Written from its callers.
package app.recorder

import io.grpc.Status
import io.grpc.StatusException
import io.grpc.StatusRuntimeException

object RpcFailures {
    @JvmStatic
    fun classify(e: Throwable): RpcFailure {
        val status = when (e) {
            is StatusException -> e.status
            is StatusRuntimeException -> e.status
            else -> return Unknown(e)
        }
        return when (status.code) {
            Status.Code.UNAUTHENTICATED -> AuthFailure(e)
            Status.Code.UNAVAILABLE, Status.Code.DEADLINE_EXCEEDED, Status.Code.RESOURCE_EXHAUSTED,
            Status.Code.ABORTED, Status.Code.INTERNAL, Status.Code.CANCELLED -> Transient(e)
            Status.Code.INVALID_ARGUMENT, Status.Code.NOT_FOUND, Status.Code.ALREADY_EXISTS,
            Status.Code.PERMISSION_DENIED, Status.Code.FAILED_PRECONDITION, Status.Code.OUT_OF_RANGE,
            Status.Code.UNIMPLEMENTED, Status.Code.DATA_LOSS -> Permanent(e)
            else -> Unknown(e)
        }
    }
}

fun classifyFailure(e: Throwable): RpcFailure = RpcFailures.classify(e)
