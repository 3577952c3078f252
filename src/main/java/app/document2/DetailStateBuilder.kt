package app.document2

import app.chat.FailedRecordingState2
import app.chat.Loaded as TranscriptLoaded
import app.chat.LoadedRecordingState
import app.chat.LoadedState as DocumentsLoaded
import app.chat.NotFoundRecordingState
import app.chat.RecordingDocument
import app.chat.RecordingState
import app.chat.SummaryType
import app.chat.FolderPathSegment
import app.chat.state.ChatConversationState

/**
 * The combine block of TranscriptViewModel.combinedState: builds the screen's state from the
 * recording, its transcript, its documents, the playback snapshot and the view model's flags.
 *
 * Written here for the view model: the tree's builder (app/recording3/TranscriptStateLambda, kind 1)
 * is written against state types the tree lacks (transcript.*, data.*), while the screen
 * (RecordingDetailContent) reads these types; the rules are the same:
 * - until the recording of the current request is loaded the screen shows Loading; a missing one
 *   NotFound, a failed load Error;
 * - the active segment is the one covering the playback position (an open-ended segment runs to
 *   the next start);
 * - the formatted transcription is never listed among the documents; a blank body is empty, one
 *   holding "animateTransform" is still generating, a missing body is loading or failed.
 */
class DetailStateBuilder(
    private val viewModel: TranscriptViewModel,
) : suspend (Any?, Any?, Any?, PlaybackState, DetailVmFlags) -> DetailMode {

    override suspend fun invoke(
        recordingState: Any?,
        transcriptState: Any?,
        documentsState: Any?,
        playback: PlaybackState,
        flags: DetailVmFlags,
    ): DetailMode {
        val requestId = viewModel.activeRequestId
        val loaded = when (recordingState) {
            is LoadedRecordingState -> if (recordingState.recordingId == requestId) recordingState else return DetailMode.Loading
            is NotFoundRecordingState -> return if (recordingState.recordingId == requestId) DetailMode.NotFound else DetailMode.Loading
            is FailedRecordingState2 -> return if (recordingState.recordingId == requestId) DetailMode.Error else DetailMode.Loading
            else -> return DetailMode.Loading
        }
        val recording = loaded.recording

        val transcript: TranscriptSource = when {
            transcriptState is TranscriptLoaded && transcriptState.recordingId == requestId ->
                LoadedTranscript(transcriptState.transcript.segments, transcriptState.transcript.speakers)
            recording.status == RecordingState.ERROR -> TranscriptFailed
            recording.status != RecordingState.COMPLETED -> TranscriptProcessing
            else -> TranscriptLoading
        }

        var activeSegmentIndex: Int? = null
        if (transcript is LoadedTranscript) {
            @Suppress("UNCHECKED_CAST")
            val segments = transcript.segments as List<app.chat.TranscriptSegment>
            val position = playback.positionMs
            for (index in segments.indices) {
                val start = segments[index].startMs
                val end = segments[index].endMs ?: segments.getOrNull(index + 1)?.startMs ?: Long.MAX_VALUE
                if (start <= position && position < end) {
                    activeSegmentIndex = index
                    break
                }
            }
        }

        var listFailed = false
        val sections = ArrayList<DocumentSectionState>()
        if (documentsState is DocumentsLoaded && documentsState.recordingId == requestId) {
            @Suppress("UNCHECKED_CAST")
            for (document in documentsState.documents as List<RecordingDocument>) {
                if (document.role == SummaryType.FORMATTED_TRANSCRIPTION) continue
                val body = document.content
                val content: DocumentContent = when {
                    body == null -> if (flags.docContentFailures.contains(document.slug)) FailedDocument else DocumentLoading
                    body.isBlank() -> EmptyDocument
                    body.contains("animateTransform") -> GeneratingDocument
                    else -> Loaded(body)
                }
                sections.add(DocumentSectionState(document, content))
            }
        } else if (documentsState is app.chat.LoadState && documentsState !is app.chat.LoadingState && documentsState != app.chat.LoadState.Idle) {
            listFailed = true
        }
        val selectedSlug = TranscriptFormatter.selectPreferredSource(flags.selectedSlug, sections.map { it.meta })
        val summary = SummaryTabState(sections, selectedSlug, listFailed, flags.editor, flags.pickerExpanded)

        val breadcrumbs = recording.folderPathSegments.mapIndexed { index, name ->
            FolderPathSegment(if (index == recording.folderPathSegments.lastIndex) recording.folderId ?: 0L else 0L, name)
        }
        val chat = ChatConversationState(emptyList(), flags.chatInput, flags.chatSending, flags.chatFailed)
        val processingActive = recording.status != RecordingState.COMPLETED && recording.status != RecordingState.ERROR

        return LoadedState(
            recording,
            breadcrumbs,
            playback,
            flags.audioSource,
            transcript,
            activeSegmentIndex,
            summary,
            processingActive,
            flags.updatesStalled,
            flags.autoScrollSuppressed,
            flags.selectedTab,
            flags.generate,
            chat,
            flags.speakerRename,
            flags.moveSheet,
        )
    }
}
