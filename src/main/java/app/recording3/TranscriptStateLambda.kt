/*
 * Turns several upstream states into one screen state, either for a library view or for a
 * transcript view, chosen by the variant given at construction. The invoke operator casts its five
 * untyped arguments to the types the chosen builder expects, so callers must pass them in the
 * order the builder's parameters list them. A wrong type fails with a ClassCastException. The
 * library builder merges listed recordings, pending uploads, folder documents and the folder tree
 * into sections, breadcrumbs and a combined page count. The transcript builder maps load, job,
 * document, playback and chat state into a LoadedTranscript, or into a loading, not-found or error
 * state. Both builders read from the receiver, cast to the view model type that matches the
 * variant.
 */
package app.recording3

import androidx.lifecycle.s0_2
import chat.ChatMessageItem
import chat.ChatState
import data.DocumentType
import data.DocumentsGenerating
import data.DocumentsLoaded
import data.DocumentsState
import app.chat.FailedRecordingState
import app.chat.FolderDocumentsState
import app.chat.FolderNode
import app.chat.FolderTreeRoot
import data.IdleRecordingState
import app.chat.LoadedRecordingState
import app.chat.LoadingRecordingState
import app.chat.NotFoundRecordingState
import data.RecordingLoadState
import app.chat.RecordingsState
import app.chat.SpeakerRole
import data.TranscriptionJobCompleted
import data.TranscriptionJobFailed
import data.TranscriptionJobIdle
import data.TranscriptionJobQueued
import data.TranscriptionJobRunning
import data.TranscriptionJobState
import java.time.Instant
import java.time.ZoneId
import recording2.PendingUpload
import recording.UploadState
import transcript.AnimatedDocumentContent
import transcript.DocumentItem
import transcript.DocumentsPanel
import transcript.EmptyDocumentContent
import transcript.GeneratingDocumentContent
import app.document2.LoadedTranscript
import transcript.MissingDocumentContent
import app.document2.PlaybackState
import transcript.TextDocumentContent
import transcript.TranscriptError
import transcript.TranscriptLoading
import transcript.TranscriptNotFound
import transcript.TranscriptUiFlags
import app.document2.TranscriptViewModel
import transcript.TranscriptionFailed
import transcript.TranscriptionIdle
import transcript.TranscriptionInProgress
import transcript.TranscriptionQueued
import transcript.TranscriptionStatus
import util.Strings

/**
 * Receiver and variant are fixed for the object's life; variant 0 builds library state and any
 * other value builds transcript state.
 */
