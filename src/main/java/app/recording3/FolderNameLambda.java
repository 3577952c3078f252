/*
 * Uses one shared mutable state in two ways chosen by kind. Kind 0 draws a full-width text field
 * that shows the state's string and writes edits back through a remembered setter. Any other kind
 * finds where the centre of two rectangles' overlap lies inside the second rectangle and stores
 * that x, y pair in the state.
 */
package app.recording3;

import app.encryption.StateSetterLambda;
import ba.Unit;
import oa.Function2;

public final class FolderNameLambda implements Function2 {
    public final int kind;
    /**
     * Kind 0 reads a String from this state and other kinds write a b2.p0_2 into it, so the value
     * type must match the kind the instance was built with.
     */
    public final d1.h1_2 state;

    public FolderNameLambda(d1.h1_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // oa.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.a;
        float fractionY = 1.0f;
        d1.h1_2 mutableState = this.state;
        switch (this.kind) {
            case 0:
                d1.k0_2 composer = (d1.k0_2) obj;
                int intValue = ((Integer) obj2).intValue();
                if (!composer.R(intValue & 1, (intValue & 3) != 2)) {
                    composer.U();
                    return unit;
                }
                String value = (String) mutableState.getValue();
                u1.q_2 modifier = t2.i0_2.s(b0.v1_2.b(u1.n_2.a, 1.0f), "library-new-folder-name");
                // Remember the value-change callback across recompositions
                Object onValueChange = composer.M();
                // A setter bound to this state is made and stored with j0 only while the slot
                // still holds d1.l_2.a; later passes get the stored one back from M().
                if (onValueChange == d1.l_2.a) {
                    onValueChange = new StateSetterLambda(mutableState, 9);
                    composer.j0(onValueChange);
                }
                z0.k3_2.a(value, (oa.l_2) onValueChange, modifier, false, null, LibraryScreenKt.lambdaDocumentList, false, null, null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464);
                return unit;
            default:
                p3.k_2 firstRect = (p3.k_2) obj;
                p3.k_2 secondRect = (p3.k_2) obj2;
                float ignored = z0.v1_2.a;
                int left = secondRect.a;
                int bottom = secondRect.d;
                int right = secondRect.c;
                int top = secondRect.b_3;
                int firstRight = firstRect.c;
                int firstTop = firstRect.b_3;
                int firstBottom = firstRect.d;
                int firstLeft = firstRect.a;
                // Relative position of the overlap centre within the second rectangle
                float fractionX;
                // If the second rectangle ends at or before firstLeft, the result is 1.0. If it
                // starts at or after firstRight, or d() is zero, the result is 0.0. Otherwise take
                // left 0, right 100, d() 100 and a first rectangle spanning 40 to 80: integer
                // division gives the midpoint (80+40)/2 = 60, and 60/100 yields 0.6.
                if (left < firstRight) {
                    if (right <= firstLeft) {
                        fractionX = 1.0f;
                    } else if (secondRect.d() != 0) {
                        int max = Math.max(firstLeft, left);
                        fractionX = (float) ((Math.min(firstRect.c, right) + max) / 2 - left) / secondRect.d();
                    } else {
                        fractionX = 0.0f;
                    }
                } else {
                    fractionX = 0.0f;
                }
                // The same rule applies vertically, except that a rectangle ending at or above
                // firstTop keeps the starting 1.0 rather than setting it.
                if (top < firstBottom) {
                    if (bottom > firstTop) {
                        if (secondRect.b() != 0) {
                            int max = Math.max(firstTop, top);
                            fractionY = (float) ((Math.min(firstBottom, bottom) + max) / 2 - top) / secondRect.b();
                        } else {
                            fractionY = 0.0f;
                        }
                    }
                } else {
                    fractionY = 0.0f;
                }
                long offset = b2.z_2.h(fractionX, fractionY);
                mutableState.setValue(new b2.p0_2(offset));
                return unit;
        }
    }
}
