package app.chat

import dto.DocumentTypeDto
import dto.RecordingTypeDto
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import mapping.toRecordingStatus
import app.common.HttpErrorException
import time.parseInstant
import transcript.recordingIdOrNull
import transcript.toTranscript

/**
 * Loads the document list for [recordingId].
 *
 * State machine:
 * - destination state for [recordingId] is Loading/Loaded/Failed → treated as "already-current"
 * - already-current → fetch in place without flipping state to Loading
 * - different state (or Idle) → set state to Loading then fetch
 *
 * 404 on fetch is rewritten to Loaded(emptyList) and reported as success.
 * Other failures write Failed(recordingId) only when the call is not already-current.
 */
internal suspend fun DocumentsRepository.syncDocuments(recordingId: Long): Result<Unit> {
    val current = state.value
    val currentRecordingId = when (current) {
        DocumentsState.Idle -> null
        is DocumentsState.Loading -> current.recordingId
        is DocumentsState.Loaded -> current.recordingId
        is DocumentsState.Failed -> current.recordingId
    }
    // Idle maps to null, so it never counts as current; any other state holding the same id does,
    // even Failed.
    val alreadyCurrent = currentRecordingId != null && currentRecordingId == recordingId
    // Skipping Loading keeps already-loaded documents in state while refreshing, which the merge
    // below reads back.
    if (!alreadyCurrent) {
        state.value = DocumentsState.Loading(recordingId)
    }

    // Suspends until the session has a non-null account id.
    val accountId = session.accountId.filterNotNull().first()
    return safeCall { serviceCall1(accountId, recordingId) }.fold(
        onSuccess = { list ->
            // Documents without a slug are skipped.
            val domainDocs = list.mapNotNull { meta ->
                val slug = meta.slug ?: return@mapNotNull null
                // Any other DTO type, including one added later, becomes UNKNOWN instead of
                // failing the load.
                val type = when (meta.type) {
                    DocumentTypeDto.SUMMARY -> DocumentType.SUMMARY
                    DocumentTypeDto.ACTION_POINTS -> DocumentType.ACTION_POINTS
                    DocumentTypeDto.FORMATTED_TRANSCRIPTION -> DocumentType.FORMATTED_TRANSCRIPTION
                    DocumentTypeDto.AUTO_GENERATED -> DocumentType.AUTO_GENERATED
                    else -> DocumentType.UNKNOWN
                }
                RecordingDocument(
                    slug,
                    meta.title,
                    meta.description,
                    type,
                    meta.order?.toInt() ?: 0,
                    updatedAt = meta.updatedAt
                )
            }.sortedBy { it.documentOrder }
            // Preserve loaded content of documents whose updatedAt hasn't changed.
            val merged = if (alreadyCurrent) {
                // State is re-read after the network call. If it is not Loaded for this refresh,
                // no content is carried over.
                val existing = (state.value as? DocumentsState.Loaded)?.documents.orEmpty()
                if (existing.isEmpty()) domainDocs
                else {
                    val byslug = existing.associateBy { it.slug }
                    domainDocs.map { doc ->
                        val prev = byslug[doc.slug]
                        // Content is reused only when updatedAt is equal; any change drops it so
                        // it is loaded again.
                        if (prev != null && prev.content != null && prev.updatedAt == doc.updatedAt) {
                            doc.withContent(prev.content)
                        } else doc
                    }
                }
            } else domainDocs
            state.value = DocumentsState.Loaded(recordingId, merged)
            Result.success(Unit)
        },
        onFailure = { t ->
            if (t is HttpErrorException && t.code == 404) {
                // A 404 means the recording has no documents. It replaces any documents already
                // shown, even on a refresh.
                state.value = DocumentsState.Loaded(recordingId, emptyList())
                Result.success(Unit)
            } else {
                // On a failed refresh of the current recording, the previous state, such as
                // Loaded, stays as it was.
                if (!alreadyCurrent) {
                    state.value = DocumentsState.Failed(recordingId)
                }
                Result.failure(t)
            }
        }
    )
}

