/*
 * Display fields for one recording; toRecordingRow derives timeText (HH:mm, e.g. 09:05) and date
 * from the start time in the system zone.
 */
package app.recording3

import java.time.LocalDate
import app.chat.RecordingState

data class RecordingRowItem(
    val recordingId: Long,
    val label: String?,
    val status: RecordingState,
    val timeText: String,
    val languageText: String?,
    val durationMs: Long?,
    val date: LocalDate? = null,
    val isVideo: Boolean = false,
    val locked: Boolean = false,
) {

}
