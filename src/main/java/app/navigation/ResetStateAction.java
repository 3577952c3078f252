package app.navigation;

import kotlin.Unit;

/**
 * Sets two boolean states: kind 0 sets the first to true and the second to false, other kinds
 * set both to false.
 */
public final class ResetStateAction implements oa.a_2 {

    public final int kind;
    public final d1.h1_2 first;
    public final d1.h1_2 second;

    public ResetStateAction(d1.h1_2 first, d1.h1_2 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object a() {
        Boolean newValue, primary;
        // Kind 0 sets first to true and second to false; any other kind sets both to false. first
        // is always written before second.
        switch (this.kind) {
            case 0: {
                newValue = Boolean.TRUE;
                this.first.setValue(newValue);
                primary = Boolean.FALSE;
                this.second.setValue(primary);
                return Unit.INSTANCE;
            }
            default: {
                primary = Boolean.FALSE;
                // The same Boolean.FALSE is written to both.
                this.first.setValue(primary);
                this.second.setValue(primary);
                return Unit.INSTANCE;
            }
        }
    }
}
