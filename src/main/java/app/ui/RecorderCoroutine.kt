package app.ui

import android.util.Log
import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import app.auth.result.LoginResult
import app.auth.AccountRepository
import app.chat.FolderDocumentsRepository
import app.chat.FolderDocumentsState
import app.chat.PageInfo
import app.chat.RecordingsPageRequest
import app.chat.RecordingsRepository
import app.chat.RecordingsState
import app.chat.state.ChatConversationState
import app.chat2.ChatDrawerViewModel
import app.collectors.EventHub
import app.collectors.SessionStore
import app.collectors.StateCollector
import app.encryption.PassphraseViewModel
import app.files.RecordingStatus
import app.files.SyncCompleted
import app.filesync.FileSyncOrchestrator
import app.navigation.AppViewModel
import app.navigation.LoadingState
import app.navigation.ViewModelCollector
import app.signin.SignInError
import app.signin.SignInState
import app.signin.SignInViewModel
import app.sync.DocumentRequest
import app.sync.PreviewCache
import app.sync.RecordingListStore
import app.sync.SyncRequest
import app.sync.TransferRepository
import app.tasks.TaskBlock
import app.tasks.ValueCollector
import app.update.UpdateChecker
import app.work.SyncBlock
import flow.core.FlowCollectorAdapter
import flow.internals.ChannelSource
import flow.internals.ChannelSourceOperator
import flow.internals.SubscriptionCountFlow
import java.io.File
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import mapping.RecordingMappers
import ru.valvitro.recorder.audio.RecorderService
import ru.valvitro.recorder.core.network.auth.AuthSessionStore
import session.SessionExpiry
import ui.anim.FrameAction
import ui.cursor.CursorBlinkState
import ui.cursor.CursorController
import ui.cursor.CursorTarget
import ui.focus.FocusInfo
import ui.gestures.GestureDetection
import ui.handlers.TapHandler
import ui.input.InputTarget
import ui.keys.InputDispatch
import ui.lists.ListScroller
import ui.pointer.PointerScope
import ui.runtime.FrameCallback
import ui.runtime.FrameClocks
import ui.runtime.ValueHolder
import ui.selection.SelectionTarget

/**
 * A suspendable block whose body is chosen by [caseId]; [firstArg] and [secondArg] are the
 * values the body works on, and the invocation argument is passed to the bodies that take one.
 */
