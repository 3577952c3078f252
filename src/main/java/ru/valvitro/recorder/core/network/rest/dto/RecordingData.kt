/*
 * Describes one recording as a JSON object with snake_case keys, mapped to Kotlin properties by
 * kotlinx.serialization for decoding and encoding.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.json.JsonElement
import app.dto.RecordingSource
import app.dto.RecordingStatus
import app.dto.RecordingType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With the default Json settings, the ten leading properties have no default, so each key must
 * appear in the input (JSON null is accepted where the type is nullable), while later keys may be
 * left out and take their defaults. recorderOnline, allowLanguageChange and hasVideo default to
 * false: a missing key reads as false, but an explicit null stays null. Defaults are not written
 * on encode unless encodeDefaults is on. extraData keeps arbitrary values as raw JsonElement
 * trees.
 */
@Serializable
data class RecordingData(
    @SerialName("recording_id") val recordingId: Long,
    @SerialName("account_id") val accountId: Long,
    @SerialName("satellite_name") val satelliteName: String?,
    @SerialName("status") val status: RecordingStatus,
    @SerialName("label") val label: String?,
    @SerialName("start_time") val startTime: String?,
    @SerialName("duration_ms") val durationMs: Long?,
    @SerialName("creator_user_id") val creatorUserId: Long?,
    @SerialName("recording_type") val recordingType: RecordingType?,
    @SerialName("folder_id") val folderId: Long,
    @SerialName("main_file_id") val mainFileId: Long? = null,
    @SerialName("folder_path") val folderPath: String? = null,
    @SerialName("folder") val folder: List<FolderPathItem>? = null,
    @SerialName("last_error") val lastError: String? = null,
    @SerialName("processing_stage_text") val processingStageText: String? = null,
    @SerialName("summary_template") val summaryTemplate: String? = null,
    @SerialName("shared_link") val sharedLink: SharedLinkData? = null,
    @SerialName("can_edit") val canEdit: Boolean? = null,
    @SerialName("recorder_online") val recorderOnline: Boolean? = false,
    @SerialName("client_files_size") val clientFilesSize: Long? = null,
    @SerialName("client_uploaded_size") val clientUploadedSize: Long? = null,
    @SerialName("source") val source: RecordingSource? = null,
    @SerialName("languages") val languages: List<String>? = null,
    @SerialName("allow_language_change") val allowLanguageChange: Boolean? = false,
    @SerialName("document_slug") val documentSlug: String? = null,
    @SerialName("extra_data") val extraData: Map<String, JsonElement>? = null,
    @SerialName("has_video") val hasVideo: Boolean? = false,
    @SerialName("video_storage_bytes") val videoStorageBytes: Long? = null,
)
