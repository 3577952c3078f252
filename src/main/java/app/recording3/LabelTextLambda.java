/*
 * Draws a label's text. Kinds 0 and other draw it through StatusText with the pill colour. Kind 1
 * draws it as plain text styled from the composer and coloured with the pill colour's onContainer
 * value.
 */
package app.recording3;

import app.brand.PillColor;
import ba.Unit;
import oa.Function2;

public final class LabelTextLambda implements Function2 {
    public final int kind;
    public final PillColor state;
    public final String text;

    /**
     * This constructor always yields kind 1, the directly drawn text.
     */
    public LabelTextLambda(String str, PillColor pillColor) {
        this.kind = 1;
        this.state = pillColor;
        this.text = str;
    }

    @Override // oa.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.a;
        switch (this.kind) {
            case 0:
                d1.k0_2 composer = (d1.k0_2) obj;
                LibraryComposablesKt.StatusText(this.text, this.state, composer, d1.r_2.B(1));
                return unit;
            case 1:
                d1.k0_2 composer2 = (d1.k0_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // When R reports false, U() is called and no text is drawn on this pass.
                if (!composer2.R(intValue & 1, (intValue & 3) != 2)) {
                    composer2.U();
                    return unit;
                }
                // The style is field o of the value composer.j returns for z0.y6_2.a, so it
                // follows whatever that lookup provides.
                d3.n0_2 textStyle = ((z0.x6_2) composer2.j(z0.y6_2.a)).o;
                long color = this.state.onContainer;
                u1.q_2 modifier = b0.f_2.t(u1.n_2.a, 8, 3);
                z0.i6_2.b(this.text, modifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, textStyle, composer2, 48, 0, 131064);
                return unit;
            default:
                d1.k0_2 composer3 = (d1.k0_2) obj;
                LibraryComposablesKt.StatusText(this.text, this.state, composer3, d1.r_2.B(1));
                return unit;
        }
    }

    public LabelTextLambda(String str, PillColor pillColor, int i, int kind) {
        this.kind = kind;
        this.text = str;
        this.state = pillColor;
    }
}
