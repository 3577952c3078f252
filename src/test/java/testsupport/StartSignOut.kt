package testsupport

import app.chat.UserRepository
import app.collectors.EventHub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import org.robolectric.shadows.ShadowLog
import stubs.StubServer
import java.util.concurrent.atomic.AtomicInteger

/** The session changes AuthRepository tells [hub] (each sign-in and sign-out), counted from now on in [scope]. */
fun sessionChanges(hub: EventHub, scope: CoroutineScope): AtomicInteger = AtomicInteger().also { count ->
    scope.launch(Dispatchers.Unconfined) { hub.changes.collect { count.incrementAndGet() } }
}

/**
 * Signed out, the user's first loads (UserRepository's own and AccountChatRepository's, one after the other under
 * UserRepository's lock, both made as the app's objects are built) are answered 401, and AppViewModel takes each auth
 * error it hears as a sign-out. Waits ([wait]) until both loads are over and every sign-out begun is done
 * ([changes] counted from before the first), so that none lands after a sign-in and undoes it.
 */
fun awaitStartSignOut(server: StubServer, users: UserRepository, changes: AtomicInteger, wait: (() -> Boolean) -> Unit) {
    val lock = UserRepository::class.java.getDeclaredField("mutex").apply { isAccessible = true }.get(users) as Mutex
    wait { server.requestLog.count { it == "GET /api/v0/user/me" } >= 2 && !lock.isLocked }
    wait { ShadowLog.getLogsForTag("AppViewModel").count { it.msg == "auth_error_received -> signOut" } == changes.get() }
}
