/*
 * Two-argument Compose content function whose output is chosen by kind. Kind 0 emits a row node
 * holding an icon and a text built from count by qb.m_2.q. Any other kind emits one text holding
 * the library_delete_confirm_body plural for count. Both branches first ask the composer through R
 * whether to emit. When R declines, they call U instead. Both return ba.z_2.a.
 */
package recorder;

import android.content.res.Resources;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.compose.r1;
import app.compose.v1_2;

import app.ui2.x2_2;

import ru.valvitro.recorder.R;

import z0.i6_2;
import z0.x6_2;
import z0.y6_2;

public final class ComposeContentLambda implements oa.p {

    public final int kind;

    public final int count;


    /**
     * The first argument is stored as count and the second as kind, so new ComposeContentLambda(3,
     * 0) is the kind-0 row for count 3.
     */
    public ComposeContentLambda(int i, int i2) {
        this.kind = i2;
        this.count = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changed = (Integer) obj2;

                // Emission happens only when R returns true. Its second argument is false exactly
                // when the two low bits of changed are 2. For example, changed 6 gives 6 & 3 = 2,
                // while changed 1 gives 1.
                if (composer.R(changed & 1, (changed & 3) != 2)) {
                    u1.n_2 modifier = u1.n_2.a;
                    u1.q_2 rowModifier = b0.f_2.t(modifier, 16, 14);
                    u1.h_2 verticalAlignment = u1.b_2.v;
                    // The row policy combines a spacing built from 12 with alignment v and the
                    // flag value 54.
                    r1 rowPolicy = b0.p1_2.a(b0.l_2.g(12), verticalAlignment, composer, 54);
                    int compositeKeyHash = Long.hashCode(composer.T);
                    n1.j localMap = composer.l();
                    u1.q_2 materialized = u1.a_2.c(composer, rowModifier);
                    s2.g_2.k.getClass();
                    s2.e_2 nodeFactory = s2.f_2.b;
                    // This opens the row node. The S flag chooses between creating it through
                    // nodeFactory (k) and m0. The q(true) call at the end closes it, so the
                    // children in between land inside the row.
                    composer.d0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.m0();
                    }
                    // These calls push the policy, the local map, the key hash and the
                    // materialized modifier onto the node through the s2.f_2 setters, before any
                    // child is emitted.
                    d1.r_2.z(composer, rowPolicy, s2.f_2.f);
                    d1.r_2.z(composer, localMap, s2.f_2.e);
                    d1.r_2.z(composer, compositeKeyHash, s2.f_2.g);
                    d1.r_2.v(composer, s2.f_2.h);
                    d1.r_2.z(composer, materialized, s2.f_2.d);

                    g2.f_2 icon = qb.o_2.A();
                    x2_2 colorSchemeLocal = z0.d0_2.a;
                    // The tint comes from field w of the colour scheme read from composition local
                    // d0_2.a. The text below reads field z of the same scheme.
                    long iconTint = ((z0.c0_2) composer.j(colorSchemeLocal)).w;
                    // The icon is given no description and a modifier sized from 20.
                    z0.l1_2.b(icon, null, v1_2.i(modifier, 20), iconTint, composer, 432, 0);
                    i6_2.b(
                            qb.m_2.q(this.count, composer),
                            null,
                            ((z0.c0_2) composer.j(colorSchemeLocal)).z,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            ((x6_2) composer.j(y6_2.a)).k,
                            composer,
                            0,
                            0,
                            131066);
                    composer.q(true);
                } else {
                    composer.U();
                }
                return ba.z_2.a;
            }
            default: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int changed2 = (Integer) obj2;

                if (composer2.R(changed2 & 1, (changed2 & 3) != 2)) {
                    // count serves both to select the plural form and as its format argument. With
                    // count 3, the form for 3 is chosen and 3 is filled in.
                    i6_2.b(
                            ((Resources) composer2.j(AndroidCompositionLocals_androidKt.c)).getQuantityString(
                                    R.plurals.library_delete_confirm_body,
                                    this.count,
                                    new Object[]{Integer.valueOf(this.count)}),
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer2,
                            0,
                            0,
                            262142);
                } else {
                    composer2.U();
                }
                return ba.z_2.a;
            }
        }
    }
}