class TranscriptStateLambda(
    private val receiver: s0_2,
    private val variant: Int,
) : suspend (Any?, Any?, Any?, Any?, Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any = when (variant) {
        0 -> doBuildLibraryState(
            recordingsState = p1 as RecordingsState,
            folderTree = p2 as FolderTreeRoot?,
            pendingUploads = p3 as List<PendingUpload>,
            documentsState = p4 as FolderDocumentsState,
            flags = p5 as LibraryUiFlags,
        )

        else -> doBuildTranscriptState(
            loadState = p1 as RecordingLoadState,
            jobState = p2 as TranscriptionJobState,
            documentsState = p3 as DocumentsState,
            playback = p4 as PlaybackState,
            flags = p5 as TranscriptUiFlags,
        )
    }

    private fun doBuildLibraryState(
        recordingsState: RecordingsState,
        folderTree: FolderTreeRoot?,
        pendingUploads: List<PendingUpload>,
        documentsState: FolderDocumentsState,
        flags: LibraryUiFlags,
    ): Any {
        // This cast fails unless variant 0 was paired with a LibraryViewModel receiver.
        val viewModel = receiver as LibraryViewModel
        val excludedIds = recordingsState.excludedIds
        val folderId = recordingsState.folderId
        val recordings = recordingsState.recordings
        // Ids of recordings already listed, so an upload whose server recording is already shown
        // is not listed a second time.
        val recordingIds = HashSet<Long>()
        for (recording in recordings) {
            recordingIds.add(recording.id)
        }

        // Uploads that have not yet shown up among the listed recordings
        val inFlightItems = pendingUploads.asSequence()
            .filter { it.uploadState != UploadState.COMPLETED }
            .filter { it.serverRecordingId !in excludedIds && it.serverRecordingId !in recordingIds }
            .sortedByDescending { it.onDeviceStartTimeMs }
            .map { viewModel.toInFlightRow(it) }
            .toList()

        // Calendar days are taken in the device's default zone from the view model's clock, so
        // grouping follows the local date, not the UTC date.
        val today = viewModel.clock.instant().atZone(ZoneId.systemDefault()).toLocalDate()
        val yesterday = today.minusDays(1L)
        // Keys are inserted in the order the recordings list first reaches each day; the sort
        // below reorders sections, while rows inside a section keep the list order.
        val groups = LinkedHashMap<SectionHeader, MutableList<RecordingRow>>()
        for (recording in recordings) {
            val createdAt = recording.createdAt
            val header: SectionHeader = if (createdAt == null) {
                NoDateHeader
            } else {
                val date = createdAt.atZone(ZoneId.systemDefault()).toLocalDate()
                when (date) {
                    today -> TodayHeader
                    yesterday -> YesterdayHeader
                    else -> DayHeader(date)
                }
            }
            groups.getOrPut(header) { ArrayList() }.add(LibraryViewModel.toRow(recording))
        }
        // Sections go Today, Yesterday, then dated days newest first, then every other header such
        // as the no-date one; for example days 3 and 5 days back come out as the 3-day section,
        // then the 5-day one, since only DayHeader keys carry a date to compare.
        val recordingSections = groups.entries
            .sortedWith(
                compareBy<Map.Entry<SectionHeader, List<RecordingRow>>> {
                    when (it.key) {
                        TodayHeader -> 0
                        YesterdayHeader -> 1
                        is DayHeader -> 2
                        else -> 3
                    }
                }.thenByDescending { (it.key as? DayHeader)?.date }
            )
            .map { RecordingSection(it.key, it.value) }

        // Root means no folder is selected; the full-screen error and loading states below are
        // only used at the root.
        val isAtRoot = folderId == null

        // Documents only belong to the list when they were loaded for the current folder
        val documentRows = if (documentsState.folderId == folderId) {
            // Each row takes updatedAt, else createdAtMs; a document with neither gets a null
            // date, a null timestamp and an empty time text.
            documentsState.documents.map { document ->
                var timestamp = document.updatedAt
                if (timestamp == null) {
                    timestamp = document.createdAtMs?.let { Instant.ofEpochMilli(it) }
                }
                val date = timestamp?.atZone(ZoneId.systemDefault())?.toLocalDate()
                val time = timestamp?.atZone(ZoneId.systemDefault())?.toLocalTime()
                // Hours and minutes are zero-padded on the 24-hour clock, e.g. 9:05 becomes 09:05.
                val timeText = if (time != null) String.format("%02d:%02d", time.hour, time.minute) else ""
                DocumentRow(
                    document.id,
                    document.title,
                    date,
                    timeText,
                    document.isShared,
                    document.preview ?: "",
                    timestamp,
                )
            }
        } else {
            emptyList()
        }

        val errorMessage = flags.errorMessage
        // This check runs first, so when nothing is loading and there is no content and no folder
        // tree, the empty state is returned even if an error message is set.
        if (!flags.isLoading && recordings.isEmpty() && inFlightItems.isEmpty() && documentRows.isEmpty() && folderTree == null) {
            return EmptyLibraryState
        }
        // An error replaces the screen only at the root with no content; elsewhere the message is
        // passed on inside the view state.
        if (errorMessage != null && isAtRoot && recordings.isEmpty() && inFlightItems.isEmpty() && documentRows.isEmpty()) {
            return LibraryErrorState(errorMessage)
        }

        val isRecent = flags.tab == LibraryTab.RECENT
        // On the Recent tab folders are never shown, so they count as absent.
        val hasNoFolders = isRecent || folderTree?.folders.isNullOrEmpty()
        // The full-screen loading state is only used for a first load at the root with nothing yet
        // to show; any other load falls through to the full view state.
        if (flags.isLoading && isAtRoot && !flags.hasLoadedOnce && recordings.isEmpty() && inFlightItems.isEmpty() &&
            documentRows.isEmpty() && errorMessage == null && hasNoFolders
        ) {
            return LibraryLoadingState
        }

        // The Recent tab mixes documents and recordings in one list, newest first. Documents are
        // placed first before a stable sort, so on equal timestamps a document comes before a
        // recording, and null timestamps sort last.
        val recentItems = if (isRecent) {
            val recordingItems = recordings.map { RecentRecordingItem(LibraryViewModel.toRow(it), it.createdAt) }
            val documentItems = documentRows.map { RecentDocumentItem(it, it.timestamp) }
            (documentItems + recordingItems).sortedWith(compareByDescending<RecentItem> { it.timestamp })
        } else {
            emptyList()
        }

        // The first breadcrumb is always the root, with a null id and a null name.
        val breadcrumbs = if (isRecent) {
            listOf(Breadcrumb(null, null))
        } else {
            val root = Breadcrumb(null, null)
            if (folderId != null && folderTree != null) {
                val rootList = listOf(root)
                val nodes = folderTree.nodesById
                // Walk up from the current folder to the top
                val path = ArrayDeque<FolderNode>()
                // Climbs parent links from the current folder, adding each node at the front, so
                // the path reads from the top folder down to the current one; e.g. current C,
                // parent B, top A gives root, A, B, C. An id missing from nodesById ends the walk
                // there.
                var node = nodes[folderId]
                while (node != null) {
                    path.addFirst(node)
                    val parentId = node.parentId
                    node = if (parentId != null) nodes[parentId] else null
                }
                rootList + path.toList().map { Breadcrumb(it.id, it.name) }
            } else {
                listOf(root)
            }
        }

        val folderRows = if (isRecent) {
            emptyList()
        } else {
            // Without a tree the empty root is used, so the folder list comes out empty; each row
            // carries the count of that folder's item ids.
            val tree = folderTree ?: FolderTreeRoot.EMPTY
            tree.childrenOf(folderId).map { FolderRow(it.itemIds.size, it.id, it.name) }
        }

        // On the Recent tab documents and sections are emptied because recentItems already holds
        // them.
        val documents = if (isRecent) emptyList() else documentRows
        val sections = if (isRecent) emptyList() else recordingSections

        val recordingsPage = recordingsState.pageInfo
        val documentsPage = documentsState.pageInfo
        // Recording and document paging are merged: counts add up, and the list counts as loading
        // or as having more if either source does. For example, 20 of 50 recordings plus 5 of 5
        // documents gives 25 of 55 with more to load. All other fields come from the recordings
        // page.
        val pageInfo = recordingsPage.copy(
            loadedCount = recordingsPage.loadedCount + documentsPage.loadedCount,
            totalCount = recordingsPage.totalCount + documentsPage.totalCount,
            isLoading = recordingsPage.isLoading || documentsPage.isLoading,
            hasMore = recordingsPage.hasMore || documentsPage.hasMore,
        )

        return LibraryViewState(
            flags.tab,
            recentItems,
            breadcrumbs,
            folderRows,
            inFlightItems,
            documents,
            sections,
            pageInfo,
            flags.isRefreshing,
            flags.query,
            flags.errorMessage,
            flags.notice,
        )
    }

    private fun doBuildTranscriptState(
        loadState: RecordingLoadState,
        jobState: TranscriptionJobState,
        documentsState: DocumentsState,
        playback: PlaybackState,
        flags: TranscriptUiFlags,
    ): Any {
        // This cast fails unless a non-zero variant was paired with a TranscriptViewModel
        // receiver.
        val viewModel = receiver as TranscriptViewModel
        // A loaded state for a recording other than the view model's is reported as still loading,
        // so its data is not shown.
        when (loadState) {
            IdleRecordingState, is LoadingRecordingState -> return TranscriptLoading
            is NotFoundRecordingState -> return TranscriptNotFound
            is FailedRecordingState -> return TranscriptError
            is LoadedRecordingState -> if (loadState.recordingId != viewModel.recordingId) return TranscriptLoading
        }

        val recordingId = viewModel.recordingId
        val recording = loadState.recording
        // A queued, running or failed job counts only if it is for this recording; jobs for other
        // recordings and completed jobs show as idle.
        val status: TranscriptionStatus = when (jobState) {
            TranscriptionJobIdle, is TranscriptionJobCompleted -> TranscriptionIdle
            is TranscriptionJobQueued ->
                if (jobState.recordingId == recordingId) TranscriptionQueued else TranscriptionIdle
            is TranscriptionJobRunning ->
                if (jobState.recordingId == recordingId) {
                    val progress = jobState.progress
                    TranscriptionInProgress(progress.segments, progress.speakers)
                } else {
                    TranscriptionIdle
                }
            is TranscriptionJobFailed ->
                if (jobState.recordingId == recordingId) TranscriptionFailed else TranscriptionIdle
        }

        // Index of the segment that covers the playback position; an open-ended segment runs to the next start
        val position = playback.positionMs
        // Segments exist only while transcription is running, so with any other status no segment
        // is active.
        val segments = (status as? TranscriptionInProgress)?.segments
        var activeSegmentIndex: Int? = null
        // Before the first segment's start no index is set; a position in a gap between an
        // explicit end and the next start also leaves it null.
        if (segments != null && segments.isNotEmpty() && position >= segments.first().startMs) {
            for (index in 0 until segments.size) {
                val start = segments[index].startMs
                // The end falls back to the next segment's start, then to Long.MAX_VALUE for the
                // last segment; e.g. segments starting at 0 and 5000 with no ends, at position
                // 5200, select index 1.
                val end = segments[index].endMs ?: segments.getOrNull(index + 1)?.startMs ?: Long.MAX_VALUE
                if (start <= position && position < end) {
                    activeSegmentIndex = index
                    break
                }
            }
        }

        val generatingIds = flags.generatingDocumentIds
        var documentItems: List<DocumentItem> = emptyList()
        // Documents are listed only when loaded for this view model's recording, and formatted
        // transcriptions are left out of the panel.
        if (documentsState is DocumentsLoaded && documentsState.recordingId == viewModel.recordingId) {
            documentItems = documentsState.documents
                .filter { it.type != DocumentType.FORMATTED_TRANSCRIPTION }
                .map { document ->
                    val body = document.body
                    // A null body means no content yet: generating if its id is in the flags'
                    // generating set, otherwise missing; a blank body counts as empty.
                    val content = if (body != null) {
                        if (body.isBlank()) {
                            EmptyDocumentContent
                        } else {
                            val current = document.body
                            val isAnimated = if (current == null || current.isBlank()) {
                                true
                            } else {
                                // A non-blank body containing animateTransform, matched
                                // case-sensitively, is shown as animated content instead of text.
                                current.contains("animateTransform", false)
                            }
                            if (isAnimated) AnimatedDocumentContent else TextDocumentContent(body)
                        }
                    } else {
                        if (generatingIds.contains(document.id)) GeneratingDocumentContent else MissingDocumentContent
                    }
                    DocumentItem(document, content)
                }
        }

        // The stored key is checked against the documents left after filtering, not against the
        // full loaded list.
        val selectedKey = TranscriptViewModel.selectDocumentKey(
            flags.selectedDocumentKey,
            documentItems.map { it.document },
        )
        // Generation only counts as in progress for this recording's documents.
        val isGenerating = documentsState is DocumentsGenerating && documentsState.recordingId == viewModel.recordingId
        val panel = DocumentsPanel(documentItems, selectedKey, isGenerating, flags.panelMode, flags.isPanelExpanded)
        val hasDescription = !Strings.isEmpty(recording.description)

        // Stored messages keep their order; isUser is true only for the USER role.
        val chatMessages = viewModel.chatStore.messages(viewModel.recordingId).value.map { message ->
            ChatMessageItem(message.id, message.role == SpeakerRole.USER, message.text, message.isFailed)
        }
        // A reply that is still being streamed is shown as one more assistant message
        val streamingReply = flags.streamingReply
        val messages = if (streamingReply != null) {
            // The streaming entry uses the fixed id streaming and is never marked as failed or as
            // coming from the user.
            chatMessages + ChatMessageItem("streaming", false, streamingReply, false)
        } else {
            chatMessages
        }
        val chatState = ChatState(flags.chatInput, messages, flags.isChatOpen, flags.isChatSending)

        // Speakers come from the loaded recording, and the remaining UI options are copied from
        // the flags unchanged.
        return LoadedTranscript(
            recording,
            recording.speakers,
            playback,
            flags.audio,
            status,
            activeSegmentIndex,
            panel,
            hasDescription,
            flags.showInfo,
            flags.isExporting,
            flags.dialog,
            flags.shareState,
            chatState,
            flags.sheet,
            flags.chatComposer,
        )
    }
}
