/*
 * Callback that writes a Compose MutableIntState, with the value chosen by kind at construction.
 */
package app.navigation;

import kotlin.Unit;

/**
 * Updates an int state: kinds 0 and 1 set it to 2, kind 2 sets it to 0, other kinds increment it.
 */
public final class ResetAction implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final androidx.compose.runtime.MutableIntState counter;

    public ResetAction(androidx.compose.runtime.MutableIntState counter, int kind) {
        this.kind = kind;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 and 1 write the same constant without reading the prior value, so repeated
            // calls leave the state unchanged after the first.
            case 0: {
                this.counter.setIntValue(2);
                break;
            }
            case 1: {
                this.counter.setIntValue(2);
                break;
            }
            case 2: {
                this.counter.setIntValue(0);
                break;
            }
            default: {
                androidx.compose.runtime.MutableIntState stateHolder = this.counter;
                // Only this branch reads before writing: from 0, two calls give 2, and adding past
                // Integer.MAX_VALUE wraps to Integer.MIN_VALUE. Negative kinds also land here.
                stateHolder.setIntValue(stateHolder.getIntValue() + 1);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
