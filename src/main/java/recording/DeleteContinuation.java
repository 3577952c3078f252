/*
 * Resumption state for RecordingStore.updateFilename: invokeSuspend stores the result, sets
 * label's sign bit and re-enters updateFilename, wrapping any non-suspended return in ba.l_2.
 */
package recording;

public final class DeleteContinuation extends ha.c_2{
	public int label;
	public Object result;
	public final RecordingStore source;

	public DeleteContinuation(RecordingStore _this,ha.c_2 _completion){
		super(_completion);
		source = _this;
	}

	@Override
	public final Object invokeSuspend(Object _result){
		result = _result;
		label |= Integer.MIN_VALUE;
		Object object = source.updateFilename(0L,null,this);
		return object==ga.a_2.COROUTINE_SUSPENDED?object:new ba.l_2(object);
	}
}
