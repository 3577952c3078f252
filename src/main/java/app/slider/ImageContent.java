/*
 * Calls qb.j.a with the stored modifier and color. It passes flags made by r_2.B from size with
 * its lowest bit set; the Integer argument is only null-checked.
 */
package app.slider;

import ba.z_2;

import app.ui2.k0_2;
import app.ui2.r_2;

import oa.p;

import u1.q_2;

public final class ImageContent implements p {
    public final q_2 modifier;
    public final int size;
    public final int color;

    public ImageContent(q_2 modifier, int size, int color) {
        this.modifier = modifier;
        this.size = size;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        k0_2 composer = (k0_2) obj;
        ((Integer) obj2).getClass();
        int flags = r_2.B(this.size | 1);
        qb.j.a(this.modifier, composer, flags, this.color);
        return z_2.a;
    }
}
