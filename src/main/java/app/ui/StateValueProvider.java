/*
 * Derives a value from a w2 state on each call: kinds 0 and 1 report whether its number is above
 * zero, and other kinds copy field a of its value into a new a2.b_2.
 */
package app.ui;

import app.ui2.w2;

public final class StateValueProvider implements oa.a_2 {
	public final int kind;
	public final w2 state;

	public StateValueProvider(
								w2 state,
								int i) {
		this.kind = i;
		this.state = state;
	}

	@Override
	public final Object a() {
		switch (this.kind) {
			case 0:
				// NaN and negative zero both give false, since neither passes the greater-than
				// test.
				return Boolean.valueOf(((Number) this.state.getValue()).floatValue() > 0.0f);
			case 1:
				return Boolean.valueOf(((Number) this.state.getValue()).floatValue() > 0.0f);
			case 2:
				return new a2.b_2(((a2.b_2) this.state.getValue()).a);
			default:
				t.m_2 spec = t0.h0_2.a;
				w2 current = this.state;
				return new a2.b_2(((a2.b_2) current.getValue()).a);
		}
	}
}
