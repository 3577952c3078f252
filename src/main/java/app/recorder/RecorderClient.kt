/*
 * Implements RecorderApi on a gRPC coroutine stub, covering recording start, recording completion,
 * upload completion, cancellation and progress reports. Each call sets its own deadline through
 * withDeadlineAfter just before it is sent, so earlier calls do not shorten later ones. Each call
 * also runs inside rpc, so callers see gRPC status errors only as RecorderException.
 */
package app.recorder

import galsaria.CcRecorder
import galsaria.RecorderGrpcKt
import io.grpc.StatusException
import io.grpc.StatusRuntimeException
import java.util.concurrent.TimeUnit

class RecorderClient(val stub: RecorderGrpcKt.RecorderCoroutineStub) : RecorderApi {

	// Rethrows gRPC status errors as a RecorderException carrying the classified failure
	private inline fun <T> rpc(block: () -> T): T = try {
		block()
	}catch(e: StatusException) {
		throw RecorderException(classifyFailure(e))
	}catch(e: StatusRuntimeException) {
		throw RecorderException(classifyFailure(e))
	}

	override suspend fun startRecording(proto: CcRecorder.RecordingStartedProto): CcRecorder.RecordingInfoProto =
		rpc { stub.withDeadlineAfter(15, TimeUnit.SECONDS).recordingStarted(proto) }

	override suspend fun completeRecording(proto: CcRecorder.RecordingCompleteProto) {
		rpc {
			stub.withDeadlineAfter(15, TimeUnit.SECONDS).recordingComplete(proto)
		}
	}

	override suspend fun completeUpload(proto: CcRecorder.UploadingCompleteProto) {
		rpc {
			stub.withDeadlineAfter(15, TimeUnit.SECONDS).uploadingComplete(proto)
		}
	}

	/** Closes the server's recording as cancelled (UploadCoordinator.cancelUpload: the user discarded it). */
	suspend fun cancelRecording(recordingId: Long) {
		// The request is built from the recording id alone.
		rpc { stub.withDeadlineAfter(15, TimeUnit.SECONDS).cancelRecording(CcRecorder.CancelRecordingProto.newBuilder().setRecordingId(recordingId).build()) }
	}

	/**
	 * Progress gets a 5-second deadline instead of the 15 seconds the other calls use.
	 */
	override suspend fun reportProgress(proto: CcRecorder.ProgressProto): CcRecorder.ProgressResponseProto =
		rpc { stub.withDeadlineAfter(5, TimeUnit.SECONDS).progress(proto) }

	companion object
}
