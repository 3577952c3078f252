// Written from their callers (DeepLinkHandler kinds 0 and 1, AppStartupJob kinds 0, 1 and 4, SyncSuspendLambda
// kind 6): the small holders AppViewModel hands them, in this package so the callers need no import.
package app.navigation

import androidx.datastore.core.DataStore
import app.network.NetworkStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import net.ixrino.ConnectivityMonitor
import session.SessionBuilder
import session.SessionData
import session.SessionExpiry

/** The deep links MainActivity posts (ChannelHolder) and the session they sign in to. */
class DeepLinkSource(val deepLinks: Flow<Any?>, val session: SessionGate)

/** Waits until the stored session has been read, so a link is handled against it. */
class SessionGate(private val sessionExpiry: SessionExpiry) {
    suspend fun ensureReady() {
        sessionExpiry.sessionFlow.first()
    }
}

/** Writes the account chosen in the picker to the session. */
class AccountSelector(private val sessionExpiry: SessionExpiry, private val selected: MutableStateFlow<Long?>) {
    suspend fun select(accountId: Long) {
        sessionExpiry.store.update { it.toBuilder().let { b -> (b as SessionBuilder).setSelectedAccountId(accountId); b.build() as SessionData } }
        selected.value = accountId
    }
}

/** The monitor's connected flag as a [NetworkStatus] (AppStartupJob kind 0). */
@Suppress("UNCHECKED_CAST")
val ConnectivityMonitor.status: Flow<NetworkStatus>
    get() = (connectedFlow as Flow<Boolean>).map { if (it) NetworkStatus.Online else NetworkStatus.Offline }

/** Runs [transform] on the stored session (AppStartupJob's last kind). */
@Suppress("UNCHECKED_CAST")
suspend fun DataStore<*>.update(transform: (SessionData) -> SessionData) {
    (this as DataStore<Any?>).updateData { transform(it as SessionData) }
}

/** The session with the app's first start done: the setup prompt is not shown again. */
fun SessionData.withAppOpened(): SessionData {
    val builder = toBuilder() as SessionBuilder
    builder.setPermissionsScreenSeen()
    return builder.build() as SessionData
}
