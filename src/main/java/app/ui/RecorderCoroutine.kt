/*
 * Runs one of many small suspending jobs picked by an integer id and supplies its working values.
 * The constructor stores two untyped values and a case id, and invoke sends the call to a private
 * body that casts those values (and sometimes the call argument) to the types it needs. A case id
 * built with values of the wrong types fails with a ClassCastException at the first cast, and an
 * id with no body throws IllegalArgumentException. Several bodies write shared observable state,
 * such as repository state holders, uiState or items, and other bodies collect flows into
 * collector objects.
 */
package app.ui

import android.util.Log
import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import app.transport.InvalidCredentials
import app.transport.LoggedIn
import app.transport.TransportFailure
import app.chat.AccountRepository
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
import app.filesync.store.LibraryIndex as RecordingStatus
import app.files.SyncCompleted
import app.filesync.FileSyncOrchestrator
import app.navigation.AppViewModel
import app.navigation.LoadingState
import app.navigation.DeepLinkHandler as ViewModelCollector
import app.signin.SignInError
import app.signin.SignInUiState as SignInState
import app.signin.RecorderViewModel as SignInViewModel
import app.sync.DocumentRequest
import app.sync.PreviewCache
import app.sync.RecordingListStore
import app.sync.SyncRequest
import app.sync.TransferRepository
import app.tasks.TaskBlock
import app.update.UpdateChecker
import app.files.RecorderTask
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import mapping.toServerRecording
import ru.valvitro.recorder.audio.RecorderService
import ru.valvitro.recorder.core.network.auth.AuthSessionStore
import session.SessionExpiry
import androidx.compose.foundation.lazy.LazyListState as ListScroller
import androidx.compose.ui.focus.FocusState as FocusInfo

/**
 * A suspendable block whose body is chosen by [caseId]; [firstArg] and [secondArg] are the
 * values the body works on, and the invocation argument is passed to the bodies that take one.
 */
