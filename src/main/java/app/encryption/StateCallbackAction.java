package app.encryption;

import app.ui2.MutableState;

import app.base.Unit;

import app.functions.ActionFunction;
import app.functions.SuspendFunction;

// Invokes a SuspendFunction callback using the current state value
public final class StateCallbackAction implements ActionFunction {
    /**
     * Kinds 0 and 1 and every other value except 2 behave the same way. They pass the current
     * state value, which must be a String or null.
     */
    public final int kind;
    public final SuspendFunction callback;
    public final MutableState state;

    public StateCallbackAction(SuspendFunction callback, MutableState state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: { // Calls the callback with the current string value
                String name = (String) state.getValue();
                SuspendFunction cb = callback;
                cb.invoke(name);
                return Unit.instance;
            }
            case 1: { // Calls the callback with the current string value
                String name = (String) state.getValue();
                SuspendFunction cb = callback;
                cb.invoke(name);
                return Unit.instance;
            }
            case 2: { // Sets the state to false and calls the callback with null
                // The state is cleared before the callback runs, so a callback that reads the
                // state already sees false.
                state.setValue(Boolean.FALSE);
                SuspendFunction cb = callback;
                cb.invoke(null);
                return Unit.instance;
            }
            default: { // Calls the callback with the current string value
                String name = (String) state.getValue();
                SuspendFunction cb = callback;
                cb.invoke(name);
                return Unit.instance;
            }
        }
    }
}
