// Written from its caller (NavEntryBuilder: new EntryContent(host, kind), the content of the record stack's entry,
// kind 1, and of the signed-out stack's, kind 0): R8's merged entry-content lambda (key, composer, changed).
// Kind 0: the sign-in route; kind 1: the record tab (the recorder's home screen). Any other kind throws.
package app.navigation;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class EntryContent implements Function3<Object, Composer, Integer, Unit> {
    public final AppViewModel host;
    public final int kind;

    public EntryContent(AppViewModel host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object key, Composer composer, Integer changed) {
        if (kind != 0 && kind != 1) {
            throw new IllegalStateException("EntryContent kind " + kind + " is not written");
        }
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (kind == 0) {
                SignInRouteKtKt.SignInRoute(host, composer, 0);
            } else {
                TabEntriesKt.RecordTabContent(host, composer, 0);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
