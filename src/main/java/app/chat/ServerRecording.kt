/*
 * Describes one recording: ids, label, state, timing, folder and languages. Fields after
 * recordingType default to null, empty or false, so callers may omit them.
 */
package app.chat

import java.time.Instant

data class ServerRecording(
    val recordingId: Long,
    val accountId: Long,
    val label: String?,
    val status: RecordingState,
    val startTime: Instant?,
    val durationMs: Long?,
    val folderId: Long?,
    val languages: List<String>,
    val recordingType: RecordingKind?,
    val mainFileId: Long? = null,
    val processingStageText: String? = null,
    val lastError: String? = null,
    val folderPathSegments: List<String> = emptyList(),
    val locked: Boolean = false
)
