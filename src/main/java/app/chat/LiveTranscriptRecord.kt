/*
 * Bundles recording ids, a segment status and an optional transcript segment.
 */
package app.chat

data class LiveTranscriptRecord(
    val recordingId: Long,
    val recordingFileId: Long,
    val recordId: Long,
    val recordType: SegmentStatus,
    val segment: LiveTranscriptSegment?,
)
