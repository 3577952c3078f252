/*
 * Holds state for a suspended SwitchingMapper.emit call: invokeSuspend records the resumed result,
 * then calls emit again with a null value and itself.
 */
package app.settings2;

import app.flow.SwitchingMapper;

public final class EmitContinuation extends ha.c_2 {
    public final SwitchingMapper flow;
    public Object result;
    public int label;

    public EmitContinuation(SwitchingMapper flow, fa.c_2 completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks the continuation as resumed
        this.label |= 0x80000000;
        return this.flow.emit(null, this);
    }
}
