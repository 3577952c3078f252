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
import app.home.voice.CoroutineBlock
import app.recording3.TranscriptStateLambda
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
import media.PlayerFactory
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
    val logger: Logger,
    val playerFactory: PlayerFactory,
    val dispatcher: CoroutineDispatcher,
    val baseUrl: String
) : ViewModel() {

    /**
     * Playback position state, fed into combinedState alongside uiState.
     */
    val progressState = MutableStateFlow(PlaybackState.DEFAULT)
    val uiState = MutableStateFlow(
        EditorUiState(
            AudioState.Loading,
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
     * Starts at 1.0x: indexOf(1.0f) is 0, because 1.0f is the first entry of playbackSpeeds.
     */
    val speedIndexState = MutableStateFlow(playbackSpeeds.indexOf(1.0f))

    /**
     * -1 means no request id has been set yet. Loaded states are matched against this id, so a
     * state left over from another recording is ignored.
     */
    var activeRequestId: Long = -1L
    var player: Player? = null

    var fetchInProgress = false
    var errorMessage: String? = null
    var isInitialized = false
    var isSearching = false
    var searchQuery: String? = null
    var isPlaying = false
    var isBuffering = false

    var restartJob: Job? = null
    var loadJob: Job? = null
    var renderJob: Job? = null
    var playbackJob: Job? = null
    var searchJob: Job? = null

    val requestChannel = Channel<ShowMessage>(Channel.BUFFERED)
    val requestFlow = requestChannel.receiveAsFlow()

    /**
     * Eagerly starts collecting at once, so combinedState.value stays current even with no
     * collectors. RecordingStarting is shown until every source has emitted.
     */
    val combinedState = combine(
        segmentSource.observeSegments(),
        meetingSource.flowState(),
        transcriptRepository.observeState(),
        progressState,
        uiState,
        TranscriptStateLambda(this, null, 1)
    ).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        RecordingStarting
    )

    /**
     * The player holds its own resources and is not released with viewModelScope, so it is
     * released explicitly here.
     */
    override fun onCleared() {
        player?.release()
        player = null
    }

    fun restart(enabled: Boolean) {
        // Any previous job is cancelled and refreshing is reset whether or not a new job is
        // launched.
        restartJob?.cancel(null)
        uiState.update { state ->
            state.copy(refreshing = false)
        }
        if (enabled) {
            restartJob = viewModelScope.launch(block = PrefetchBlock(this, null, 0))
        }
    }

    /**
     * Polls up to 60 times, 5 seconds apart, until the generated document has usable content.
     */
    suspend fun pollTranscriptReady(recordingId: String) {
        var retries = 0
        var documentSeen = false

        // At most 60 passes with a 5 s delay before each, so the wait ends after about 300 s.
        while (retries < 60) {
            delay(5000L)
            retries++
            transcriptRepository.deleteRecording(activeRequestId)

            val state = transcriptRepository.observeState().value
            val loadedState = state as? LoadedState
            // A state loaded for a different request counts as no data yet, and the loop waits for
            // the next pass.
            val transcripts = if (loadedState != null && loadedState.id == activeRequestId) {
                loadedState.documents
            } else {
                null
            }
            if (transcripts == null) {
                continue
            }
            val target = transcripts.firstOrNull { it.id == recordingId }

            if (target == null) {
                // Once the document has appeared, its later absence is treated as a failed
                // generation. Before that, absence only means it does not exist yet.
                if (documentSeen) {
                    clearError()
                    requestChannel.send(ShowMessage(MessageKind.GENERATION_FAILED))
                    return
                }
                continue
            }

            documentSeen = true
            fetchTranscript(recordingId)

            val state2 = transcriptRepository.observeState().value
            val loadedState2 = state2 as? LoadedState
            val checkItem = loadedState2?.documents?.firstOrNull { it.id == recordingId }

            if (checkItem != null) {
                val content = checkItem.content
                // Blank content, or content containing "animateTransform", is treated as not yet
                // usable, and polling continues.
                if (!content.isNullOrBlank() && !content.contains("animateTransform")) {
                    clearError()
                    uiState.update {
                        it.copy(
                            viewMode = DetailTab.SUMMARY,
                            selectedSourceId = recordingId
                        )
                    }
                    requestChannel.send(ShowMessage(MessageKind.GENERATION_READY))
                    return
                }
            }
        }

        // Reached only when all 60 passes end without usable content.
        clearError()
        requestChannel.send(ShowMessage(MessageKind.GENERATION_STALLED))
    }

    fun getTitlePrefix(): String {
        val state = segmentSource.observeSegments().value as? LoadedRecordingState
        val title = state?.recording?.title
        val text = title?.trim() ?: ""
        // "  Weekly sync " gives "Weekly sync — ". A missing or blank title gives "".
        return if (text.isEmpty()) "" else "$text — "
    }

    suspend fun syncRecording() {
        segmentSource.loadRecording(activeRequestId)
        val state = segmentSource.observeSegments().value
        // Stops if the loaded recording belongs to a different request, so audio and documents are
        // not loaded against a stale id.
        if (state !is LoadedRecordingState || state.id != activeRequestId) {
            return
        }
        loadIfNeeded()
        meetingSource.refresh(activeRequestId)
        val result = transcriptRepository.deleteRecording(activeRequestId)
        if (result.isFailure) {
            return
        }
        processPendingItems()
    }

    fun setSearchQuery(query: String) {
        // A query sent while a search runs is dropped, not queued.
        if (uiState.value.searchInProgress) return

        searchQuery = query
        uiState.update {
            it.copy(
                searchResult = "",
                searchInProgress = true,
                searchFailed = false,
                searchError = ""
            )
        }

        searchJob?.cancel(null)
        searchJob = viewModelScope.launch(block = DocumentDeleteTask(this, query, null, 0))
    }

    fun preparePlayer(url: String) {
        // Only one player is built. Later URLs are ignored until onCleared releases it.
        if (player != null) return

        val scope = viewModelScope

        // These casts throw if the factory holds other types.
        val httpDataSourceFactory = OkHttpDataSource.Factory(playerFactory.httpClient as OkHttpClient)
        val dataSourceFactory = DataSource.Factory {
            DefaultDataSource(playerFactory.context as Context, httpDataSourceFactory.createDataSource())
        }
        val mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())

        val controller = ExoPlayer.Builder(playerFactory.context as Context)
            .setMediaSourceFactory(mediaSourceFactory)
            .build()
        val mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(url))

        val newPlayer = Player(controller, mediaSource, scope)
        player = newPlayer

        newPlayer.setSpeed(playbackSpeeds[speedIndexState.value])

        renderJob?.cancel(null)
        renderJob = viewModelScope.launch(block = CoroutineBlock(newPlayer, this, null, 14))
    }

    suspend fun fetchTranscript(segmentId: String) {
        // The id is read before the suspending call, so the result is recorded for the request
        // that was made.
        val requestId = activeRequestId
        val result = transcriptRepository.updateStatus(requestId, segmentId)

        if (result.isSuccess) {
            uiState.update {
                // failedDocumentIds is a set: success removes the id and failure adds it. A
                // repeated success or failure changes nothing.
                it.copy(failedDocumentIds = it.failedDocumentIds - segmentId)
            }
            return
        }

        uiState.update {
            it.copy(failedDocumentIds = it.failedDocumentIds + segmentId)
        }
    }

    suspend fun processPendingItems() {
        val loaded = transcriptRepository.observeState().value as? LoadedState ?: return

        val toFetch = ArrayList<RecordingDocument>()
        for (doc in loaded.documents) {
            val content = doc.content
            // Formatted transcriptions are skipped. Only null content is fetched, so an empty
            // string counts as already loaded.
            if (doc.type != SummaryType.FORMATTED_TRANSCRIPTION && content == null) {
                toFetch.add(doc)
            }
        }

        // Documents are fetched one after another, not in parallel.
        for (doc in toFetch) {
            fetchTranscript(doc.id)
        }
    }

    fun refreshAll() {
        val state = uiState.value
        val currentState = state.generation.templates

        // Prevents a second template load while one is in flight.
        if (currentState == TemplatesState.Loading) return

        uiState.update {
            it.copy(
                generation = it.generation.copy(templates = TemplatesState.Loading)
            )
        }

        viewModelScope.launch(block = PrefetchBlock(this, null, 1))
    }

    fun getCurrentTranscript(): RecordingTranscript? {
        val state = meetingSource.flowState().value as? Loaded
        // Returns null for a transcript of another request, a missing state, or a transcript with
        // no segments.
        if (state != null && state.id != activeRequestId) {
            return null
        } else {
            val transcript = state?.transcript
            val isValid = transcript != null && transcript.segments.isNotEmpty()
            return if (isValid) transcript else null
        }
    }

    fun setLoading(loading: Boolean) {
        uiState.update {
            it.copy(
                generation = it.generation.copy(isOpen = loading)
            )
        }

        if (loading) {
            val currentState = uiState.value.generation.templates
            // Templates load only from Idle, so reopening after a load has started or finished
            // does not reload them.
            if (currentState == TemplatesState.Idle) {
                refreshAll()
            }
        }
    }

    fun setViewMode(mode: DetailTab) {
        uiState.update {
            it.copy(viewMode = mode)
        }
    }

    /**
     * Resolves the audio source once: a local copy if one is available, otherwise the server file.
     */
    suspend fun loadIfNeeded() {
        val currentState = uiState.value.audio
        // fetchInProgress blocks a second call made while the first is suspended in withContext.
        if (currentState is AudioState.Ready || fetchInProgress) return

        val state = segmentSource.observeSegments().value as? LoadedRecordingState ?: return
        val recording = state.recording

        fetchInProgress = true
        try {
            val contentUrl = withContext(dispatcher, PrefetchBlock(this, null, 12)) as String?
            val newState = when {
                // The true flag marks a local copy. Server URLs are marked false.
                contentUrl != null -> AudioState.Ready(contentUrl, true)
                recording.fileId != null -> {
                    val url = buildContentUrl(recording)
                    AudioState.Ready(url, false)
                }
                else -> AudioState.Unavailable
            }

            uiState.update {
                it.copy(audio = newState)
            }

            val finalState = newState
            if (finalState is AudioState.Ready) {
                preparePlayer(finalState.url)
            }
        } finally {
            // Reset in finally so that an exception or cancellation does not leave later calls
            // blocked.
            fetchInProgress = false
        }
    }

    fun findSelectedItem(): RecordingDocument? {
        val items = getTranscriptItems()
        val currentId = uiState.value.selectedSourceId
        val selectedId = TranscriptFormatter.selectPreferredSource(currentId, items)
        if (selectedId == null) return null

        return getTranscriptItems().firstOrNull { it.id == selectedId }
    }

    fun buildContentUrl(recording: ServerRecording): String {
        val accountId = recording.accountId
        val recordingId = recording.id
        val fileId = recording.fileId
        // baseUrl is joined without a separator, so it must end in "/". Account 7, recording 42
        // and file 9 give "<baseUrl>api/v0/account/7/recording/42/file/9/content".
        return "${baseUrl}api/v0/account/$accountId/recording/$recordingId/file/$fileId/content"
    }

    fun clearError() {
        errorMessage = null
        uiState.update {
            it.copy(
                generation = it.generation.copy(isGenerating = false)
            )
        }
    }

    fun getTranscriptItems(): List<RecordingDocument> {
        val state = transcriptRepository.observeState().value as? LoadedState

        // Documents loaded for another request are never returned.
        if (state == null || state.id != activeRequestId) {
            return emptyList()
        }

        val result = ArrayList<RecordingDocument>()
        for (item in state.documents) {
            if (item.type != SummaryType.FORMATTED_TRANSCRIPTION) {
                result.add(item)
            }
        }

        return result
    }

    companion object {

        @JvmField
        val playbackSpeeds = listOf(1.0f, 1.25f, 1.5f, 2.0f)
    }
}