class RecorderCoroutine(
    private val firstArg: Any?,
    private val secondArg: Any?,
    continuation: Any?,
    private val caseId: Int,
) : suspend (Any?) -> Any? {

    /**
     * firstArg is left null, so this form fits cases that read only secondArg or accept a null
     * firstArg, such as 20-22.
     */
    constructor(caseId: Int, continuation: Any?, secondArg: Any?) : this(null, secondArg, continuation, caseId)

    /**
     * Cases 6-8, 11-13, 28 and 29 (kotlinx and Compose internals nothing built launches) are cut.
     */
    override suspend fun invoke(input: Any?): Any? = when (caseId) {
        0 -> caseZero()
        1 -> caseOne()
        2 -> caseTwo()
        3 -> caseThree()
        4 -> caseFour(input)
        5 -> caseFive()
        9 -> caseNine(input)
        10 -> caseTen()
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
        else -> throw IllegalArgumentException("RecorderCoroutine case $caseId")
    }

    /**
     * Both checks read the same focus snapshot, so a focused field only shows the tooltip, and an
     * unfocused one only dismisses a tooltip that is still visible.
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

    /**
     * Forwards each session value to a StateCollector built with mode 0 over the auth session
     * store; case 2 does the same with a different store and mode 1.
     */
    private suspend fun caseOne() {
        (firstArg as SessionExpiry).sessionFlow.collect(StateCollector(secondArg as AuthSessionStore, 0))
    }

    private suspend fun caseTwo() {
        (firstArg as SessionExpiry).sessionFlow.collect(StateCollector(secondArg as SessionStore, 1))
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun caseThree() {
        // send suspends while the producer's channel cannot take more, so the upstream flow is
        // slowed to the consumer's pace.
        val producer = secondArg as ProducerScope<Any?>
        (firstArg as Flow<Any?>).collect { value -> producer.send(value) }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun caseFour(input: Any?) {
        // The stored block runs with the call argument as its CoroutineScope receiver, and its
        // result is discarded.
        val builder = secondArg as suspend CoroutineScope.() -> Any?
        builder(input as CoroutineScope)
    }

    private suspend fun caseFive() {
        val model = firstArg as PassphraseViewModel
        // Without a pending passphrase prompt the body returns early and nothing is unlocked;
        // secondArg is the entered passphrase.
        model.keysRepository.unlockKey(model.state.value.passphrasePrompt ?: return, secondArg as String)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun caseNine(input: Any?) {
        (secondArg as FlowCollector<Any?>).emit(input)
    }

    private suspend fun caseTen() {
        val checker = firstArg as UpdateChecker
        // A null value is passed on as 0L, next to the current clock time in milliseconds.
        val value = secondArg as Long?
        checker.config.dismissUpdate(checker.clock.millis(), value ?: 0L)
    }

    private suspend fun caseFourteen(): Result<Unit> {
        val service = secondArg as RecorderService
        // Any exception from the sync is returned as Result.failure instead of being thrown to the
        // caller.
        return runCatching {
            service.syncAllRecordings(service.startTime)
        }
    }

    private suspend fun caseFifteen(input: Any?) {
        val wrapper = secondArg as FileSyncOrchestrator
        val info = input as Long?
        if (info == null) {
            wrapper.connectivity.stop()
            return
        }
        wrapper.isOnline.value = true
        // The finally block resets isOnline and restarts connectivity with SyncCompleted even when
        // setup throws.
        try {
            wrapper.setup(info)
        } finally {
            wrapper.isOnline.value = false
            wrapper.connectivity.start(SyncCompleted)
        }
    }

    private suspend fun caseSixteen(): Any? {
        val value = secondArg as Long?
        val manager = firstArg as FolderDocumentsRepository
        // State is replaced for the new folder before the fetch, so data from the previous folder
        // is gone before the page arrives; the fetch result is returned.
        manager.state.value = FolderDocumentsState(value)
        return manager.fetchPage(value, false)
    }

    private suspend fun caseSeventeen(): Result<Unit> {
        val repository = secondArg as RecordingsRepository
        val holder = repository.state
        val current = holder.value
        val pageInfo = current.pageInfo
        // With no more pages the body reports success without making a request.
        if (!pageInfo.hasMore) {
            return Result.success(Unit)
        }
        // State changes before the request starts, so observers can react while it runs.
        holder.value = current.copy(pageInfo = PageInfo.copy(pageInfo, 0, 0, false, true, 14))
        // Suspends until a non-null account id is available.
        val userId = repository.storage.activeAccountId.filterNotNull().first()
        val result = repository.runRequest(RecordingsPageRequest(repository, userId, current, null, 6))
        val failure = result.exceptionOrNull()
        return if (failure == null) {
            // On success the new state is built from the snapshot taken before the request, so
            // state changes made while the request ran are replaced.
            val response = result.getOrThrow()
            val mapped = response.records.map { recording -> recording.toServerRecording() }
            // Fetched items go after the items already held. Example: 20 held, 10 fetched, total
            // 30 gives loadedCount 30 and hasMore false.
            val combined = current.recordings + mapped
            val size = combined.size
            val paging = response.paging
            val total = paging.totalCount
            // The next page number is the returned page plus one. Example: page 2 returned gives
            // 3.
            holder.value = current.copy(
                recordings = combined,
                pageInfo = PageInfo(
                    paging.page.toInt() + 1,
                    total.toInt(),
                    size,
                    size < total,
                    false,
                ),
            )
            Result.success(Unit)
        } else {
            // On failure the latest state is read again, so state changes made while the request
            // ran are kept and only the page info is changed.
            val latest = holder.value
            holder.value = latest.copy(pageInfo = PageInfo.copy(latest.pageInfo, 0, 0, false, false, 14))
            Result.failure(failure)
        }
    }

    private suspend fun caseEighteen(): Any? {
        val value = secondArg as Long?
        val repository = firstArg as RecordingsRepository
        // The list is emptied and pageInfo is reset to EMPTY before fetching, so the page is
        // loaded for the new folder; the fetch result is returned.
        repository.state.value = RecordingsState(
            recordings = emptyList(),
            folderId = value,
            pageInfo = PageInfo.EMPTY,
            knownRecordingIds = null,
        )
        Log.i(repository.tag, "selectFolder cleared+fetching folderId=$value")
        return repository.fetchPage(value, false)
    }

    /**
     * Calls the stored function with each value from the flow.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun caseNineteen() {
        (firstArg as Flow<Any?>).collectLatest(secondArg as (Any?) -> Unit)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun caseTwenty(input: Any?): Any? {
        // The Triple carries the file, the library index entry and an optional Long, which go to
        // RecorderTask in that order.
        val request = input as Triple<File, RecordingStatus, Long?>
        val repository = secondArg as PreviewCache
        // RecorderTask runs on the cache's dispatcher, and its result is returned.
        return withContext(
            repository.dispatcher,
        ) { RecorderTask(4, repository, request.first, request.second, request.third).run() }
    }

    private suspend fun caseTwentyOne(input: Any?): Any? {
        val request = input as SyncRequest
        val repository = secondArg as TransferRepository
        // TaskBlock runs with repository.scope as the context, and its result is returned to the
        // caller.
        return withContext(repository.scope, TaskBlock(repository, request, null, 2))
    }

    private suspend fun caseTwentyTwo(input: Any?): Any? {
        val request = input as DocumentRequest
        val store = secondArg as RecordingListStore
        // Same pattern as case 21, using the store's dispatcher and TaskBlock mode 3.
        return withContext(store.dispatcher, TaskBlock(store, request, null, 3))
    }

    /**
     * The Nothing return type means this body never returns normally and ends only by an exception
     * or by cancellation.
     */
    private suspend fun caseTwentyThree(): Nothing {
        val service = secondArg as AppViewModel
        (firstArg as EventHub).events.collect(ViewModelCollector(service, 1))
    }

    private suspend fun caseTwentyFour() {
        val value = secondArg as AppViewModel
        val reference = value.items
        // items shows LoadingState while initialize runs; if initialize throws, items stays in
        // LoadingState.
        reference.value = LoadingState.INSTANCE
        reference.value = value.initialize()
    }

    private suspend fun caseTwentyFive() {
        val repository = firstArg as SignInViewModel
        val request = secondArg as SignInState
        try {
            // The email is trimmed before sending, but the password is sent exactly as entered.
            val result = repository.sink.loginAndCreateSession(request.email.trim(), request.password)
            when (result) {
                // A successful login is only logged; uiState is not changed here.
                LoggedIn -> Log.i("SignInViewModel", "password sign-in ok")
                // A rejected login clears isSubmitting and sets the credentials error.
                InvalidCredentials -> repository.uiState.update { state ->
                    (state as SignInState).copy(isSubmitting = false, errorMessage = SignInError.Credentials)
                }
                is TransportFailure -> {
                    // Only the class name of the cause is logged, not its message.
                    Log.w(
                        "SignInViewModel",
                        "password sign-in transport failure: " + result.cause.javaClass.simpleName,
                    )
                    repository.uiState.update { state ->
                        (state as SignInState).copy(isSubmitting = false, errorMessage = SignInError.Transport)
                    }
                }
            }
        } finally {
            // paused is reset on every outcome, including when the login call throws.
            repository.paused = false
        }
    }

    private suspend fun caseTwentySix() {
        val holder = firstArg as AccountRepository
        val message = secondArg as ChatDrawerViewModel
        // drop(1) skips the first value the account flow emits, so the collector sees only values
        // that come after it.
        holder.account.drop(1).collect(StateCollector(message, 13))
    }

    private suspend fun caseTwentySeven() {
        val chunks = (firstArg as ChatConversationState).messages
        // The check prevents scrolling to index -1 when there are no messages.
        if (chunks.isNotEmpty()) {
            (secondArg as ListScroller).scrollToItem(chunks.lastIndex)
        }
    }
}
