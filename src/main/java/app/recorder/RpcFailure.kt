// The kinds of failure of a gRPC call that RecorderClient and the upload code tell apart (classifyFailure):
// AuthFailure (the session is not accepted), Transient (worth retrying), Permanent (retrying will not help) and
// Unknown (anything else, e.g. the network); each keeps the original Throwable as cause. Written from its callers.
package app.recorder

sealed interface RpcFailure {
    val cause: Throwable
}
