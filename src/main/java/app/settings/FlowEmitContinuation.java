/*
 * Resumption record for SwitchingMapper.emit. invokeSuspend stores the result, sets the sign bit
 * of labelBits and calls emit again with itself, so emit can tell a resumption from a new call.
 */
package app.settings;

import app.flow.SwitchingMapper;
import app.coroutine.Continuation;
import ha.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
	public Object result;
	public int labelBits;
	public final SwitchingMapper emitter;

	public FlowEmitContinuation(
		SwitchingMapper flowEmitter,
		Continuation continuation
	) {
		super(continuation);
		emitter = flowEmitter;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		result = obj;
		labelBits |= Integer.MIN_VALUE;
		return emitter.emit(null, this);
	}
}
