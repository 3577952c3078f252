package app.encryption;

import androidx.compose.runtime.MutableState;

import app.base.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Invokes a SuspendFunction callback using the current state value
public final class StateCallbackAction implements Function0 {
    /**
     * Kinds 0 and 1 and every other value except 2 behave the same way. They pass the current
     * state value, which must be a String or null.
     */
    public final int kind;
    public final Function1 callback;
    public final MutableState state;

    public StateCallbackAction(Function1 callback, MutableState state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: { // Calls the callback with the current string value
                String name = (String) state.getValue();
                Function1 cb = callback;
                cb.invoke(name);
                return Unit.instance;
            }
            case 1: { // Calls the callback with the current string value
                String name = (String) state.getValue();
                Function1 cb = callback;
                cb.invoke(name);
                return Unit.instance;
            }
            case 2: { // Sets the state to false and calls the callback with null
                // The state is cleared before the callback runs, so a callback that reads the
                // state already sees false.
                state.setValue(Boolean.FALSE);
                Function1 cb = callback;
                cb.invoke(null);
                return Unit.instance;
            }
            default: { // Calls the callback with the current string value
                String name = (String) state.getValue();
                Function1 cb = callback;
                cb.invoke(name);
                return Unit.instance;
            }
        }
    }
}
