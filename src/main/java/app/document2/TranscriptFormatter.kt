package app.document2

import app.chat.RecordingDocument
import app.chat.RecordingTranscript
import app.chat.SummaryType

object TranscriptFormatter {

    fun formatTranscript(transcript: RecordingTranscript): String {
        val builder = StringBuilder()
        transcript.segments.forEachIndexed { index, segment ->
            if (index > 0) builder.append("\n\n")
            // Falls back to the generic label when the segment has no speaker id, no speaker
            // matches it, or the matched speaker has no name.
            val speaker = segment.speakerId?.let { speakerId ->
                transcript.speakers.firstOrNull { it.id == speakerId }?.name
            } ?: "Участник"
            builder.append(speaker)
            builder.append(" (")
            builder.append(formatDuration(segment.startMs))
            builder.append(")\n")
            builder.append(segment.text)
        }
        return builder.toString()
    }

    /**
     * app.common.CommonUtils.formatDuration (CommonUtils stays out of the build: its other members
     * reach library internals): 3_725_000 gives "1:02:05" and 65_000 gives "1:05"; negatives count as 0.
     */
    private fun formatDuration(millis: Long): String {
        val totalSeconds = (millis / 1000).coerceAtLeast(0L)
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format("%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%d:%02d", minutes, seconds)
        }
    }

    /**
     * Chooses the summary document shown in the Summary tab.
     *
     * Preference order: the caller's [selectedSlug] if still present; else the
     * first [SummaryType.SUMMARY]-typed document; else the document with the lowest
     * [app.chat.RecordingDocument.order]; else null.
     */
    fun selectPreferredSource(
        selectedSlug: String?,
        documents: List<RecordingDocument>
    ): String? {
        if (selectedSlug != null && documents.any { it.slug == selectedSlug }) {
            return selectedSlug
        }
        return documents.firstOrNull { it.role == SummaryType.SUMMARY }?.slug
            ?: documents.minByOrNull { it.order }?.slug
    }
}