/**
 * Refreshes recording metadata for [recordingId] + folder path.
 *
 * State machine:
 * - destination state for [recordingId] is Loading/Loaded/NotFound/Failed → already-current
 * - already-current → fetch in place, no state flip
 * - different state / Idle → Loading then fetch
 * - 404 on server call → NotFound(recordingId), reported as success
 * - other failure when not already-current → Failed(recordingId)
 */
internal suspend fun RecordingDetailRepository.syncRecording(recordingId: Long): Result<Unit> {
    val prev = state.value
    val currentRecordingId = when (prev) {
        RecordingState.Idle -> null
        is RecordingState.Loading -> prev.recordingId
        is RecordingState.Loaded -> prev.recordingId
        is RecordingState.NotFound -> prev.recordingId
        is RecordingState.Failed -> prev.recordingId
    }
    // Same rule as for documents: a matching id in any non-Idle state skips the Loading step.
    val alreadyCurrent = currentRecordingId != null && currentRecordingId == recordingId
    if (!alreadyCurrent) {
        state.value = RecordingState.Loading(recordingId)
    }

    val accountId = session.accountId.filterNotNull().first()
    return safeCall { serviceCall3(accountId, recordingId) }.fold(
        onSuccess = { data ->
            val type = when (data.type) {
                // This when has no else branch, so it must cover every RecordingTypeDto value. A
                // missing type stays null.
                null -> null
                RecordingTypeDto.AUDIO_NOTE -> RecordingType.AUDIO_NOTE
                RecordingTypeDto.AUDIO_MEETING -> RecordingType.AUDIO_MEETING
                RecordingTypeDto.UNKNOWN -> RecordingType.UNKNOWN
                RecordingTypeDto.VIDEO_MEETING -> RecordingType.VIDEO_MEETING
            }
            // The root folder and entries without an id are not part of the shown path.
            val folderSegments = data.folderPath
                ?.filterNot { it.id == 0L || it.name == "Root" }
                ?.map { FolderPathSegment(it.name, it.id) }
                .orEmpty()
            val recording = ServerRecording(
                data.id,
                data.ownerId,
                data.title,
                toRecordingStatus(data.status),
                data.createdAt?.let { parseInstant(it) },
                data.duration,
                data.fileSize,
                data.speakers ?: emptyList(),
                type,
                data.folderId,
                data.language,
                data.description,
                folderSegments
            )
            state.value = RecordingState.Loaded(
                recordingId = recordingId,
                recording = recording
            )
            Result.success(Unit)
        },
        onFailure = { t ->
            if (t is HttpErrorException && t.code == 404) {
                // Replaces a Loaded recording too, so a recording deleted on the server stops
                // being shown.
                state.value = RecordingState.NotFound(recordingId)
                Result.success(Unit)
            } else {
                if (!alreadyCurrent) {
                    state.value = RecordingState.Failed(recordingId)
                }
                Result.failure(t)
            }
        }
    )
}

/**
 * Refreshes the transcript for [recordingId].
 *
 * State machine:
 * - destination state already refers to [recordingId] → already-current
 * - already-current → fetch in place, no state flip
 * - different state / Idle → Loading then fetch
 * - 404 on fetch → NotReady(recordingId), reported as success
 * - other failure when not already-current → Failed(recordingId)
 */
internal suspend fun TranscriptsRepository.syncTranscript(recordingId: Long): Result<Unit> {
    // Any state whose recording id matches counts as current.
    val currentRecordingId = state.value.recordingIdOrNull()
    val alreadyCurrent = currentRecordingId != null && currentRecordingId == recordingId
    if (!alreadyCurrent) {
        state.value = TranscriptState.Loading(recordingId)
    }

    val accountId = session.accountId.filterNotNull().first()
    return safeCall { serviceCall5(accountId, recordingId) }.fold(
        onSuccess = { data ->
            state.value = TranscriptState.Loaded(recordingId, data.toTranscript())
            Result.success(Unit)
        },
        onFailure = { t ->
            if (t is HttpErrorException && t.code == 404) {
                // A 404 here means the transcript is not ready yet, not that it failed.
                state.value = TranscriptState.NotReady(recordingId)
                Result.success(Unit)
            } else {
                if (!alreadyCurrent) {
                    state.value = TranscriptState.Failed(recordingId)
                }
                Result.failure(t)
            }
        }
    )
}
