// app.grpc.statusOf, missing from the tree: the gRPC status a failure carries (itself or a cause), or null.
package app.grpc

import io.grpc.Status
import io.grpc.StatusException
import io.grpc.StatusRuntimeException

fun statusOf(error: Throwable): Status? {
    var t: Throwable? = error
    while (t != null) {
        if (t is StatusException) return t.status
        if (t is StatusRuntimeException) return t.status
        t = t.cause
    }
    return null
}
