/*
 * Node that hands each pointer event to its PointerHandler unless ignoreEvents is set; h() returns
 * the shared NoValue instance.
 */
package app.ui;

public final class ContentNode extends u1.p implements s2.a2_2, s2.v1_2 {
	public boolean ignoreEvents;
	public PointerHandler content;
	@Override
	public final void I(a3.c0_2 event) {
		if (!this.ignoreEvents) {
			PointerHandler
			pointerHandler =
					this.content;
			pointerHandler.invoke(event);
		}
	}

	@Override
	public final boolean y0() {
		return true;
	}

	@Override
	public final Object h() {
		return NoValue.INSTANCE;
	}
}
