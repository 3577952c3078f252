/*
 * Holds the state of one recording's detail page and carries out the actions the screen invokes.
 * The segment, meeting and document flows from the repositories are combined with the playback
 * progress and the local UI flags by DetailStateBuilder into combinedState. loadRecording sets
 * activeRequestId and launches syncRecording, which fetches segments, resolves the audio
 * (preparing the player), loads the meeting, opens the documents and fetches content for any
 * document that lacks it. Repository state is read back and compared against activeRequestId, so
 * state for a different recording is ignored. One-shot effects such as messages, sharing,
 * clipboard copies and closing the screen go through a buffered channel that the screen collects
 * as effects.
 */
package app.document2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import app.chat.LiveStateStore
import app.chat.Loaded
import app.chat.LoadedRecordingState
import app.chat.LoadedState
import app.chat.MeetingSource
import app.chat.RecordingDocument
import app.chat.RecordingSource
import app.chat.RecordingTranscript
import app.chat.SegmentSource
import app.chat.ServerRecording
import app.chat.SharingRepository
import app.chat.SummaryType
import app.chat.ToolsRepository
import app.chat.TranscriptRepository
import app.chat.UploadSource
import app.filesync.store.SyncStateHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network.ClientBuilder as PlayerFactory
import app.document2.PlaybackController as Player
import app.chat.RecordingSnapshot
import app.chat.RecordingChatMessage
import app.chat.state.MoveSheet
import app.chat.state.MoveTarget
import kotlinx.coroutines.flow.Flow
import okhttp3.OkHttpClient
import recording.RecordingStore

/**
 * ViewModel for the transcript detail page
 */
