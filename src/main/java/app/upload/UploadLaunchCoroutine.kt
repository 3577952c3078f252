/*
 * Starts the progress receive loop and the audio send loop as sibling coroutines in scope, and
 * returns only the send loop's Job. The receive loop keeps running until its channel closes or
 * scope is cancelled.
 */
package app.upload

import app.recorder.UploadStreamHandle
import ie.AudioSource
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal fun launchUploadLoops(
	scope: CoroutineScope,
	handle: UploadStreamHandle,
	confirmed: AtomicLong,
	self: UploadCoordinator,
	lastPersistTime: Ref.LongRef,
	recordingId: Long,
	input: AudioSource,
	position: Ref.LongRef,
): Job {
	// Receive loop (progress reports)
	scope.launch {
		runProgressReports(
			handle = handle,
			confirmed = confirmed,
			self = self,
			lastPersistTime = lastPersistTime,
			recordingId = recordingId,
		)
	}

	// Send loop (audio chunks)
	return scope.launch {
		// Passing this gives streamUpload the send coroutine's own scope, so its isActive check
		// follows cancellation of the returned Job.
		streamUpload(
			input = input,
			handle = handle,
			position = position,
			self = self,
			recordingId = recordingId,
			scope = this,
		)
	}
}
