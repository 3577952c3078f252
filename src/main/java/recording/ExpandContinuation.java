/*
 * Resumption state for RecordingStore.getRecording: invokeSuspend stores the result, sets label's
 * sign bit and returns getRecording's value without wrapping it.
 */
package recording;

public final class ExpandContinuation extends ha.c_2{
	public int label;
	public long position;
	public Object result;
	public final RecordingStore source;

	public ExpandContinuation(RecordingStore _this,ha.c_2 _completion){
		super(_completion);
		source = _this;
	}

	@Override
	public final Object invokeSuspend(Object _result){
		result = _result;
		label |= Integer.MIN_VALUE;
		return source.getRecording(0L,this);
	}
}
