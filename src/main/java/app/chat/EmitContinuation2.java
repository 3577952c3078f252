/*
 * Resumption object for MultiCollector.emit. On resume it stores the value, sets the sign bit of
 * label, and returns unwrapped whatever emit returns when called with null and itself.
 */
package app.chat;

import app.coroutine.Continuation;
import app.coroutine.ContinuationImpl;
import app.flow.MultiCollector;

public final class EmitContinuation2 extends ContinuationImpl {

	public final MultiCollector owner;
	public Object result;
	public int label;

	public EmitContinuation2(MultiCollector owner, Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		this.label |= Integer.MIN_VALUE;
		return this.owner.emit(null, this);
	}
}
