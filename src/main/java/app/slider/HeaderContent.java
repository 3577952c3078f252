/*
 * Emits a full-width padded row, unless the composer reports it can skip. The row holds the title
 * text, weighted to take the remaining width, and then a z0.r_2.n element. That element gets
 * content and a child built from contentDescription.
 */
package app.slider;

import app.compose.l_2;
import app.compose.p1_2;
import app.compose.r1;
import app.compose.v1_2;
import app.compose.x0;

import ba.z_2;

import app.ui2.k0_2;
import app.ui2.r_2;

import oa.a_2;
import oa.p;

import u1.n_2;
import u1.q_2;

import z0.i6_2;

public final class HeaderContent implements p {
    public final String title;
    public final long color;
    public final a_2 content;
    public final String contentDescription;

    public HeaderContent(String title, long color, a_2 content, String contentDescription) {
        this.title = title;
        this.color = color;
        this.content = content;
        this.contentDescription = contentDescription;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        k0_2 composer = (k0_2) obj;
        int changed = (Integer) obj2;
        // The composer.R check decides whether to emit anything; when it is false, U() skips this
        // group.
        if (composer.R(changed & 1, (changed & 3) != 2)) {
            q_2 fullWidth = v1_2.b(n_2.a, 1.0F);
            float padding = 4;
            q_2 padded = b0.f_2.v(fullWidth, 14, padding, padding, padding);
            u1.h_2 verticalAlignment = u1.b_2.v;
            r1 rowPolicy = p1_2.a(l_2.f, verticalAlignment, composer, 54);
            int compositeKeyHash = Long.hashCode(composer.T);
            n1.j localMap = composer.l();
            q_2 materialized = u1.a_2.c(composer, padded);
            s2.g_2.k.getClass();
            s2.e_2 nodeFactory = s2.f_2.b;
            composer.d0();
            // When composer.S is set, a new node is made from nodeFactory; otherwise m0 reuses the
            // existing node. Either way, the z calls below store into it the row policy, the
            // locals, the key hash and the modifier.
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.m0();
            }
            r_2.z(composer, rowPolicy, s2.f_2.f);
            r_2.z(composer, localMap, s2.f_2.e);
            r_2.z(composer, compositeKeyHash, s2.f_2.g);
            r_2.v(composer, s2.f_2.h);
            r_2.z(composer, materialized, s2.f_2.d);
            long fontSize = yb.l_2.f0(13);
            long lineHeight = yb.l_2.k0(18.199999F, 4294967296L);
            // The weight is the constant 1.0, so this check always passes and the error is never
            // raised.
            if (!(1.0F > 0.0)) {
                c0.a_2.a("invalid weight; must be greater than zero");
            }
            x0 weight = new x0(1.0F, true);
            // The title gets font size 13 and line height 18.2 through the yb.l_2 helpers, and the
            // weight keeps the following element at the row's end.
            i6_2.b(this.title, weight, this.color, fontSize, null, null, null, 0L, null, null, lineHeight, 0, false, 0, 0, null,
                    composer, 24576, 48, 260072);
            n1.f_2 buttonContent = n1.k_2.d(1301039464, new ae.c_2(this.contentDescription, 8), composer);
            z0.r_2.n(this.content, null, false, null, null, null, buttonContent, composer, 805306368, 510);
            // Closes the node opened by d0 above. This keeps the start and end calls balanced.
            composer.q(true);
        } else {
            composer.U();
        }
        return z_2.a;
    }
}
