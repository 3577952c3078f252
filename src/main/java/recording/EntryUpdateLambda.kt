/*
 * Acts as a suspend update function over a RecordingList that rewrites the one entry matching a
 * start time through transform; a missing entry or a thrown error is reported through the Ref
 * holders, and the list comes back unchanged.
 */
package recording

import kotlin.jvm.internal.Ref
import recording.RecordingList as RecordingProto
import recording.RecordingStore as RecordingRepository
import recording.RecordingStore.Companion.toRecord

internal class EntryUpdateLambda(
    private val  notFoundRef: Ref.BooleanRef,
    private val owner: RecordingRepository,
    private val  transform: (RecordingRecord) -> RecordingRecord,
    private val  errorRef: Ref.ObjectRef<Throwable?>,
    private val  targetStartTimeMs: Long,
): suspend (RecordingProto) -> RecordingProto {

    override suspend fun invoke(current: RecordingProto): RecordingProto {
        // With duplicate start times, only the first match is updated.
        val idx = current.entriesList.indexOfFirst { it.onDeviceStartTimeMs == targetStartTimeMs }
        if (idx < 0) {
            notFoundRef.element = true
            return current
        }
        val record = current.entriesList[idx].toRecord()
        val updated: RecordingRecord = try {
            transform(record)
        } catch (t: Throwable) {
            errorRef.element = t
            return current
        }
        return current.toBuilder().setEntries(idx, owner.toProto(updated)).build()
    }
}
