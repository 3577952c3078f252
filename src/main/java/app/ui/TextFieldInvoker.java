/*
 * Callback that captures every argument of GestureHandler.textField and repeats the call with a
 * composer. invoke casts its first argument to d1.k0_2 and checks that its second is an Integer
 * without reading it. changed is ORed with 1 and passed through d1.r_2.B, defaults goes through
 * d1.r_2.B unchanged, and the two results become the final two arguments.
 */
package app.ui;

import z0.c6_2;
import z0.e6_2;

public final class TextFieldInvoker implements oa.p {

	public final CharSequence text;

	public final oa.p innerContent;

	public final e6_2 style;

	public final oa.q_2 decoration;

	public final boolean enabled;

	public final boolean singleLine;

	public final boolean readOnly;

	public final z.i_2 interactionSource;

	public final b0.g1_2 padding;

	public final c6_2 shape;

	public final n1.f_2 container;

	public final int changed;

	/**
	 * Second flags word; unlike changed, it gets no low bit before d1.r_2.B.
	 */
	public final int defaults;

	public TextFieldInvoker(CharSequence text, oa.p innerContent, e6_2 style, oa.q_2 decoration, boolean enabled, boolean singleLine, boolean readOnly, z.i_2 mutableInteractionSource, b0.g1_2 padding, c6_2 cornerBasedShape, n1.f_2 container, int changed, int defaults) {
    this.text = text;
    this.innerContent = innerContent;
    this.style = style;
    this.decoration = decoration;
    this.enabled = enabled;
    this.singleLine = singleLine;
    this.readOnly = readOnly;
    this.interactionSource = mutableInteractionSource;
    this.padding = padding;
    this.shape = cornerBasedShape;
    this.container = container;
    this.changed = changed;
    this.defaults = defaults;
  }

	@Override
	public final Object invoke(Object paramObject1, Object paramObject2) {
		int i1;
		d1.k0_2 composer = (d1.k0_2)paramObject1;
		((Integer)paramObject2).getClass();
		i1 = d1.r_2.B(this.changed | 0x1);
		int i2 = d1.r_2.B(this.defaults);
		GestureHandler.textField(this.text, this.innerContent, this.style, this.decoration, enabled, singleLine, readOnly, interactionSource, padding, shape, container, composer, i1, i2);
		return ba.z_2.a;
	}
}
