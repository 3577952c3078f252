// Written for SyncViewModel.onAccountPicked: hands a Kotlin continuation to SessionExpiry.expireSession, which
// stores the picked account as the session's selected account (its parameter is the stdlib's ContinuationImpl,
// a type Kotlin code cannot name).
package app.settings2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import session.SessionExpiry;

final class AccountSelect {
    private AccountSelect() {
    }

    static Object select(SessionExpiry preferences, long accountId, Continuation<? super kotlin.Unit> continuation) {
        return preferences.expireSession(accountId, (ContinuationImpl) continuation);
    }
}
