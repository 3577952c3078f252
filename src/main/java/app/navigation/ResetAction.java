package app.navigation;

import kotlin.Unit;

/**
 * Updates an int state: kinds 0 and 1 set it to 2, kind 2 sets it to 0, other kinds increment it.
 */
public final class ResetAction implements oa.a_2 {

    public final int kind;
    public final d1.o1_2 counter;

    public ResetAction(d1.o1_2 counter, int kind) {
        this.kind = kind;
        this.counter = counter;
    }

    @Override
    public final Object a() {
        // Kinds 0 and 1 both set 2.
        switch (this.kind) {
            case 0: {
                this.counter.h(2);
                break;
            }
            case 1: {
                this.counter.h(2);
                break;
            }
            case 2: {
                this.counter.h(0);
                break;
            }
            default: {
                d1.o1_2 stateHolder = this.counter;
                // Reads, then writes, so the increment is two separate steps. At Integer.MAX_VALUE
                // it wraps to Integer.MIN_VALUE.
                stateHolder.h(stateHolder.g() + 1);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
