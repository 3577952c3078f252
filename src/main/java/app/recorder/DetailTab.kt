// app.recorder.DetailTab, missing from the tree: the classified failure of a Recorder gRPC call, which the failure
// classes beside it (AuthFailure, Permanent, Transient, Unknown) implement; the upload code names it rpc.RpcFailure.
package app.recorder

/** Why a Recorder call failed, with the exception that told of it. */
sealed interface DetailTab {
    val cause: Throwable
}
