/*
 * Sends audio in chunks of up to 128 KiB, each stamped with its byte offset, and waits 200 ms
 * whenever no data is available. It stops on end of source or cancellation, then sends a complete
 * message with the frame count and closes the channel.
 */
package app.upload

import galsaria.CcRecorder.UploadStreamProto
import com.google.protobuf.ByteString
import app.recorder.UploadStreamHandle
import ie.AudioSource
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun streamUpload(
	input: AudioSource,
	handle: UploadStreamHandle,
	position: Ref.LongRef,
	self: UploadCoordinator,
	recordingId: Long,
	scope: CoroutineScope,
) {
	val clock = self.clock
	val buf = ByteArray(128 * 1024)

	while (scope.isActive) {
		var n = input.stream.read(buf)
		if (n <= 0) {
			// A read of zero or less ends the loop only when hasEnded() is true; otherwise it
			// counts as no data yet.
			n = if (input.hasEnded()) -1 else 0
		}

		when {
			n > 0 -> {
				val chunk = UploadStreamProto.newBuilder()
					.setData(ByteString.copyFrom(buf, 0, n))
					.setPosition(position.element)
					.setSendTimestampMs(clock.millis())
					.build()
				handle.send.send(chunk)
				// Position advances after sending, so chunks of 131072 and 500 bytes carry offsets
				// 0 and 131072.
				position.element += n
			}
			n == 0 -> delay(200)
			else -> break
		}
	}

	val frameCount = self.getSampleCount(recordingId)
	val completeProto = UploadStreamProto.newBuilder()
		.setComplete(true)
		.setFrameCount(frameCount.toInt())
		.setSendTimestampMs(clock.millis())
		.build()
	handle.send.send(completeProto)
	handle.send.close(null)
}
