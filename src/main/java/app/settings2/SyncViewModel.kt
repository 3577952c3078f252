package app.settings2

import account.signout.SyncController
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.AccountRepository
import app.chat.ServicePlan
import app.chat.ServicePlanRepository
import app.chat.UserRepository
import app.config.ServerConfig
import ca.u_2
import app.flow.b1_2
import app.flow.k0_2
import app.flow.p
import app.flow.y0_2
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import session.SessionExpiry
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.config.HostOverride
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow

class SyncViewModel internal constructor(
    val source: UserRepository,
    private val gateway: AccountRepository,
    private val client: ServicePlanRepository,
    internal val processor: SyncController,
    private val preferences: SessionExpiry,
    serverConfig: ServerConfig,
) : ViewModel() {
    val config: VersionInfo? = serverConfig.server

    val errorState: MutableStateFlow<String?> = MutableStateFlow(null)
    val loadingState: MutableStateFlow<String?> = MutableStateFlow(null)
    val statusState: MutableStateFlow<String?> = MutableStateFlow(null)
    private val pendingState: MutableStateFlow<String?> = MutableStateFlow(null)
    private val flagState: MutableStateFlow<Boolean?> = MutableStateFlow(false)

    /**
     * DROP_OLDEST means trySend never fails on a full buffer; the oldest undelivered events are
     * lost instead.
     */
    private val eventChannel: Channel<SyncEvent> = Channel(
        Channel.BUFFERED,
        BufferOverflow.DROP_OLDEST,
    )
    val events: Flow<SyncEvent> = y0_2.p(eventChannel)

    /**
     * WhileSubscribed(5000) keeps the upstream running for 5 s after the last subscriber leaves,
     * so brief gaps do not restart it.
     */
    val uiState: StateFlow<List<ServicePlan>> = k0_2(client.state, 11).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000L, Long.MAX_VALUE),
        emptyList(),
    )

    val combinedState: StateFlow<SyncUiState> = run {
        val flows = arrayOf<Flow<*>>(
            source.currentUser,
            gateway.account,
            gateway.token,
            client.state,
            processor.stopRequestedFlow,
            flagState,
            pendingState,
            errorState,
            loadingState,
            statusState,
            source.activeAccountId,
        )
        // Starts as InitialValue.Empty until the combined flows emit.
        p(9, flows, this).stateIn(
            viewModelScope,
            b1_2.a,
            InitialValue.Empty,
        )
    }

    init {
        viewModelScope.launch(block = initialSync(this))
    }

    /** The app's version line (ServerConfig's), as the settings state carries it. */
    val version: VersionInfo get() = config!!

    /** Snackbar messages: a failed language change, no browser for the plans page, a retry that succeeded. */
    private val snackbarChannel: Channel<SettingsSnackbarEvent> = Channel(Channel.BUFFERED, BufferOverflow.DROP_OLDEST)
    val snackbarEvents: Flow<SettingsSnackbarEvent> =
        merge(snackbarChannel.receiveAsFlow(), events.map { SettingsSnackbarEvent.RetrySuccess })

    /** Reloads the plan list (the plans error card's retry, the plan picker's retry). */
    fun refreshPlans() {
        viewModelScope.launch { FetchSuspendLambda(this@SyncViewModel, 0).invokeSuspend() }
    }

    /** Reloads the active account and its counters (the account and counters error cards' retry). */
    fun refreshAccount() {
        viewModelScope.launch { FetchSuspendLambda(this@SyncViewModel, 2).invokeSuspend() }
    }

    /** Reloads the user; a failure is kept (by its class name) as the user error. */
    fun refreshUser() {
        viewModelScope.launch {
            pendingState.value = null
            source.fetchAndCache().exceptionOrNull()?.let { pendingState.value = it.javaClass.simpleName }
        }
    }

    /** Signs out through the sync controller (stops sync and the recorder, clears the repositories and session). */
    fun onSignOutClicked() {
        viewModelScope.launch { FetchSuspendLambda(this@SyncViewModel, 1).invokeSuspend() }
    }

    /** Makes the picked account the session's selected one, then reloads the account. */
    fun onAccountPicked(accountId: Long) {
        viewModelScope.launch {
            suspendCoroutineUninterceptedOrReturn<Unit> { AccountSelect.select(preferences, accountId, it) }
            FetchSuspendLambda(this@SyncViewModel, 2).invokeSuspend()
        }
    }

    /** Stores the picked language as the user's default; the flag is up while it runs, a failure is told. */
    fun onLanguagePicked(code: String) {
        viewModelScope.launch {
            flagState.value = true
            val result = source.updateLanguage(code)
            flagState.value = false
            if (result.isFailure) snackbarChannel.trySend(SettingsSnackbarEvent.LanguageUpdateFailed)
        }
    }

    /** Opens the plans page on the web (plans are changed there); no browser is told. */
    fun openPlansInBrowser(context: Context) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(HostOverride.url(PLANS_URL))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            snackbarChannel.trySend(SettingsSnackbarEvent.NoBrowser)
        }
    }

    companion object {
        /** The web page where the plan is changed. */
        const val PLANS_URL = "https://service.example/plans"

        @JvmStatic
        suspend fun runSync(viewModel: SyncViewModel) {
            val status = viewModel.statusState
            // Cleared first so a failure from an earlier sync is not shown after a successful one.
            status.value = null
            val result = viewModel.client.syncPlans()
            val error = result.exceptionOrNull()
            if (error != null) {
                val simpleName = error.javaClass.simpleName
                status.value = simpleName
            }
        }
    }

    suspend fun fetchUpdates(timeout: Long, notifyOnSuccess: Boolean) {
        val loading = loadingState
        val error = errorState
        // Both states are cleared before the fetch so an earlier failure does not outlive a later
        // success.
        error.value = null
        loading.value = null

        val result = gateway.fetchWithTimeout(timeout)
        val failure = result.exceptionOrNull()
        if (failure == null) {
            if (notifyOnSuccess) {
                eventChannel.trySend(SyncEvent.Updated)
            }
        } else {
            val simpleName = failure.javaClass.simpleName
            // Only the exception's class name is kept, never its message; errorState and
            // loadingState receive the same value.
            error.value = simpleName
            loading.value = simpleName
        }
    }
}
