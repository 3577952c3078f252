// Written from its callers (app/di/ServiceProvider id 0 builds it with ten dependencies; RootContent, MainContent,
// AppScreenContent, SignInScreen, DeepLinkHandler, AppStartupJob, the continuations LoadContinuation,
// HandleContinuation, ReadContinuation and RouteContinuation, and the merged classes CallbackRouter kind 3,
// SyncSuspendLambda kind 6, RecorderTask.navigateToDetail, MultiCollector kind 9, RecorderCoroutine cases 23/24 and
// TaggedActionRunner kind 20): the root view model. It follows the stored session, hands deep links with a key to
// the sign-in check, signs out on an auth error (a REST 401 or a gRPC UNAUTHENTICATED on EventHub.events), loads the
// signed-in user ("bootstrap") and holds the root's gates (microphone, account picker, setup prompt, offline).
package app.navigation

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.audio.ActiveState
import app.audio.IdleState
import app.audio.TimedState
import app.sync.resolveStoppedRecording
import app.audio.RecorderController
import app.auth.AuthRepository
import app.chat.AccountWithRole
import app.chat.AppSettings
import app.collectors.EventHub
import app.config.ChannelHolder
import app.network.NetworkStatus
import app.transport.GrpcOk
import app.transport.GrpcRejected
import app.transport.SignedIn
import app.transport.Transport
import app.upload.UploadCoordinator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import net.ixrino.ConnectivityMonitor
import recording.RecordingStore
import ru.valvitro.recorder.ui.nav.RecordingDetail
import session.SessionExpiry
import session.SessionRecord

private const val TAG = "AppViewModel"

