package app.document2

import app.chat.RecordingDocument
import app.chat.RecordingTranscript
import app.chat.SummaryType
import app.common.CommonUtils

object TranscriptFormatter {

    fun formatTranscript(transcript: RecordingTranscript): String {
        val builder = StringBuilder()
        transcript.segments.forEachIndexed { index, segment ->
            if (index > 0) builder.append("\n\n")
            // Falls back to the generic label when the segment has no speaker id, no speaker
            // matches it, or the matched speaker has no name.
            val speaker = segment.speakerId?.let { speakerId ->
                transcript.speakers.firstOrNull { it.speakerId == speakerId }?.speakerName
            } ?: "Участник"
            builder.append(speaker)
            builder.append(" (")
            builder.append(CommonUtils.formatDuration(segment.startMs))
            builder.append(")\n")
            builder.append(segment.text)
        }
        return builder.toString()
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
        return documents.firstOrNull { it.type == SummaryType.SUMMARY }?.slug
            ?: documents.minByOrNull { it.order }?.slug
    }
}
