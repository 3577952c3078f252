/*
 * Turns a navigation key into a NavEntry for one of two stacks, picked by kind. Kind 0 accepts
 * only Record and binds EntryContent kind 1; any other kind accepts only SignIn and binds
 * EntryContent kind 0. The content is wrapped by composableLambdaInstance and paired with the key
 * through TabEntriesKt.navEntry.
 */
package app.navigation;

import androidx.compose.runtime.Composer;
import androidx.navigation3.runtime.NavBackStack;
import androidx.navigation3.runtime.NavEntry;
import androidx.navigation3.runtime.NavKey;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import ru.valvitro.recorder.ui.nav.Record;
import ru.valvitro.recorder.ui.nav.SignIn;

/**
 * Builds the nav entry for a key of the record stack (kind 0) or of the signed-out stack
 * (other kinds). An unknown key yields {@code null}.
 */
public final class NavEntryBuilder implements Function1 {

    public final int kind;
    public final AppViewModel host;

    public NavEntryBuilder(AppViewModel host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke(Object o) {
        NavKey key = (NavKey) o;
        switch (this.kind) {
            case 0: {
                // Keys are compared with equals against the singleton. Any other key throws
                // IllegalStateException naming it, so callers never get null from this path.
                if (!key.equals(Record.INSTANCE)) {
                    if (true) throw new IllegalStateException("Unknown Record NavKey: " + key);
                    return null;
                }
                AppViewModel host = this.host;
                EntryContent content = new EntryContent(host, 1);
                // The first argument is the lambda's key, which differs between the two branches;
                // true makes the lambda tracked.
                Object composable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1123647827, true, content);
                return TabEntriesKt.navEntry(key, composable);
            }
            default: {
                if (!key.equals(SignIn.INSTANCE)) {
                    if (true) throw new IllegalStateException("Unknown SignedOut NavKey: " + key);
                    return null;
                }
                AppViewModel host = this.host;
                EntryContent content = new EntryContent(host, 0);
                Object composable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1451475519, true, content);
                return TabEntriesKt.navEntry(key, composable);
            }
        }
    }
}
