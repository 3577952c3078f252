/*
 * Continuation for Composables.await: it stores the resumed result, sets label's sign bit and
 * calls await again with itself.
 */
package app.ui;

public final class ResumableContinuation extends ha.c_2 {
	public Object result;
	public int label;

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return Composables.await(null,
				null,
				this);
	}

	public ResumableContinuation(fa.c_2 continuation) {
		super(continuation);
	}
}
