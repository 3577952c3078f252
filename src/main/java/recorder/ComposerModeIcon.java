/*
 * Compose content for a mode chip: one layout node built with measurePolicy whose children are a
 * 16-size mode icon, an element sized by the 4 gap, a text label and a 16-size drop-down arrow,
 * all tinted with the long held in durationMs. isQuestion picks q9.d_2.w() as the icon and the
 * live_composer_mode_note label; otherwise the icon is a Filled.QuestionAnswer vector and the
 * label is live_composer_mode_question. Both vectors built here are created on first use and
 * cached in static fields, so later compositions reuse them.
 */
package recorder;

import app.compose.r1;
import app.compose.v1_2;

import java.util.ArrayList;

import ru.valvitro.recorder.R;

import z0.i6_2;

public final class ComposerModeIcon implements oa.p {
    public final boolean isQuestion;
    public final long durationMs;

    public ComposerModeIcon(boolean isQuestion, long durationMs) {
        this.isQuestion = isQuestion;
        this.durationMs = durationMs;
    }


    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = (Integer) changedArg;
        // The body runs only when composer.R(changed & 1, (changed & 3) != 2) returns true;
        // changedArg 2, for example, passes false as the second argument, and a false result leads
        // to composer.U() instead.
        if (composer.R(changed & 1, (changed & 3) != 2)) {
            float smallGap = 4;
            float verticalPadding = 6;
            u1.n_2 modifier = u1.n_2.a;
            u1.q_2 rowModifier = b0.f_2.v(modifier, 10, verticalPadding, smallGap, verticalPadding);
            u1.h_2 verticalAlignment = u1.b_2.v;
            r1 measurePolicy = b0.p1_2.a(b0.l_2.a, verticalAlignment, composer, 48);
            int compositeKeyHash = Long.hashCode(composer.T);
            n1.j localMap = composer.l();
            u1.q_2 materialized = u1.a_2.c(composer, rowModifier);
            s2.e_2 nodeFactory = s2.f_2.b;
            // From composer.d0() to composer.q(true) the calls form one bracket: composer.S
            // chooses between composer.k(nodeFactory) and composer.m0(), then the five d1.r_2
            // calls pass the measure policy, local map, key hash and materialized modifier with
            // their s2.f_2 slots before the children are emitted.
            composer.d0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.m0();
            }

            d1.r_2.z(composer, measurePolicy, s2.f_2.f);
            d1.r_2.z(composer, localMap, s2.f_2.e);
            d1.r_2.z(composer, compositeKeyHash, s2.f_2.g);
            d1.r_2.v(composer, s2.f_2.h);
            d1.r_2.z(composer, materialized, s2.f_2.d);
            boolean isQuestion = this.isQuestion;
            g2.f_2 modeIcon;
            if (isQuestion) {
                modeIcon = q9.d_2.w();
            } else {
                modeIcon = q9.d_2.e;
                // Built once: the first non-question composition creates the vector and stores it
                // in q9.d_2.e, and later ones skip this block.
                if (modeIcon == null) {
                    g2.e_2 builder = new g2.e_2("Filled.QuestionAnswer", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int fillType = g2.h0_2.a;
                    b2.o0_2 fill = new b2.o0_2(b2.s_2.b_3);
                    b8.x0 path = new b8.x0(3);
                    // Outline coordinates within the 24 by 24 viewport given to the builder above.
                    path.s(21.0F, 6.0F);
                    path.p(-2.0F);
                    path.x(9.0F);
                    path.q(6.0F, 15.0F);
                    path.x(2.0F);
                    path.l(0.0F, 0.55F, 0.45F, 1.0F, 1.0F, 1.0F);
                    path.p(11.0F);
                    path.r(4.0F, 4.0F);
                    path.q(22.0F, 7.0F);
                    path.l(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                    path.j();
                    path.s(17.0F, 12.0F);
                    path.q(17.0F, 3.0F);
                    path.l(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                    path.q(3.0F, 2.0F);
                    path.l(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                    path.x(14.0F);
                    path.r(4.0F, -4.0F);
                    path.p(10.0F);
                    path.l(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                    path.j();
                    g2.e_2.a(builder, path.a, fill);
                    modeIcon = builder.b();
                    q9.d_2.e = modeIcon;
                }
            }

            float iconSize = 16;
            u1.q_2 iconModifier = v1_2.i(modifier, iconSize);
            // The long stored as durationMs is used as the tint of both icons and of the label
            // text.
            long tint = this.durationMs;
            z0.l1_2.b(modeIcon, null, iconModifier, tint, composer, 432, 0);
            b0.f_2.e(composer, v1_2.m(modifier, smallGap));
            i6_2.b(qb.m_2.q(isQuestion ? R.string.live_composer_mode_note : R.string.live_composer_mode_question, composer), null, tint,
                    yb.l_2.f0(12), null, h3.k_2.p, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0,
                    262058);
            g2.f_2 dropDownIcon = qb.c_2.b_3;
            // Same lazy pattern for the arrow: built by the first composition that reaches it and
            // kept in qb.c_2.b_3.
            if (dropDownIcon == null) {
                g2.e_2 builder = new g2.e_2("Filled.ArrowDropDown", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = g2.h0_2.a;
                b2.o0_2 fill = new b2.o0_2(b2.s_2.b_3);
                ArrayList nodes = new ArrayList<>(32);
                nodes.add(new g2.n_2(7.0F, 10.0F));
                nodes.add(new g2.u_2(5.0F, 5.0F));
                nodes.add(new g2.u_2(5.0F, -5.0F));
                nodes.add(g2.j.c);
                g2.e_2.a(builder, nodes, fill);
                dropDownIcon = builder.b();
                qb.c_2.b_3 = dropDownIcon;
            }

            z0.l1_2.b(dropDownIcon, null, v1_2.i(modifier, iconSize), tint, composer, 432, 0);
            composer.q(true);
        } else {
            composer.U();
        }
        return ba.z_2.a;
    }

}