@Suppress("UNCHECKED_CAST")
class AppViewModel internal constructor(
    /** AuthRepository, as DeepLinkHandler kind 1 names it (its interface is app.auth.AccountRepository): signs out on an auth error. */
    val accountRepository: AuthRepository,
    /** account/signout/SyncController (ServiceProvider's second argument): the sign-out's holder. */
    internal val syncController: account.signout.SyncController,
    val channelHolder: ChannelHolder,
    val userRepository: AppSettings,
    internal val recorderController: RecorderController,
    val recordingStore: RecordingStore,
    val uploadCoordinator: UploadCoordinator,
    val networkMonitor: ConnectivityMonitor,
    val eventHub: EventHub,
    /** The session store; AppStartupJob's last kind writes through its `store`. */
    val appSettings: SessionExpiry,
) : ViewModel() {

    /** The deep links MainActivity posts to [channelHolder], and the session they act on. */
    val signInUseCase = DeepLinkSource(channelHolder.stateHolder as Flow<Any?>, SessionGate(appSettings))

    /** The stored session as the view model holds it (RecorderCoroutine case 24 writes it through [initialize]). */
    val items = MutableStateFlow<AppUiState>(LoadingState.INSTANCE)

    private val session: Flow<SessionRecord?> = appSettings.sessionFlow.map { it as SessionRecord? }

    /** The auth state that DeepLinkHandler kind 2 reacts to. */
    val authUiState: Flow<AuthState> = items.map { state ->
        when (state) {
            is SignedInState -> AuthState.SignedIn(state.key)
            NotSignedIn -> AuthState.Error
            else -> AuthState.Loading
        }
    }

    val bootstrapState = MutableStateFlow(BootstrapState.Idle)
    /** True while the user is being loaded. */
    val loadingFlag = MutableStateFlow(false)
    /** The account chosen in the picker; null until one is chosen. */
    val selectionEnabled = MutableStateFlow<Long?>(null)

    /** The signed-in user's accounts, once loaded. */
    private val accounts = MutableStateFlow<List<AccountWithRole>?>(null)

    /** What the root shows: loading, sign-in, or the signed-in account's tabs. */
    val userState: StateFlow<UserUiState> = combine(items, userRepository.activeAccountId, selectionEnabled) { state, active, selected ->
        when (state) {
            is SignedInState -> UserUiState.SignedIn(selected ?: active ?: 0L)
            NotSignedIn -> UserUiState.Connection
            else -> UserUiState.Loading
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, UserUiState.Loading)

    /** The browser sign-in key's check (the sign-in screen shows it). */
    val signInStatus = MutableStateFlow<SignInStatus>(IdleStatus)

    val isForeground = MutableStateFlow(false)

    private val micGranted = MutableStateFlow(false)
    val micPermissionGranted: StateFlow<Boolean> = micGranted.asStateFlow()

    val isRecording: StateFlow<Boolean> = recorderController.recordingState
        .map { it is ActiveState }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val recordTab = MutableStateFlow(false)
    val openRecordTab: StateFlow<Boolean> = recordTab.asStateFlow()

    /** A recording that stopped and waits to be opened in the library. */
    val stoppedRecording: MutableState<StoppedRecording?> = mutableStateOf(null)
    private val pending = MutableStateFlow<StoppedRecording?>(null)
    val pendingRecording: StateFlow<StoppedRecording?> = pending.asStateFlow()

    /** True while the recording sheet shows the recorder (RecordingSheetContent); the Record tab's own entry then draws none. */
    val recorderSheetShown = MutableStateFlow(false)

    /** The user's accounts to choose from: only when there are several and the session's account is none of them. */
    val accountChoices: StateFlow<List<AccountWithRole>?> = combine(session, accounts) { record, accounts ->
        if (accounts != null && accounts.size > 1) {
            val selected = record?.selectedAccountId
            if (selected != null && accounts.any { it.accountId == selected }) null else accounts
        } else {
            null
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The account picker's choice, written to the session. */
    val accountSelector = AccountSelector(appSettings, selectionEnabled)

    /** The setup prompt shows until the permissions screen was seen on this device. */
    val showSetupPrompt: StateFlow<Boolean> = session
        .map { record -> record != null && !record.permissionsScreenSeen }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val isOnline: StateFlow<Boolean> = networkMonitor.connectedFlow as StateFlow<Boolean>

    init {
        viewModelScope.launch { AppStartupJob(this@AppViewModel, 1).run(this) }
        viewModelScope.launch { AppStartupJob(this@AppViewModel, 2).run(this) }
        viewModelScope.launch { AppStartupJob(this@AppViewModel, 0).run(this) }
        viewModelScope.launch { AppStartupJob(this@AppViewModel, 3).run(this) }
        // An auth error from either transport signs out (RecorderCoroutine case 23).
        viewModelScope.launch { eventHub.events.collect(DeepLinkHandler(this@AppViewModel, 1)) }
        // A recording that ends kept (stopped, its end time in the store; a cancelled one is gone or has none) waits
        // as the pending recording that MainContent opens in the library.
        viewModelScope.launch {
            var startedAt: Long? = null
            recorderController.recordingState.collect { state ->
                if (state is TimedState) {
                    startedAt = state.startedAtMs
                } else if (state === IdleState) {
                    val stopped = resolveStoppedRecording(startedAt, recordingStore.recordings.first().filter { it.endedAtMs > 0L })
                    startedAt = null
                    if (stopped != null) pending.value = stopped
                }
            }
        }
        viewModelScope.launch {
            items.value = LoadingState.INSTANCE
            items.value = initialize()
            accountRepository.authFlow.collect { state ->
                items.value = if (state is SignedIn) SignedInState(state.key) else NotSignedIn
            }
        }
    }

    /** The session as stored now. */
    suspend fun initialize(): AppUiState = restoreSession()

    suspend fun restoreSession(): AppUiState {
        val record = session.first()
        return if (record != null) SignedInState(record.key) else NotSignedIn
    }

    /** The last key a deep link brought, checked again by [retrySignIn]. */
    private var lastKey: String? = null

    /** Checks the key of a browser sign-in; the session it stores signs in. */
    suspend fun handleDeepLink(key: String) {
        lastKey = key
        signInStatus.value = ValidatingStatus
        signInStatus.value = when (val check = accountRepository.registerRecorder(key)) {
            GrpcOk -> IdleStatus
            GrpcRejected -> InvalidCredentialsStatus
            else -> TransportFailedStatus((check as Transport).cause)
        }
        Log.i(TAG, "deep-link key check: ${signInStatus.value::class.simpleName}")
    }

    /** The sign-in screen's retry: the last key is checked again (without one, the browser sign-in is offered again). */
    fun retrySignIn() {
        val key = lastKey
        if (key == null) signInStatus.value = IdleStatus else viewModelScope.launch { handleDeepLink(key) }
    }

    /** Loads the signed-in user; Ready on success, back to Idle (the retry screen) on failure. */
    suspend fun bootstrapUser() {
        bootstrapState.value = BootstrapState.Loading
        loadingFlag.value = true
        val result = userRepository.fetchAndCache()
        loadingFlag.value = false
        if (result.isSuccess) {
            // The user as UserRepository loaded it (UserAccountsLoader's remote branch maps the accounts).
            accounts.value = userRepository.currentUser.value?.accounts
            selectAccountSilently()
            bootstrapState.value = BootstrapState.Ready
        } else {
            Log.w(TAG, "user bootstrap failed", result.exceptionOrNull())
            bootstrapState.value = BootstrapState.Idle
        }
    }

    /** With one account only, it is selected without asking. */
    suspend fun selectAccountSilently() {
        val accounts = accounts.value ?: return
        if (accounts.size == 1 && session.first()?.selectedAccountId == null) {
            accountSelector.select(accounts[0].accountId)
        }
    }

    fun retryUserBootstrap() {
        Log.i(TAG, "retry user bootstrap")
        viewModelScope.launch { bootstrapUser() }
    }

    fun onAccountSelected(accountId: Long) {
        viewModelScope.launch { accountSelector.select(accountId) }
    }

    fun onNetworkStatusChanged(status: NetworkStatus) {
        Log.i(TAG, "network=$status")
        if (status == NetworkStatus.Online) onReconnected()
    }

    /** Back online: a user that failed to load is loaded again. */
    fun onReconnected() {
        if (items.value is SignedInState && bootstrapState.value == BootstrapState.Idle) retryUserBootstrap()
    }

    /** Back in the foreground: as on reconnecting. */
    fun onForeground() = onReconnected()

    fun onMicPermissionGranted() {
        micGranted.value = true
    }

    fun dismissSetupPrompt() = skipSetupPrompt()

    /** The prompt is not shown again on this device. */
    fun skipSetupPrompt() {
        viewModelScope.launch { AppStartupJob(this@AppViewModel, 4).run(this) }
    }

    /** Opens the stopped recording's detail on the library stack, once. */
    fun openPendingRecording(recording: StoppedRecording, libraryStack: NavBackStack<NavKey>) {
        pending.value = null
        stoppedRecording.value = null
        if (recording.serverRecordingId != 0L) libraryStack.add(RecordingDetail(recording.serverRecordingId))
    }

    /** Back from the record tab closes it. */
    fun navigateBack() {
        recordTab.value = false
    }
}
