package app.recorder

import galsaria.CcRecorder
import galsaria.RecorderGrpcKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.consumeAsFlow

/**
 * One open gRPC `fileSync` stream as a pair of channels: [outgoing] carries client messages to the
 * server, [incoming] the server's messages (closed normally when the server ends the stream, with
 * the failure when it fails). Written from its user, FileSyncClient.
 */
class SyncWorker(
    val incoming: ReceiveChannel<CcRecorder.FileSyncServerProto>,
    val outgoing: SendChannel<CcRecorder.FileSyncClientProto>,
) {
    companion object {
        /** Opens the stream on [stub] within [scope]. */
        fun open(scope: CoroutineScope, stub: RecorderGrpcKt.RecorderCoroutineStub): SyncWorker {
            val outgoing = Channel<CcRecorder.FileSyncClientProto>(Channel.UNLIMITED)
            val incoming = scope.produce(capacity = Channel.UNLIMITED) {
                try {
                    stub.fileSync(outgoing.consumeAsFlow()).collect { send(it) }
                } finally {
                    outgoing.close()
                }
            }
            return SyncWorker(incoming, outgoing)
        }
    }
}
