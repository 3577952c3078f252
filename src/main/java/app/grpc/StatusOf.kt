// app.grpc.statusOf, missing from the tree (app/audio/ProgressHeartbeat.kt calls it): the gRPC status a failed call
// carries, looked for along the exception's causes (RecorderClient wraps the gRPC exception in a RecorderException).
package app.grpc

import io.grpc.Status
import io.grpc.StatusException
import io.grpc.StatusRuntimeException

/** The status of the first StatusException or StatusRuntimeException among [error] and its causes, else null. */
fun statusOf(error: Throwable): Status? {
    var e: Throwable? = error
    while (e != null) {
        when (e) {
            is StatusException -> return e.status
            is StatusRuntimeException -> return e.status
        }
        if (e.cause === e) break
        e = e.cause
    }
    return null
}
