/*
 * Consumes progress responses until the receive channel closes, updating confirmed on every
 * response but persisting bytesUploaded at most once per 2000 ms.
 */
package app.upload

import app.recorder.UploadStreamHandle
import kotlin.jvm.internal.Ref
import java.util.concurrent.atomic.AtomicLong

internal suspend fun runProgressReports(
	handle: UploadStreamHandle,
	confirmed: AtomicLong,
	self: UploadCoordinator,
	lastPersistTime: Ref.LongRef,
	recordingId: Long,
) {
	for (resp in handle.recv) {
		confirmed.set(resp.confirmedPosition)
		val now = self.clock.millis()
		// For example, with the last write at 10000 and now at 11500 the store is skipped; at
		// 12000 it is written.
		if (now - lastPersistTime.element >= 2000) {
			lastPersistTime.element = now
			val proto = resp
			self.store.update(recordingId) {
				it.copy(bytesUploaded = proto.confirmedPosition)
			}
		}
	}
}
