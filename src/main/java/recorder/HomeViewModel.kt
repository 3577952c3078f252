/*
 * Drives the home recording screen by merging recorder, permission, settings, account, transcript
 * and live-timeline flows into one HomeUiState, and by turning taps into recorder commands,
 * settings writes or timeline edits. The live timeline is a list of notes and question cards. Each
 * new item takes its id from the shared nextId counter and its position from nextSequence, and
 * question cards are later changed in place by that id. Permission state, written by the screen,
 * gates onRecordClick. saveLiveNotes writes the typed notes out and resets the timeline and
 * composer.
 */
package recorder

import android.content.Intent
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio.CaptureMode
import app.audio.RecorderController
import app.audio.StartingState
import app.audio.StoppingState
import app.audio.TimedState
import recorder.LiveQuestion as ChatRequestCoroutine
import app.chat.LiveSessionFactory
import app.chat.LiveTranscriptionRepository
import app.chat.RecordingStates
import app.chat.TranscriptStore
import app.chat.UserRepository
import recorder.HomeValueMapper as ValueMapper
import app.settings.SettingsRepository
import account.signout.SyncController
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import recording.RecordingStore
import session.RecordingStarting

internal class HomeViewModel(
    val recorder: RecorderController,
    syncController: SyncController,
    val speechEngine: SettingsRepository,
    configStore: StateFlow<*>,
    val accountStore: UserRepository,
    recordingStore: RecordingStore,
    val notesSource: LiveTranscriptionRepository,
    val transcriptSource: LiveSessionFactory,
    val settingsSource: RecordingStates,
    val noteSaver: TranscriptStore
) : ViewModel() {

    /**
     * Record-audio and post-notifications grants, both false until the screen reports them through
     * onPermissionsResult or refreshPermissions.
     */
    val uiState: MutableStateFlow<PermissionState> = MutableStateFlow(PermissionState(false, false))
    /**
     * Timeline items, both NoteItem and AskItem, in insertion order, with positions taken from
     * nextSequence.
     */
    private val liveNotes: MutableStateFlow<List<TimedKey>> = MutableStateFlow(emptyList<TimedKey>())
    val composerState: MutableStateFlow<ComposerUiState> = MutableStateFlow(ComposerUiState())
    private val sending: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * One counter shared by notes, question cards and the companion's appended card, so ids never
     * repeat within this view model. saveLiveNotes does not reset it.
     */
    private var nextId: Long = 1L
    /**
     * One-shot UI events such as RequestRecordPermission; when the buffer is full the oldest event
     * is dropped, so trySend does not fail for lack of room.
     */
    private val eventChannel: Channel<Any> = Channel(Channel.BUFFERED, BufferOverflow.DROP_OLDEST)
    val eventFlow: Flow<Any> = this.eventChannel.receiveAsFlow()

    /**
     * Despite its name this holds the current recording's id, which askQuestion reads
     * synchronously; Eagerly keeps it up to date even with no collector, and it stays null until
     * the mapper yields a value.
     */
    val recordingTitle: StateFlow<Long?> = combine(
        this.recorder.recordingState,
        recordingStore.recordings,
        ValueMapper(3, null, 4)
    ).stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Nine sources are combined and HomeUiState.from receives their latest values as one array, so
     * the order here must match what from expects; the state stays Initializing until every source
     * has emitted once.
     */
    val uiStateFlow: StateFlow<HomeUiState> = combine<Any?, HomeUiState>(
        this.recorder.recordingState,
        this.uiState,
        configStore,
        syncController.prefs,
        this.speechEngine.settings,
        this.recorder.sessionState,
        combine(accountStore.currentUser, accountStore.activeAccountId, ValueMapper(3, null, 5)),
        combine(notesSource.state, liveNotes, composerState, sending, LivePanelTransform(this, null)),
        this.recordingTitle
    ) { values ->
        HomeUiState.from(values)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, HomeUiState.Initializing)

    /**
     * Three long-lived coroutines start with the view model and end when viewModelScope is
     * cleared.
     */
    init {
        viewModelScope.launch {
            RecorderCommandJob(0, this@HomeViewModel).invoke(this)
        }

        viewModelScope.launch(block = RecordingStarting(1, null, this))

        viewModelScope.launch {
            RecorderCommandJob(1, this@HomeViewModel).invoke(this)
        }
    }

    // Next timeline position: not before the elapsed recording time, and after every
    // transcript segment and live note already present.
    private fun nextSequence(): Long {
        // Elapsed time counts only while the recorder is in a TimedState; in any other state it is
        // 0.
        val startedAtMs = (this.recorder.recordingState.value as? TimedState)?.startedAtMs
        val elapsedMs = startedAtMs?.let { start ->
            maxOf(0L, System.currentTimeMillis() - start)
        } ?: 0L

        val lastSpeechMs = this.notesSource.state.value.segments.maxOfOrNull { it.startMs } ?: 0L
        val lastNoteMs = this.liveNotes.value.maxOfOrNull { it.timestamp } ?: 0L

        // Takes whichever is largest; with elapsed 5000, last segment start 7000 and last note
        // 6500, the result is max(5000, 7001, 6501) = 7001, so the new item sorts after both even
        // when the clock lags behind them.
        return maxOf(elapsedMs, maxOf(lastSpeechMs + 1L, lastNoteMs + 1L))
    }

    // Appends a note written by the user to the live timeline.
    fun addUserNote(text: String) {
        // The id and position are computed inside the update, so nextSequence sees the notes
        // already in the list.
        liveNotes.update { current ->
            val note = NoteItem(nextId++, nextSequence(), text)
            current + note
        }
    }

    // Appends a question card and launches the request that answers it; the card is
    // marked as failed when the account or recording is not known yet.
    fun askQuestion(question: String, showContext: Boolean) {
        // The id is taken first so the card can be found again, both by the failure path below and
        // by the request that fills in the answer.
        val askId = nextId++
        liveNotes.update {
            // The card is added before the account and recording checks, so a dropped question
            // still shows on the timeline.
            it + AskItem(askId, nextSequence(), question, "", true, false, showContext)
        }

        val accountId = accountStore.activeAccountId.value
        val recordingId = recordingTitle.value
        // Both ids must be known; recordingTitle is null until its mapper emits, so an early
        // question fails at once instead of waiting.
        if (accountId == null || recordingId == null) {
            Log.w("HomeViewModel", "ask dropped: accountId/recordingId not resolved yet")
            updateNote(askId) { (it as AskItem).copy(streaming = false, failed = true) }
            return
        }

        // Snapshot the live transcript at the moment of asking.
        val transcriptSnapshot = notesSource.state.value.segments
            .joinToString("\n") { it.text }

        // The request runs in viewModelScope and reports back through updateAsk using askId.
        viewModelScope.launch(
            block = ChatRequestCoroutine(
                this,
                accountId,
                recordingId,
                question,
                transcriptSnapshot,
                askId,
                null
            )
        )
    }

    /**
     * Handles a record tap in three ways: it ignores the tap while a recording is running, starts
     * one when audio permission is granted, and otherwise asks the screen to request permission.
     */
    fun onRecordClick(mode: CaptureMode, permissionType: Int?, requestPermission: Intent?) {
        val state = this.uiState.value
        val recordingState = this.recorder.recordingState.value
        // Starting and Stopping count as in progress, so repeated taps during a transition cannot
        // start a second recording.
        val isRecordingInProgress =
            recordingState is TimedState || recordingState == StartingState || recordingState == StoppingState
        if (isRecordingInProgress) {
            Log.i("HomeViewModel", "record click ignored: state=$recordingState")
        } else if (state.recordAudioGranted) {
            viewModelScope.launch(
                block = androidx.lifecycle.k_2(this, mode, permissionType, requestPermission, null, 7) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
            )
        } else {
            // The screen collects eventFlow and shows the permission dialog.
            eventChannel.trySend(RequestRecordPermission())
        }
    }

    // The Record tab's handlers, written from RecordingScreens.kt's calls (HomeScreen).

    private val messageChannel: Channel<Int> = Channel(Channel.BUFFERED)
    /** Snackbar messages (string resources) for the Record tab. */
    val messages: Flow<Int> = messageChannel.receiveAsFlow()

    /** A plain microphone recording (with the headset mode: the USB/wired headset's two channels). */
    fun onRecordClicked(headsetMode: Boolean) =
        onRecordClick(if (headsetMode) CaptureMode.HEADSET else CaptureMode.SINGLE_SOURCE, null, null)

    /** The screen-capture consent was given: record the microphone with the device's sounds. */
    fun onLoopbackConsentGranted(data: Intent) = onRecordClick(CaptureMode.LOOPBACK, android.app.Activity.RESULT_OK, data)

    /** The permission dialog's answers; a permission it did not ask about keeps its state. */
    fun onPermissionsResult(grants: Map<String, Boolean>) {
        // A permission missing from the map keeps its previous value; for example, {RECORD_AUDIO:
        // true} leaves the notifications grant as it was.
        uiState.update {
            PermissionState(
                grants[android.Manifest.permission.RECORD_AUDIO] ?: it.recordAudioGranted,
                grants[android.Manifest.permission.POST_NOTIFICATIONS] ?: it.postNotificationsGranted,
            )
        }
    }

    /** Rereads both permissions (the screen calls it on every resume). */
    fun refreshPermissions(context: android.content.Context) {
        fun granted(permission: String) = androidx.core.content.ContextCompat.checkSelfPermission(context, permission) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED
        // Below API 33 there is no runtime notifications permission, so it counts as granted.
        uiState.value = PermissionState(
            granted(android.Manifest.permission.RECORD_AUDIO),
            android.os.Build.VERSION.SDK_INT < 33 || granted(android.Manifest.permission.POST_NOTIFICATIONS),
        )
    }

    /**
     * Each handler launches RecorderCommandJob with its kind: 5 stops, 3 pauses, 4 resumes and 2
     * cancels, and the job decides whether the current state allows the command.
     */
    fun onStopClicked() { viewModelScope.launch { RecorderCommandJob(5, this@HomeViewModel).invoke(this) } }
    fun onPauseClicked() { viewModelScope.launch { RecorderCommandJob(3, this@HomeViewModel).invoke(this) } }
    fun onResumeClicked() { viewModelScope.launch { RecorderCommandJob(4, this@HomeViewModel).invoke(this) } }
    fun onCancelConfirmed() { viewModelScope.launch { RecorderCommandJob(2, this@HomeViewModel).invoke(this) } }

    /**
     * The settings setters suspend, so each write runs in its own coroutine.
     */
    fun onRecordDeviceSoundsToggled(enabled: Boolean) { viewModelScope.launch { speechEngine.setRecordDeviceSounds(enabled) } }
    fun onHeadsetModeToggled(enabled: Boolean) { viewModelScope.launch { speechEngine.setHeadsetMode(enabled) } }

    /**
     * copy keeps the mode and voice flags; only the named field changes.
     */
    fun onComposerTextChanged(text: String) = composerState.update { it.copy(text = text) }
    fun onComposerModeChanged(mode: ComposerMode) = composerState.update { it.copy(mode = mode) }

    /** Sends the composer's text: a question is asked about the recording, a note is added to the timeline. */
    fun onComposerSend() {
        // Blank or whitespace-only text returns early without clearing the field; otherwise the
        // trimmed text is sent and only the text is cleared, so the mode persists.
        val current = composerState.value
        val text = current.text.trim()
        if (text.isEmpty()) return
        if (current.mode == ComposerMode.QUESTION) askQuestion(text, false) else addUserNote(text)
        composerState.update { it.copy(text = "") }
    }

    /**
     * The voice button held and released: the composer shows it listens. (The spoken question itself, the
     * question capture through RecorderController and its speech-to-text upload, is app/home/voice CoroutineBlock,
     * not in the build yet.)
     */
    fun onQuestionCaptureStart() = composerState.update { it.copy(listening = true) }
    /**
     * Only the listening flag changes; recognizing is left as it was.
     */
    fun onQuestionCaptureEnd() = composerState.update { it.copy(listening = false) }

    /** The question card [id] transformed (LiveQuestion streams its answer into it). */
    fun updateAsk(id: Long, transform: (TimedKey) -> TimedKey) = updateNote(id, transform)

    /**
     * Only an AskItem with a matching id is transformed; a NoteItem with the same id, or an id
     * that is not present, leaves the list's contents unchanged.
     */
    private fun updateNote(id: Long, transform: (TimedKey) -> TimedKey) {
        liveNotes.update { notes ->
            notes.map { if (it is AskItem && it.id == id) transform(it) else it }
        }
    }

    companion object {
        /**
         * Appends an AskItem with empty question and answer at the next position; it does not
         * remove any existing item.
         */
        fun clearLiveNotes(viewModel: HomeViewModel) {
            viewModel.liveNotes.update { notes ->
                notes + AskItem(viewModel.nextId++, viewModel.nextSequence(), "", "", false, true, true)
            }
        }

        /**
         * Stops following the transcript, saves the typed notes unless refresh is set, then resets
         * the timeline, composer and sending flag whether or not the save succeeded.
         */
        suspend fun saveLiveNotes(viewModel: HomeViewModel, refresh: Boolean) {
            val notesState = viewModel.liveNotes
            // A failure while stopping the follow is swallowed so the save and the reset still
            // run.
            runCatching { viewModel.notesSource.cancelFollow() }
            // Question cards are left out; only user notes are saved.
            val noteText = notesState.value.filterIsInstance<NoteItem>()
            if (!refresh && noteText.isNotEmpty()) {
                // Notes are separated by a blank line, for example "a" and "b" become "a\n\nb".
                val noteSummary = noteText.joinToString(separator = "\n\n", transform = { note ->
                    note.text
                })
                val result = viewModel.noteSaver.saveSummary(noteSummary, null, null) as Result<*>
                val error = result.exceptionOrNull()
                if (error != null) {
                    // A failed save is only logged, by exception class name, and the notes are
                    // then discarded by the reset below.
                    Log.w("HomeViewModel", "saving live notes failed: " + error::class.simpleName)
                }
            }
            notesState.value = emptyList()
            viewModel.composerState.value = ComposerUiState()
            viewModel.sending.value = false
        }
    }
}
