// The exception RecorderClient throws for a failed gRPC call, carrying the classified failure. Written from its
// callers (RecorderClient, UploadCoordinator, which catches it as RpcException).
package app.recorder

class RecorderException(val failure: RpcFailure) : Exception(failure.cause.message, failure.cause)
