/*
 * Resumption state for RecordingStore.delete: invokeSuspend stores the result, sets label's sign
 * bit and re-enters delete, wrapping any non-suspended return in ba.l_2.
 */
package recording;

public final class FetchContinuation extends ha.c_2{
	public int label;
	public Object result;
	public final RecordingStore source;

	public FetchContinuation(RecordingStore _this,ha.c_2 _completion){
		super(_completion);
		source = _this;
	}

	@Override
	public final Object invokeSuspend(Object _result){
		result = _result;
		label |= Integer.MIN_VALUE;
		Object object = source.delete(0L,this);
		return object==ga.a_2.COROUTINE_SUSPENDED?object:new ba.l_2(object);
	}
}
