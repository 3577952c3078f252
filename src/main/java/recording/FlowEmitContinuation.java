/*
 * Resumption state for SwitchingMapper.emit: invokeSuspend stores the result, sets label's sign
 * bit and returns emit's value without wrapping it.
 */
package recording;

import app.flow.SwitchingMapper;

public final class FlowEmitContinuation extends ha.c_2{
	public int label;
	public Object result;
	public final SwitchingMapper flow;

	public FlowEmitContinuation(SwitchingMapper _this,fa.c_2 _completion){
		super(_completion);
		flow = _this;
	}

	@Override
	public final Object invokeSuspend(Object _result){
		result = _result;
		label |= Integer.MIN_VALUE;
		return flow.emit(null,this);
	}
}