class RecorderCoroutine(
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val caseId: Int,
) : suspend (Any?) -> Any? {

    /**
     * firstArg is left null, so this form fits cases that read only secondArg or accept a null
     * firstArg, such as 29.
     */
    constructor(caseId: Int, secondArg: Any?) : this(null, secondArg, caseId)

    /**
     * Any caseId outside 0..28 runs case 29.
     */
    override suspend fun invoke(input: Any?): Any? = when (caseId) {
        0 -> caseZero()
        1 -> caseOne()
        2 -> caseTwo()
        3 -> caseThree()
        4 -> caseFour(input)
        5 -> caseFive()
        6 -> caseSix(input)
        7 -> caseSeven(input)
        8 -> caseEight(input)
        9 -> caseNine(input)
        10 -> caseTen()
        11 -> caseEleven()
        12 -> caseTwelve()
        13 -> caseThirteen()
        14 -> caseFourteen()
        15 -> caseFifteen(input)
        16 -> caseSixteen()
        17 -> caseSeventeen()
        18 -> caseEighteen()
        19 -> caseNineteen()
        20 -> caseTwenty(input)
        21 -> caseTwentyOne(input)
        22 -> caseTwentyTwo(input)
        23 -> caseTwentyThree()
        24 -> caseTwentyFour()
        25 -> caseTwentyFive()
        26 -> caseTwentySix()
        27 -> caseTwentySeven()
        28 -> caseTwentyEight()
        else -> caseTwentyNine()
    }

    /**
     * Shows while focused and dismisses only a visible tooltip once focus is gone.
     * PreventUserInput keeps user-input mutations from interrupting the show.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    private suspend fun caseZero() {
        val focus = firstArg as FocusInfo
        val tooltipState = secondArg as TooltipState
        if (focus.isFocused) {
            tooltipState.show(MutatePriority.PreventUserInput)
        }
        if (tooltipState.isVisible && !focus.isFocused) {
            tooltipState.dismiss()
        }
    }

    private suspend fun caseOne() {
        (firstArg as SessionExpiry).events.collect(StateCollector(secondArg as AuthSessionStore, 0))
    }

    private suspend fun caseTwo() {
        (firstArg as SessionExpiry).events.collect(StateCollector(secondArg as SessionStore, 1))
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun caseThree() {
        // send suspends while the channel is full, so the upstream flow is held back rather than
        // dropping values.
        val producer = secondArg as ProducerScope<Any?>
        (firstArg as Flow<Any?>).collect { value -> producer.send(value) }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun caseFour(input: Any?) {
        val builder = secondArg as suspend CoroutineScope.() -> Any?
        builder(input as CoroutineScope)
    }

    private suspend fun caseFive() {
        (firstArg as PassphraseViewModel).keysRepository.applyPassphrase(secondArg as String)
    }

    /**
     * Declared Nothing because the collection is never expected to complete normally. The shared
     * ref starts as null.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun caseSix(input: Any?): Nothing {
        val collector = input as FlowCollector<Any?>
        val flag = Ref.ObjectRef<Any?>()
        (secondArg as SubscriptionCountFlow).collect(FlowCollectorAdapter(4, flag, collector))
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun caseSeven(input: Any?) {
        (secondArg as ChannelSource).collectTo(input as ProducerScope<Any?>)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun caseEight(input: Any?) {
        (secondArg as ChannelSourceOperator).flowCollect(input as FlowCollector<Any?>)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun caseNine(input: Any?) {
        (secondArg as FlowCollector<Any?>).emit(input)
    }

    /**
     * A null value is recorded as 0 in the second argument, while the third argument keeps the
     * null.
     */
    private suspend fun caseTen() {
        val checker = firstArg as UpdateChecker
        val value = secondArg as Long?
        checker.preferences.record(checker.clock.millis(), value ?: 0L, value)
    }

    private suspend fun caseEleven() {
        InputDispatch.dispatch(firstArg as InputTarget, secondArg as InputEvent)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun caseTwelve() {
        (firstArg as Flow<Any?>).collect(ValueCollector(secondArg as ValueHolder, 1))
    }

    private suspend fun caseThirteen() {
        GestureDetection.detectTaps(
            firstArg as PointerScope,
            null,
            TapHandler(secondArg as SelectionTarget, 1),
        )
    }

    /**
     * Exceptions from configure are returned as a failed Result instead of being thrown.
     */
    private suspend fun caseFourteen(): Result<Unit> {
        val service = secondArg as RecorderService
        return runCatching {
            service.configure(service.startTime)
        }
    }

    /**
     * A null input only stops connectivity. A non-null input runs setup with isOnline true.
     */
    private suspend fun caseFifteen(input: Any?) {
        val wrapper = secondArg as FileSyncOrchestrator
        val info = input as Long?
        if (info == null) {
            wrapper.connectivity.stop()
            return
        }
        wrapper.isOnline.value = true
        try {
            wrapper.setup(info)
        } finally {
            wrapper.isOnline.value = false
            wrapper.connectivity.start(SyncCompleted)
        }
    }

    /**
     * The state is reset to the new folder before the request, so items from the previous folder
     * are not shown while loading.
     */
    private suspend fun caseSixteen(): Any? {
        val value = secondArg as Long?
        val manager = firstArg as FolderDocumentsRepository
        manager.state.value = FolderDocumentsState(value)
        return manager.sendRequest(value, loadMore = false)
    }

    /**
     * Loads the next page. When pageInfo.hasMore is false it returns success without fetching or
     * touching state.
     */
    private suspend fun caseSeventeen(): Result<Unit> {
        val repository = secondArg as RecordingsRepository
        val holder = repository.state
        val current = holder.value
        val pageInfo = current.pageInfo
        if (!pageInfo.hasMore) {
            return Result.success(Unit)
        }
        // loadingMore is set before the first suspension, so observers see loading while waiting
        // for userId and the fetch.
        holder.value = current.copy(pageInfo = pageInfo.copy(loadingMore = true))
        val userId = repository.session.userId.filterNotNull().first()
        val result = repository.fetch(RecordingsPageRequest(repository, userId, current, null, 6))
        val failure = result.exceptionOrNull()
        return if (failure == null) {
            val response = result.getOrThrow()
            val mapped = response.recordings.map { recording -> RecordingMappers.toItem(recording) }
            // Fetched items go before the items already held. Example: 20 held, 10 fetched, total
            // 30 gives loadedCount 30 and hasMore false.
            val combined = mapped + current.items
            val size = combined.size
            val paging = response.paging
            val total = paging.total
            // Built from the snapshot taken before suspending, so state written by others during
            // the fetch is replaced.
            holder.value = current.copy(
                items = combined,
                pageInfo = PageInfo(
                    page = paging.page.toInt() + 1,
                    totalCount = total.toInt(),
                    loadedCount = size,
                    hasMore = size < total,
                    loadingMore = false,
                ),
            )
            Result.success(Unit)
        } else {
            // The failure path re-reads state, so changes made during the fetch survive and only
            // loadingMore is reset.
            val latest = holder.value
            holder.value = latest.copy(pageInfo = latest.pageInfo.copy(loadingMore = false))
            Result.failure(failure)
        }
    }

    /**
     * Clears items and paging before fetching, so a folder switch never mixes items from two
     * folders.
     */
    private suspend fun caseEighteen(): Any? {
        val value = secondArg as Long?
        val repository = firstArg as RecordingsRepository
        repository.state.value = RecordingsState(
            items = emptyList(),
            selectedFolderId = value,
            pageInfo = PageInfo.EMPTY,
            error = null,
        )
        Log.i(repository.tag, "selectFolder cleared+fetching folderId=$value")
        return repository.sendRequest(value, loadMore = false)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun caseNineteen() {
        (firstArg as Flow<Any?>).collectLatest(secondArg as (Any?) -> Unit)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun caseTwenty(input: Any?): Any? {
        // The file, status and optional Long are handed to SyncBlock in Triple order and run on
        // the repository's dispatcher.
        val request = input as Triple<File, RecordingStatus, Long?>
        val repository = secondArg as PreviewCache
        return withContext(
            repository.dispatcher,
            SyncBlock(repository, request.first, request.second, request.third, null, 4),
        )
    }

    private suspend fun caseTwentyOne(input: Any?): Any? {
        val request = input as SyncRequest
        val repository = secondArg as TransferRepository
        return withContext(repository.dispatcher, TaskBlock(repository, request, null, 2))
    }

    private suspend fun caseTwentyTwo(input: Any?): Any? {
        val request = input as DocumentRequest
        val store = secondArg as RecordingListStore
        return withContext(store.dispatcher, TaskBlock(store, request, null, 3))
    }

    private suspend fun caseTwentyThree(): Nothing {
        val service = secondArg as AppViewModel
        (firstArg as EventHub).events.collect(ViewModelCollector(service, 1))
    }

    /**
     * LoadingState is visible during initialize. If initialize throws, it stays LoadingState.
     */
    private suspend fun caseTwentyFour() {
        val value = secondArg as AppViewModel
        val reference = value.items
        reference.value = LoadingState
        reference.value = value.initialize()
    }

    /**
     * The login is trimmed and the password is passed unchanged. On Ok, loading and error are left
     * untouched.
     */
    private suspend fun caseTwentyFive() {
        val repository = firstArg as SignInViewModel
        val request = secondArg as SignInState
        try {
            val result = repository.authRepository.signIn(request.login.trim(), request.password)
            when (result) {
                LoginResult.Ok -> Log.i("SignInViewModel", "password sign-in ok")
                LoginResult.Locked -> repository.state.update { state ->
                    state.copy(loading = false, error = SignInError.Locked)
                }
                is LoginResult.TransportFailure -> {
                    Log.w(
                        "SignInViewModel",
                        "password sign-in transport failure: " + result.cause.javaClass.simpleName,
                    )
                    repository.state.update { state ->
                        state.copy(loading = false, error = SignInError.Network)
                    }
                }
            }
        } finally {
            // Cleared on success, failure, exception and cancellation alike, so a later sign-in is
            // not blocked.
            repository.signInInProgress = false
        }
    }

    private suspend fun caseTwentySix() {
        val holder = firstArg as AccountRepository
        val message = secondArg as ChatDrawerViewModel
        holder.updates.collect(FlowCollectorAdapter(0, Ref.IntRef(), StateCollector(message, 13)))
    }

    private suspend fun caseTwentySeven() {
        val chunks = (firstArg as ChatConversationState).messages
        // lastIndex is -1 for an empty list, so scrolling is skipped then.
        if (chunks.isNotEmpty()) {
            (secondArg as ListScroller).scrollTo(chunks.lastIndex)
        }
    }

    /**
     * Waits for one frame before reading pending events. When there are none, nothing is
     * collected.
     */
    private suspend fun caseTwentyEight() {
        FrameClocks.clockOf(coroutineContext).awaitFrame(FrameCallback(0, FrameAction(24)))
        val events = (firstArg as CursorController).pendingEvents() ?: return
        events.collect(StateCollector(secondArg as CursorTarget, 14))
    }

    /**
     * Cancels any earlier blink loop first so that only one loop ever writes alpha. Alpha starts
     * at 1, so the cursor shows at once. If blinking is off it stays shown until cancelled.
     * Otherwise each cycle is 500 ms hidden and 500 ms shown, a 1000 ms period.
     */
    private suspend fun caseTwentyNine(): Nothing {
        val state = secondArg as CursorBlinkState
        val previous = firstArg as Job?
        previous?.cancelAndJoin()
        try {
            state.alpha.set(1.0f)
            if (!state.isBlinkEnabled) {
                awaitCancellation()
            }
            delay(500L)
            while (true) {
                state.alpha.set(0.0f)
                delay(500L)
                state.alpha.set(1.0f)
                delay(500L)
            }
        } finally {
            // Runs on cancellation too, so a stopped loop always leaves the cursor hidden.
            state.alpha.set(0.0f)
        }
    }
}
