/*
 * Builds one of two text-bearing elements, chosen by kind. Each passes content and a child made
 * from label to z0.r_2.n. The branches differ only in the key given to n1.k_2.d and the int given
 * to ae.c_2.
 */
package app.slider;

import ba.z_2;

import app.ui2.k0_2;

import oa.a_2;
import oa.p;

import z0.r_2;

public final class LabelContent implements p {
    public final int kind;
    public final a_2 content;
    public final String label;

    public LabelContent(int kind, String label, a_2 content) {
        this.kind = kind;
        this.content = content;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    k0_2 composer = (k0_2) obj;
                    int changed = (Integer) obj2;
                    // When composer.R returns false, U() skips the group and nothing is emitted.
                    if (composer.R(changed & 1, (changed & 3) != 2)) {
                        n1.f_2 text = n1.k_2.d(-1206161458, new ae.c_2(this.label, 4), composer);
                        r_2.n(this.content, null, false, null, null, null, text, composer, 805306368, 510);
                    } else {
                        composer.U();
                    }
                    return z_2.a;
                }
            // Any kind other than 0 runs this branch, not only 1.
            default:
                {
                    k0_2 composer = (k0_2) obj;
                    int changed = (Integer) obj2;
                    if (composer.R(changed & 1, (changed & 3) != 2)) {
                        n1.f_2 text = n1.k_2.d(1014572684, new ae.c_2(this.label, 5), composer);
                        r_2.n(this.content, null, false, null, null, null, text, composer, 805306368, 510);
                    } else {
                        composer.U();
                    }
                    return z_2.a;
                }
        }
    }
}
