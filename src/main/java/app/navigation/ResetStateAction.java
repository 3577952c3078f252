/*
 * Callback that stores fixed Boolean values into two Compose MutableState holders, writing first
 * before second; it never reads either.
 */
package app.navigation;

import kotlin.Unit;

/**
 * Sets two boolean states: kind 0 sets the first to true and the second to false, other kinds
 * set both to false.
 */
public final class ResetStateAction implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final androidx.compose.runtime.MutableState first;
    public final androidx.compose.runtime.MutableState second;

    public ResetStateAction(androidx.compose.runtime.MutableState first, androidx.compose.runtime.MutableState second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        Boolean newValue, primary;
        switch (this.kind) {
            // Kind 0 leaves first true and second false, whatever they held before.
            case 0: {
                newValue = Boolean.TRUE;
                this.first.setValue(newValue);
                primary = Boolean.FALSE;
                this.second.setValue(primary);
                return Unit.INSTANCE;
            }
            default: {
                // Any other kind, negative ones included, sets both to false using one shared
                // FALSE object, so a second call changes nothing further.
                primary = Boolean.FALSE;
                this.first.setValue(primary);
                this.second.setValue(primary);
                return Unit.INSTANCE;
            }
        }
    }
}
