package app.chat

/** LiveTranscriptionRepository's snapshot source: the REST service for live transcripts. */
internal typealias LiveTranscriptRecordDataSource = media.AudioSource

/** One file of a live transcript snapshot, as LiveTranscriptionMapper reads it from the server. */
data class LiveFileInfo(
    val fileId: Long,
    val status: LiveFileStatus,
    val lastId: Long,
    val segments: List<LiveTranscriptSegment>,
)

/** Orders live transcript segments by start time, then end time (open ends last). */
class NameComparator : Comparator<LiveTranscriptSegment> {
    override fun compare(a: LiveTranscriptSegment, b: LiveTranscriptSegment): Int =
        compareValuesBy(a, b, { it.startMs }, { it.endMs ?: Long.MAX_VALUE })
}

/**
 * The files of a REST snapshot replace what the snapshot held for them: their state, their segments and
 * the last record id the snapshot covers. Segments already received as events are kept (the state shows
 * those newer than the snapshot); files the snapshot does not name stay as they were.
 */
fun Map<Long, LiveFileState>.applySnapshot(files: List<*>): Map<Long, LiveFileState> {
    val out = LinkedHashMap(this)
    for (file in files.filterIsInstance<LiveFileInfo>()) {
        val old = out[file.fileId]
        out[file.fileId] = LiveFileState(
            file.status,
            file.segments,
            file.lastId,
            old?.eventSegments ?: emptyMap<Long, LiveTranscriptSegment>(),
            maxOf(old?.lastSeenRecordId ?: 0L, file.lastId),
        )
    }
    return out
}

/**
 * One realtime record: a start marks its file in progress, a segment is kept under its record id, a
 * complete or an error sets the file's state. A record already seen (an id not above the last one) is
 * dropped, so a replayed event changes nothing.
 */
@Suppress("UNCHECKED_CAST")
fun Map<Long, LiveFileState>.applyRecord(record: LiveTranscriptRecord): Map<Long, LiveFileState> {
    val old = this[record.recordingFileId]
        ?: LiveFileState(LiveFileStatus.IN_PROGRESS, emptyList<LiveTranscriptSegment>(), 0L, emptyMap<Long, LiveTranscriptSegment>(), 0L)
    if (this.containsKey(record.recordingFileId) && record.recordId <= old.lastSeenRecordId) return this
    val events = old.eventSegments
    val (state, eventSegments) = when (record.recordType) {
        SegmentStatus.START -> LiveFileStatus.IN_PROGRESS to events
        SegmentStatus.SEGMENT -> old.state to (record.segment?.let { events + (record.recordId to it) } ?: events)
        SegmentStatus.COMPLETE -> LiveFileStatus.COMPLETE to events
        SegmentStatus.ERROR -> LiveFileStatus.ERROR to events
    }
    return LinkedHashMap(this).also {
        it[record.recordingFileId] = LiveFileState(state, old.snapshotSegments, old.snapshotLastId, eventSegments, record.recordId)
    }
}