class TranscriptViewModel(
    val segmentSource: SegmentSource,
    val meetingSource: MeetingSource,
    val transcriptRepository: TranscriptRepository,
    val settingsStore: SharingRepository,
    val userStore: ToolsRepository,
    val downloadManager: LiveStateStore,
    val apiClient: UploadSource,
    val analytics: RecordingSource,
    val fileResolver: SyncStateHolder,
    val downloader: RecordingStore,
    val logger: FileRef,
    val playerFactory: PlayerFactory,
    val dispatcher: CoroutineDispatcher,
    val baseUrl: String
) : ViewModel() {

    /**
     * Playback progress, exposed as playback and fed into combinedState.
     */
    val progressState = MutableStateFlow(PlaybackState.DEFAULT)
    /**
     * Local page flags, changed only through update with copy so that concurrent coroutines do not
     * overwrite each other's changes. It starts with the audio in ResolvingState, the SUMMARY tab
     * selected and generation not running with templates Idle. The positional arguments must
     * follow DetailVmFlags' constructor order.
     */
    val uiState = MutableStateFlow(
        DetailVmFlags(
            ResolvingState,
            false,
            false,
            DetailTab.SUMMARY,
            null,
            null,
            false,
            emptySet(),
            GenerateState(false, TemplatesState.Idle, false),
            "",
            false,
            false,
            null,
            0,
            null,
            null
        )
    )
    /**
     * Index into playbackSpeeds rather than the speed itself; indexOf(1.0f) gives 0 because the
     * list starts with 1.0f.
     */
    val speedIndexState = MutableStateFlow(playbackSpeeds.indexOf(1.0f))

    /**
     * Stays -1 until loadRecording runs. Every repository read checks its recordingId against this
     * value to drop state that belongs to another recording.
     */
    var activeRequestId: Long = -1L
    /**
     * Created lazily by preparePlayer on the first resolved audio source and released in
     * onCleared.
     */
    var player: Player? = null

    /**
     * Guards loadIfNeeded against starting a second resolve while one is running; read by the
     * screen as loading.
     */
    var fetchInProgress = false
    /**
     * Read back through activeDocumentId; clearError resets it to null whenever a generation poll
     * ends.
     */
    var errorMessage: String? = null
    /**
     * Together with activeRequestId, lets loadRecording skip a repeated call for the same
     * recording. onRetryRecording clears it to force a reload.
     */
    var isInitialized = false
    var isSearching = false
    /**
     * The last chat question, read as lastUserMessage for a retry. The JvmName on the setter stops
     * it from clashing with the JVM signature of fun setSearchQuery(String).
     */
    @set:JvmName("assignSearchQuery") var searchQuery: String? = null
    var isPlaying = false
    var isBuffering = false

    /**
     * Each of these jobs is cancelled before its replacement is launched, so at most one of each
     * kind runs from these call sites.
     */
    var restartJob: Job? = null
    var loadJob: Job? = null
    var renderJob: Job? = null
    var playbackJob: Job? = null
    var searchJob: Job? = null

    /**
     * Because the channel is read with receiveAsFlow, each effect reaches only one collector,
     * once. send suspends when the buffer is full, while trySend returns a failure and the effect
     * is dropped.
     */
    val requestChannel = Channel<DetailEffect>(Channel.BUFFERED)
    val requestFlow = requestChannel.receiveAsFlow()

    /**
     * combine emits only after all five sources have emitted, so the screen sees RecordingStarting
     * until then. Eagerly starts collecting in viewModelScope right away, before any UI
     * subscribes.
     */
    val combinedState = combine(
        segmentSource.observeSegments(),
        meetingSource.flowState(),
        transcriptRepository.observeState(),
        progressState,
        uiState,
        DetailStateBuilder(this)
    ).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        RecordingStarting
    )

    /**
     * Only the player needs explicit release here; combinedState and the launched jobs end with
     * viewModelScope.
     */
    override fun onCleared() {
        player?.release()
        player = null
    }

    /**
     * Cancels any earlier restart and hides the stalled banner (updatesStalled). It launches
     * PrefetchBlock with tag 0 only when enabled; acknowledgeBanner calls it with true.
     */
    fun restart(enabled: Boolean) {
        restartJob?.cancel(null)
        uiState.update { state ->
            state.copy(updatesStalled = false)
        }
        if (enabled) {
            restartJob = viewModelScope.launch(block = PrefetchBlock(this, null, 0))
        }
    }

    /**
     * Polls up to 60 times, 5 seconds apart, until the generated document has usable content.
     */
    suspend fun pollTranscriptReady(recordingId: String) {
        // Counts attempts; in the worst case the loop waits 60 × 5 s, which is 300 s, before
        // reporting a stall.
        var retries = 0
        // Once the target document has appeared, its later disappearance is treated as a failed
        // generation rather than "not listed yet".
        var documentSeen = false

        while (retries < 60) {
            delay(5000L)
            retries++
            transcriptRepository.openRecording(activeRequestId)

            // Re-read after openRecording; a state that is not loaded, or that belongs to another
            // recording, means another wait.
            val state = transcriptRepository.observeState().value
            val loadedState = state as? LoadedState
            val transcripts = if (loadedState != null && loadedState.recordingId == activeRequestId) {
                loadedState.documents as List<RecordingDocument>
            } else {
                null
            }
            if (transcripts == null) {
                continue
            }
            val target = transcripts.firstOrNull { it.slug == recordingId }

            // If the document was never seen, the server has not listed it yet, so the poll keeps
            // waiting. If it was seen and is now gone, the poll ends with GENERATION_FAILED.
            if (target == null) {
                if (documentSeen) {
                    clearError()
                    requestChannel.send(ShowMessage(MessageKind.GENERATION_FAILED))
                    return
                }
                continue
            }

            documentSeen = true
            // Fetches the document's content, then reads the state again, because fetchTranscript
            // updates the repository rather than returning the text.
            fetchTranscript(recordingId)

            val state2 = transcriptRepository.observeState().value
            val loadedState2 = state2 as? LoadedState
            val checkItem = (loadedState2?.documents as List<RecordingDocument>?)?.firstOrNull { it.slug == recordingId }

            if (checkItem != null) {
                val content = checkItem.content
                // Content counts as ready only when it is non-blank and does not contain
                // "animateTransform"; any other content means another round.
                if (!content.isNullOrBlank() && !content.contains("animateTransform")) {
                    // clearError sets generate.running to false, so a new generation can start
                    // once the ready message is shown.
                    clearError()
                    uiState.update {
                        it.copy(
                            selectedTab = DetailTab.SUMMARY,
                            selectedSlug = recordingId
                        )
                    }
                    requestChannel.send(ShowMessage(MessageKind.GENERATION_READY))
                    return
                }
            }
        }

        // Reached only after all 60 attempts pass without the document being ready or
        // disappearing.
        clearError()
        requestChannel.send(ShowMessage(MessageKind.GENERATION_STALLED))
    }

    /**
     * For example, the label " Weekly " gives "Weekly — ", while a null or blank label gives "".
     * onDownloadDocument puts this in front of the file name.
     */
    fun getTitlePrefix(): String {
        val state = segmentSource.observeSegments().value as? LoadedRecordingState
        val title = state?.recording?.label
        val text = title?.trim() ?: ""
        return if (text.isEmpty()) "" else "$text — "
    }

    /**
     * The order matters. Segments come first because loadIfNeeded needs the loaded recording, and
     * the sync stops if the segment state is not loaded for the active recording. A failed
     * openRecording skips the content fetch.
     */
    suspend fun syncRecording() {
        segmentSource.fetchSegments(activeRequestId)
        val state = segmentSource.observeSegments().value
        if (state !is LoadedRecordingState || state.recordingId != activeRequestId) {
            return
        }
        loadIfNeeded()
        meetingSource.loadMeeting(activeRequestId)
        val result = transcriptRepository.openRecording(activeRequestId) as Result<*>
        if (result.isFailure) {
            return
        }
        processPendingItems()
    }

    /**
     * Ignored while a send is already in progress. Otherwise it clears the previous streamed
     * answer and the input box, marks the send as in progress and runs the work in
     * DocumentDeleteTask with tag 0, cancelling any earlier one.
     */
    fun setSearchQuery(query: String) {
        if (uiState.value.chatSending) return

        searchQuery = query
        uiState.update {
            it.copy(
                chatStreaming = "",
                chatSending = true,
                chatFailed = false,
                chatInput = ""
            )
        }

        searchJob?.cancel(null)
        searchJob = viewModelScope.launch { DocumentDeleteTask(this@TranscriptViewModel, query, 0).invoke(this) }
    }

    /**
     * Builds the player at most once per view model. Network reads use playerFactory's OkHttp
     * client, and DefaultDataSource also opens local file and content URIs, which a local copy
     * from loadIfNeeded may be.
     */
    fun preparePlayer(url: String) {
        if (player != null) return

        val scope = viewModelScope

        val httpDataSourceFactory = OkHttpDataSource.Factory(playerFactory.httpClient as OkHttpClient)
        val dataSourceFactory = DataSource.Factory {
            DefaultDataSource(playerFactory.context as Context, httpDataSourceFactory.createDataSource())
        }
        val mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())

        val controller = ExoPlayer.Builder(playerFactory.context as Context)
            .setMediaSourceFactory(mediaSourceFactory)
            .build()
        // The audio is fetched where app.config.HostOverride points the service host (unset: the URL as given).
        val mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(app.config.HostOverride.url(url)))

        // PlaybackController receives the controller, the media source and viewModelScope.
        val newPlayer = Player(controller, mediaSource, scope)
        player = newPlayer

        // Applies the currently chosen speed, so a speed picked before the player existed still
        // takes effect.
        newPlayer.setPlaybackSpeed(playbackSpeeds[speedIndexState.value])

        renderJob?.cancel(null)
        // Replaces any earlier playback collector with one for the new player.
        renderJob = viewModelScope.launch { PlaybackJobs.collectPlayback(newPlayer, this@TranscriptViewModel) }
    }

    /**
     * The request id is captured before the suspending call. A success removes the slug from
     * docContentFailures and a failure adds it; because it is a set, repeated failures add nothing
     * more.
     */
    suspend fun fetchTranscript(segmentId: String) {
        val requestId = activeRequestId
        val result = transcriptRepository.documentContent(requestId, segmentId) as Result<*>

        if (result.isSuccess) {
            uiState.update {
                it.copy(docContentFailures = it.docContentFailures - segmentId)
            }
            return
        }

        uiState.update {
            it.copy(docContentFailures = it.docContentFailures + segmentId)
        }
    }

    /**
     * Fetches content for every document that is not a FORMATTED_TRANSCRIPTION and has null
     * content, one after another. Empty content counts as loaded; only null is fetched.
     */
    suspend fun processPendingItems() {
        val loaded = transcriptRepository.observeState().value as? LoadedState ?: return

        // The documents to fetch are collected first, so the fetches run over a fixed list while
        // the repository state changes.
        val toFetch = ArrayList<RecordingDocument>()
        for (doc in loaded.documents as List<RecordingDocument>) {
            val content = doc.content
            if (doc.role != SummaryType.FORMATTED_TRANSCRIPTION && content == null) {
                toFetch.add(doc)
            }
        }

        for (doc in toFetch) {
            fetchTranscript(doc.slug)
        }
    }

    /**
     * Does nothing while templates are Loading, so repeated taps start a single load. Otherwise it
     * marks them Loading and launches PrefetchBlock with tag 1.
     */
    fun refreshAll() {
        val state = uiState.value
        val currentState = state.generate.templates

        if (currentState == TemplatesState.Loading) return

        uiState.update {
            it.copy(
                generate = it.generate.copy(templates = TemplatesState.Loading)
            )
        }

        viewModelScope.launch(block = PrefetchBlock(this, null, 1))
    }

    /**
     * Returns null when the meeting state is not Loaded, belongs to another recording, or has a
     * transcript without segments.
     */
    fun getCurrentTranscript(): RecordingTranscript? {
        val state = meetingSource.flowState().value as? Loaded
        if (state != null && state.recordingId != activeRequestId) {
            return null
        } else {
            val transcript = state?.transcript
            val isValid = transcript != null && transcript.segments.isNotEmpty()
            return if (isValid) transcript else null
        }
    }

    /**
     * Despite its name, it sets whether the generate menu is open. Opening the menu loads
     * templates only from Idle; any other template state is left for refreshAll, for example
     * through onGenerateTemplatesRetry.
     */
    fun setLoading(loading: Boolean) {
        uiState.update {
            it.copy(
                generate = it.generate.copy(menuExpanded = loading)
            )
        }

        if (loading) {
            val currentState = uiState.value.generate.templates
            if (currentState == TemplatesState.Idle) {
                refreshAll()
            }
        }
    }

    fun setViewMode(mode: DetailTab) {
        uiState.update {
            it.copy(selectedTab = mode)
        }
    }

    /**
     * Resolves the audio source once: a local copy if one is available, otherwise the server file.
     */
    suspend fun loadIfNeeded() {
        // Returns at once when the audio is already Ready or a resolve is running.
        val currentState = uiState.value.audioSource
        if (currentState is Ready || fetchInProgress) return

        val state = segmentSource.observeSegments().value as? LoadedRecordingState ?: return
        val recording = state.recording

        fetchInProgress = true
        try {
            // PrefetchBlock with tag 12 runs on the injected dispatcher; a non-null result is used
            // as the URI of a local copy.
            val contentUrl = withContext(dispatcher, PrefetchBlock<String?>(this, null, 12))
            // The cases are checked in order: a local copy gives Ready(url, true), a server main
            // file gives Ready with the content URL and false, and a recording with neither stays
            // ProcessingState.
            val newState = when {
                contentUrl != null -> Ready(contentUrl, true)
                recording.mainFileId != null -> {
                    val url = buildContentUrl(recording)
                    Ready(url, false)
                }
                else -> ProcessingState
            }

            uiState.update {
                it.copy(audioSource = newState)
            }

            val finalState = newState
            if (finalState is Ready) {
                preparePlayer(finalState.uri)
            }
        } finally {
            // Runs even on cancellation or an exception, so a later call can try again.
            fetchInProgress = false
        }
    }

    /**
     * TranscriptFormatter.selectPreferredSource chooses a slug from the current selection and the
     * listed documents, and that slug is then looked up again in a fresh list.
     */
    fun findSelectedItem(): RecordingDocument? {
        val items = getTranscriptItems()
        val currentId = uiState.value.selectedSlug
        val selectedId = TranscriptFormatter.selectPreferredSource(currentId, items)
        if (selectedId == null) return null

        return getTranscriptItems().firstOrNull { it.slug == selectedId }
    }

    /**
     * The path is appended directly, so baseUrl has to end with "/". For example, account 7,
     * recording 42 and file 3 give "<baseUrl>api/v0/account/7/recording/42/file/3/content".
     * loadIfNeeded calls this only when mainFileId is non-null.
     */
    fun buildContentUrl(recording: ServerRecording): String {
        val accountId = recording.accountId
        val recordingId = recording.recordingId
        val fileId = recording.mainFileId
        return "${baseUrl}api/v0/account/$accountId/recording/$recordingId/file/$fileId/content"
    }

    /**
     * Ends a generation: it clears the generating slug and sets running to false.
     */
    fun clearError() {
        errorMessage = null
        uiState.update {
            it.copy(
                generate = it.generate.copy(running = false)
            )
        }
    }

    /**
     * Returns an empty list when the documents belong to another recording, and always leaves out
     * the FORMATTED_TRANSCRIPTION document.
     */
    fun getTranscriptItems(): List<RecordingDocument> {
        val state = transcriptRepository.observeState().value as? LoadedState

        if (state == null || state.recordingId != activeRequestId) {
            return emptyList()
        }

        val result = ArrayList<RecordingDocument>()
        for (item in state.documents as List<RecordingDocument>) {
            if (item.role != SummaryType.FORMATTED_TRANSCRIPTION) {
                result.add(item)
            }
        }

        return result
    }

    // The members below were written from their callers (RecordingDetailScreen's callbacks, the
    // document tasks and DocumentGenerationJob); the tree's view model lacks them.

    /**
     * The chat answer to [question], streamed (each value the whole answer so far): the chat area's
     * AskCoroutine (app/chat) asks the recording's chat through LiveStateStore and keeps both rows there.
     */
    fun streamAnswer(recordingId: Long, question: String): Flow<String> =
        kotlinx.coroutines.flow.flow { app.chat.AskCoroutine(downloadManager, recordingId, question)(this) }

    /** The one-shot effects the screen collects (DetailEffectHandler). */
    val effects: Flow<DetailEffect> get() = requestFlow
    /**
     * Another name for meetingSource.
     */
    val sessionRepository: MeetingSource get() = meetingSource

    /** The slug of the document being generated (set by DocumentGenerationJob), null when none. */
    val activeDocumentId: String? get() = errorMessage
    /**
     * Set before the delete is launched; while it is true, onDeleteDocument ignores further calls.
     */
    var isDeleting = false
    /**
     * The generation job; onGenerateTemplate cancels the previous one before starting another.
     */
    var pollJob: Job? = null

    /** Loads a recording for the screen: its metadata, audio, transcript and documents. */
    fun loadRecording(recordingId: Long) {
        // Returns early when this recording is already loaded. A new id cancels the load in
        // progress before syncRecording is launched for it.
        if (activeRequestId == recordingId && isInitialized) return
        activeRequestId = recordingId
        isInitialized = true
        loadJob?.cancel(null)
        loadJob = viewModelScope.launch { syncRecording() }
    }

    /** Coming back to the screen reloads the recording (ViewModelAction 1). */
    fun onScreenStarted() {
        ViewModelAction(this, 1).invoke()
    }

    /** Leaving the screen pauses playback (ViewModelAction 0). */
    fun onScreenStopped() {
        ViewModelAction(this, 0).invoke()
    }

    // Player
    fun onPlayPause() {
        // Toggles the underlying ExoPlayer, then publishes the state right away so the play button
        // updates without waiting for a player event.
        val controller = player?.player ?: return
        if (controller.isPlaying) controller.pause() else controller.play()
        player?.publishState()
    }

    fun onSeek(positionMs: Long) {
        player?.seekTo(positionMs)
    }

    /** Steps through playbackSpeeds (1.0, 1.25, 1.5, 2.0), wrapping after the last (EditorActionRef 2). */
    fun onSetSpeed() = EditorActionRef(this, 2)()

    /**
     * Runs EditorActionRef kind 5.
     */
    fun onRetryAudio() = EditorActionRef(this, 5)()

    // App bar: back asks first when the editor holds unsaved edits (EditorActionRef 6).
    fun requestBack() = EditorActionRef(this, 6)()

    /** Shares the recording's public link (an existing live one is reused). */
    fun onShare() {
        // A recording with no folder is sent as folder 0, and a missing main file falls back to
        // the recording id. The link is baseUrl + "app/shared/" + the returned id.
        val recording = currentRecording() ?: return
        viewModelScope.launch {
            val result = settingsStore.reuseSharedLink(recording.folderId ?: 0L, recording.mainFileId ?: recording.recordingId, recording.recordingId)
            val sharedId = result.getOrNull()
            if (sharedId != null) {
                requestChannel.send(ShareUrl(baseUrl + "app/shared/" + sharedId))
            } else {
                requestChannel.send(ShowMessage(MessageKind.SHARE_FAILED))
            }
        }
    }

    fun onMoveClicked() = EditorActionRef(this, 8)()

    /**
     * The id is captured and the sheet closed before the request. A null folderId is the top-level
     * target. On success, the segments are fetched again so the new folder shows.
     */
    fun onMoveTargetPicked(folderId: Long?) {
        val recordingId = activeRequestId
        uiState.update { it.copy(moveSheet = null) }
        viewModelScope.launch {
            val result = apiClient.markUploaded(listOf(RecordingSnapshot(recordingId)), folderId)
            requestChannel.send(ShowMessage(if (result.isSuccess) MessageKind.MOVED else MessageKind.MOVE_FAILED))
            if (result.isSuccess) segmentSource.fetchSegments(recordingId)
        }
    }

    fun onMoveSheetDismiss() = EditorActionRef(this, 9)()

    /** Deletes the recording and leaves the screen; a failure stays on it with a message. */
    fun onDelete() {
        // Captures the id first, so a later loadRecording cannot change which recording is
        // deleted.
        val recordingId = activeRequestId
        viewModelScope.launch {
            val result = apiClient.uploadBatch(listOf(RecordingSnapshot(recordingId)))
            if (result.isSuccess) {
                requestChannel.send(DetailEffect.Close)
            } else {
                requestChannel.send(ShowMessage(MessageKind.DELETE_FAILED))
            }
        }
    }

    // Summary tab
    fun onDocumentSelected(slug: String) {
        // Closes the picker and fetches the newly selected document's content, which also clears
        // or records its failure.
        uiState.update { it.copy(selectedSlug = slug, pickerExpanded = false) }
        viewModelScope.launch { fetchTranscript(slug) }
    }

    fun onPickerExpandedChange(expanded: Boolean) {
        uiState.update { it.copy(pickerExpanded = expanded) }
    }

    /** Saves the selected document as a .txt file (shared as a file). */
    fun onDownloadDocument() {
        // trySend lets this non-suspending call post the effect. For example, the title "Weekly"
        // and a document named "Summary" give "Weekly — Summary.txt".
        val doc = findSelectedItem() ?: return
        val text = doc.content ?: return
        requestChannel.trySend(ShareFile("${getTitlePrefix()}${doc.name}.txt", text))
    }

    fun onCopyDocument() {
        val doc = findSelectedItem() ?: return
        val text = doc.content ?: return
        // Both effects are sent from one coroutine, so the copy always reaches the screen before
        // its message.
        viewModelScope.launch {
            requestChannel.send(CopyToClipboard(text))
            requestChannel.send(ShowMessage(MessageKind.COPIED))
        }
    }

    fun onEditDocumentStart() {
        val doc = findSelectedItem() ?: return
        val text = doc.content ?: ""
        // Null content opens an empty editor. The same text fills both text fields, and the editor
        // starts with no save running and no discard prompt.
        uiState.update { it.copy(editor = DocumentEditorState(doc.slug, text, text, false, null)) }
    }

    fun onEditDraftChange(draft: String) {
        uiState.update { state ->
            val editor = state.editor
            // A draft change that arrives with no editor open leaves the state unchanged.
            if (editor != null) state.copy(editor = editor.copy(draft = draft)) else state
        }
    }

    /** Cancelling a changed draft asks first; an unchanged one closes at once. */
    fun onEditCancel() {
        uiState.update { state ->
            val editor = state.editor ?: return@update state
            // return@update state leaves the state as it is when no editor is open.
            if (editor.isDirty()) state.copy(editor = editor.copy(discardPrompt = EditorExitAction.CLOSE_EDITOR)) else state.copy(editor = null)
        }
    }

    /** Saves the draft to the server; the editor closes on success and stays open on failure. */
    fun onEditSave() {
        // The editor is read once and its slug and draft are what get saved. The saving flag stops
        // a second save while one is running.
        val editor = uiState.value.editor ?: return
        if (editor.saving) return
        uiState.update { it.copy(editor = editor.copy(saving = true)) }
        viewModelScope.launch {
            val result = transcriptRepository.saveDocument(activeRequestId, editor.slug, editor.draft) as Result<*>
            if (result.isSuccess) {
                uiState.update { it.copy(editor = null) }
            } else {
                // Resets saving on the editor as it is now, so anything typed during the save is
                // kept.
                uiState.update { state -> state.copy(editor = state.editor?.copy(saving = false)) }
                requestChannel.send(ShowMessage(MessageKind.DOCUMENT_SAVE_FAILED))
            }
        }
    }

    fun onDiscardConfirm() {
        // The prompt is read before the editor is cleared. EXIT_SCREEN also closes the screen,
        // while CLOSE_EDITOR only closes the editor.
        val action = uiState.value.editor?.discardPrompt
        uiState.update { it.copy(editor = null) }
        if (action == EditorExitAction.EXIT_SCREEN) requestChannel.trySend(DetailEffect.Close)
    }

    fun onDiscardDismiss() {
        // Keeps the editor and its draft and only hides the prompt.
        uiState.update { state -> state.copy(editor = state.editor?.copy(discardPrompt = null)) }
    }

    /** Deletes one document (DocumentDeleteTask's tag 2). */
    fun onDeleteDocument(slug: String) {
        // Only one document delete can be in flight.
        if (isDeleting) return
        isDeleting = true
        viewModelScope.launch(block = { DocumentDeleteTask(this@TranscriptViewModel, slug, 2).invoke(this) })
    }

    fun openDocument(slug: String) {
        // Unlike onDocumentSelected, this only selects the document and fetches no content.
        uiState.update { it.copy(selectedTab = DetailTab.SUMMARY, selectedSlug = slug) }
    }

    /** Generates the default summary. */
    fun onGenerateSummary() = onGenerateTemplate("summary")

    /**
     * Reopens the document list, then fetches any content still missing.
     */
    fun onRetryDocuments() {
        viewModelScope.launch {
            transcriptRepository.openRecording(activeRequestId)
            processPendingItems()
        }
    }

    fun onRetryDocumentContent(slug: String) {
        viewModelScope.launch { fetchTranscript(slug) }
    }

    // Transcript tab
    fun onSegmentClick(index: Int) {
        // An index past the end is ignored through getOrNull. Jumping to a segment turns
        // auto-scroll back on.
        val segment = getCurrentTranscript()?.segments?.getOrNull(index) ?: return
        player?.seekTo(segment.startMs)
        uiState.update { it.copy(autoScrollSuppressed = false) }
    }

    fun onJumpToPlaying() {
        uiState.update { it.copy(autoScrollSuppressed = false) }
    }

    /**
     * Set when the user scrolls; onSegmentClick and onJumpToPlaying clear it.
     */
    fun onUserScrolled() {
        uiState.update { it.copy(autoScrollSuppressed = true) }
    }

    /** The transcript row hands the speaker itself (PageRowRenderer). */
    fun onSpeakerClick(clicked: app.chat.TranscriptSpeaker) {
        val speakerId = clicked.id
        // The speaker is looked up by id in the current transcript, so the dialog shows the
        // transcript's name. An unknown id opens nothing.
        val speaker = getCurrentTranscript()?.speakers?.firstOrNull { it.id == speakerId } ?: return
        renamingSpeakerId = speakerId
        uiState.update { it.copy(speakerRename = SpeakerRenameState(speaker.name, false)) }
    }

    /**
     * The speaker being renamed, kept outside uiState; onRenameDismiss and a successful rename
     * clear it.
     */
    var renamingSpeakerId: String? = null

    /** Renames the speaker chosen by onSpeakerClick, then reloads the transcript. */
    fun onRenameSpeaker(name: String) {
        // Ignored with no dialog open, a save running, or no chosen speaker. The name is trimmed,
        // and on success the meeting is reloaded so the new name shows.
        val rename = uiState.value.speakerRename ?: return
        if (rename.saving) return
        val speakerId = renamingSpeakerId ?: return
        uiState.update { it.copy(speakerRename = rename.copy(saving = true)) }
        viewModelScope.launch {
            val result = meetingSource.updateMeeting(activeRequestId, speakerId, name.trim())
            if (result.isSuccess) {
                uiState.update { it.copy(speakerRename = null) }
                renamingSpeakerId = null
                meetingSource.loadMeeting(activeRequestId)
            } else {
                uiState.update { it.copy(speakerRename = rename.copy(saving = false)) }
                requestChannel.send(ShowMessage(MessageKind.RENAME_FAILED))
            }
        }
    }

    fun onRenameDismiss() {
        // Clears both the chosen speaker and the dialog.
        renamingSpeakerId = null
        uiState.update { it.copy(speakerRename = null) }
    }

    fun onDownloadTranscript() = EditorActionRef(this, 3)()

    fun onCopyTranscript() {
        val transcript = getCurrentTranscript() ?: return
        // DocumentFileTask with tag 0 works on the transcript read here; exportRecording uses tag
        // 1 through saveFile.
        viewModelScope.launch { DocumentFileTask(this@TranscriptViewModel, transcript, 0).invoke(this) }
    }

    fun onGenerateMenuExpandedChange(expanded: Boolean) = setLoading(expanded)

    fun onGenerateTemplatesRetry() = refreshAll()

    /** Asks the server to generate a document of [kind], then polls for it (DocumentGenerationJob). */
    fun onGenerateTemplate(kind: String) {
        // Ignored while a generation runs. Otherwise the menu closes and running is set until
        // clearError resets it at the end of the poll.
        if (uiState.value.generate.running) return
        uiState.update { it.copy(generate = it.generate.copy(menuExpanded = false, running = true)) }
        pollJob?.cancel(null)
        pollJob = viewModelScope.launch { app.document.DocumentGenerationJob(1, this@TranscriptViewModel, kind).run() }
    }

    // Chat tab
    fun onChatInputChanged(text: String) {
        // Only stores the text; onChatSend sends it.
        uiState.update { it.copy(chatInput = text) }
    }

    fun onChatSend() = EditorActionRef(this, 0)()

    fun onChatRetry() = EditorActionRef(this, 1)()

    fun onTabSelected(tab: DetailTab) = setViewMode(tab)

    fun onRetryRecording() {
        // Clearing isInitialized makes loadRecording's same-recording check pass, so the same id
        // loads again.
        isInitialized = false
        loadRecording(activeRequestId)
    }

    fun onRetryStalled() = EditorActionRef(this, 4)()

    /**
     * Null when the segments are not loaded or belong to another recording.
     */
    fun currentRecording(): ServerRecording? =
        (segmentSource.observeSegments().value as? LoadedRecordingState)?.takeIf { it.recordingId == activeRequestId }?.recording

    // The members EditorActionRef's kinds 0-9 call, under the names it uses.

    /** Asks the recording's chat (the search job streams the answer into the chat store). */
    fun sendChatMessage(text: String) = setSearchQuery(text)

    /** The last question asked, which a retry asks again. */
    val lastUserMessage: String? get() = searchQuery

    /** The chat rows of each recording (LiveStateStore, which AskCoroutine appends to). */
    val chatStore: LiveStateStore get() = downloadManager
    /**
     * Read-only views of the fields above.
     */
    val recordingId: Long get() = activeRequestId
    val speedIndex get() = speedIndexState
    val playback get() = progressState
    val loading: Boolean get() = fetchInProgress

    /** Reloads the audio source (after the reset of kind 5). */
    suspend fun loadRecording() = loadIfNeeded()

    /** Saves the transcript as a text file (the save-as-text action). */
    suspend fun exportRecording() {
        // Nothing is saved when there is no transcript with segments.
        val transcript = getCurrentTranscript() ?: return
        DocumentFileTask(this, transcript, 1).saveFile()
    }

    /** The banner is the stalled-polling one: acknowledging it starts the polling again. */
    fun acknowledgeBanner() = restart(true)

    /**
     * Suspends while the effect buffer is full.
     */
    suspend fun exitScreen() = requestChannel.send(DetailEffect.Close)

    var viewReported = false

    /** Records that the recording's detail was seen. */
    fun reportViewed() {
        // Only writes an info log line with the active id.
        android.util.Log.i("TranscriptViewModel", "viewed recordingId=$activeRequestId")
    }

    /** Shows the folders the recording can move to: the top level, then the tree depth first; its own folder can't be picked. */
    suspend fun openMoveSheet() {
        // Syncs the folder tree first; a status that is not a FolderTreeRoot falls back to EMPTY.
        analytics.syncRecordings()
        val tree = analytics.statusFlow().value as? app.chat.FolderTreeRoot ?: app.chat.FolderTreeRoot.EMPTY
        // The server gives a recording at the top level its account's root folder, the tree's rootFolderId.
        val current = currentRecording()?.folderId?.takeIf { it != tree.rootFolderId }
        val folders = app.recording3.flattenTree(tree).filterIsInstance<app.chat.FolderNode>()
        // The top-level target (null id, level 0) can be picked only when the recording is in a
        // folder, and each folder sits one level below its tree depth. For example, a recording in
        // folder 9 can move to the top level but not to folder 9.
        val targets = listOf(MoveTarget(null, "", 0, current != null)) +
            folders.map { MoveTarget(it.folderId, it.name, it.level + 1, it.folderId != current) }
        uiState.update { it.copy(moveSheet = MoveSheet(targets, 1, false, false)) }
    }

    companion object {
        val PLAYBACK_SPEEDS get() = playbackSpeeds

        /** The compiled static form DocumentGenerationJob calls. */
        @JvmStatic
        suspend fun pollTranscriptReady(viewModel: TranscriptViewModel, slug: String) = viewModel.pollTranscriptReady(slug)


        /**
         * The order matters: speedIndexState is an index into this list, and the speed action
         * wraps from the last entry, 2.0, back to 1.0.
         */
        @JvmField
        val playbackSpeeds = listOf(1.0f, 1.25f, 1.5f, 2.0f)
    }
}

/** The chat rows of [recordingId] as the retry rewrites them. */
@Suppress("UNCHECKED_CAST")
fun LiveStateStore.messages(recordingId: Long) = flowFor(recordingId) as kotlinx.coroutines.flow.MutableStateFlow<List<RecordingChatMessage>>

/** An answer cut short (cancelled or failed) is a failed one. */
val RecordingChatMessage.failed: Boolean get() = isCancelled

/** A move in progress keeps the sheet open. */
val MoveSheet.moving: Boolean get() = busy

/**
 * Another name for setPlaybackSpeed.
 */
fun Player.setSpeed(speed: Float) = setPlaybackSpeed(speed)

/** The audio state under the name kind 5 resets. */
fun DetailVmFlags.copy(content: AudioSource) = copy(audioSource = content)
/**
 * Another name for ResolvingState, the state uiState starts with.
 */
val LoadingState: AudioSource get() = ResolvingState

/** The stalled-polling banner's flag. */
fun DetailVmFlags.copy(bannerVisible: Boolean) = copy(updatesStalled = bannerVisible)
