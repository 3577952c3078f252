/*
 * Calls q9.d_2.a with the stored textStyle, text, hint, label, onClick and modifier. Its flags
 * come from r_2.B on a fixed constant. The Integer argument is only null-checked.
 */
package app.slider;

import ba.z_2;

import app.ui2.k0_2;
import app.ui2.r_2;

import oa.p;

import u1.q_2;

public final class TextFieldContent implements p {
    public final g2.f_2 textStyle;
    public final String text;
    public final String hint;
    public final String label;
    public final oa.a_2 onClick;
    public final q_2 modifier;

    public TextFieldContent(g2.f_2 textStyle, String text, String hint, String label, oa.a_2 onClick, q_2 modifier, int changed) {
        this.textStyle = textStyle;
        this.text = text;
        this.hint = hint;
        this.label = label;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        k0_2 composer = (k0_2) obj;
        ((Integer) obj2).getClass();
        int flags = r_2.B(196609);
        q9.d_2.a(this.textStyle, this.text, this.hint, this.label, this.onClick, this.modifier, composer, flags);
        return z_2.a;
    }
}
