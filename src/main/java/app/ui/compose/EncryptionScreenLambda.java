/*
 * Puts several small composable bodies behind one two-argument invoke. Each body uses the single
 * title string fixed at construction. The int classId picks the body. Some bodies hand the title
 * straight to helpers in ViewHelpers, ChatScreensKt, NoticeComposables or LibraryComposablesKt.
 * Others lay it out here as plain text, as text beside a sized element in a row, as a sized
 * element above text in a column, or as an l1_2.b call inside a box. Callers pass the composer
 * first and a boxed int second, and every branch returns z_2.a.
 */
package app.ui.compose;

import app.chat2.ChatScreensKt;
import app.drawer.NoticeComposables;
import app.recording3.LibraryComposablesKt;
import app.ui.support.ViewHelpers;

import app.compose.h0_2;
import app.compose.p1_2;
import app.compose.q_2;
import app.compose.r1;
import app.compose.v1_2;
import app.compose.y_2;

import b2.s_2;

import ba.z_2;

import app.ui2.k0_2;
import app.ui2.r_2;

import h3.k_2;

import oa.p;

import app.common.m_2;

import ru.valvitro.recorder.R;

import z0.c0_2;
import z0.d0_2;
import z0.i6_2;
import z0.l1_2;
import z0.v3_2;
import z0.x6_2;
import z0.y6_2;

public final class EncryptionScreenLambda implements p {
    /**
     * Chooses the switch branch in invoke. Values 0 through 11 have their own case, and any other
     * value, negative ones included, falls to default.
     */
    public final int classId;
    /**
     * Every branch shows or passes on this text. Case 1 does not show it directly; it uses it as a
     * format argument.
     */
    public final String title;

    public EncryptionScreenLambda(String title, int classId) {
        this.classId = classId;
        this.title = title;
    }

    // Each classId selects one composable body that shows the stored string.
    @Override
    public final Object invoke(Object first, Object second) {
        // Read once, so that every branch returns the same unit object.
        z_2 unit = z_2.a;
        // The default label sits between case 11 and case 2, but Java still tries every listed
        // case first, so only classId values outside 0 to 11 reach default. Every branch returns,
        // so no case falls through into the next.
        switch (this.classId) {
            case 0: {
                k0_2 composer = (k0_2) first;
                ((Integer) second).intValue();
                ViewHelpers.MeterLabel(this.title, composer, r_2.B(1));
                return unit;
            }
            case 1: {
                k0_2 composer = (k0_2) first;
                int intValue = ((Integer) second).intValue();
                // The body runs only when composer.R returns true for bit 0 of the int and for
                // whether its low two bits differ from 2. For example, 3 passes 1 and true, while
                // 2 passes 0 and false. On false, composer.U is called and no text call is made.
                if (composer.R(intValue & 1, (intValue & 3) != 2)) {
                    // The title goes in as the only element of the argument array given to m_2.r
                    // with the encryption_passphrase_title resource. What is shown is the string
                    // that call returns, not the title alone.
                    i6_2.b(m_2.r(R.string.encryption_passphrase_title, new Object[]{this.title}, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.U();
                }
                return unit;
            }
            case 10: {
                k0_2 composer = (k0_2) first;
                int intValue = ((Integer) second).intValue();
                if (composer.R(intValue & 1, (intValue & 3) != 2)) {
                    // Same call as cases 2, 8 and 9: the title, with every other argument at zero
                    // or null and the same trailing ints.
                    i6_2.b(this.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.U();
                }
                return unit;
            }
            case 11: {
                k0_2 composer = (k0_2) first;
                int intValue = ((Integer) second).intValue();
                if (composer.R(intValue & 1, (intValue & 3) != 2)) {
                    // The 12 is used twice: as the second padding value below, and as the size
                    // given to v1_2.m for the gap after the 18-sized element.
                    float spacing = (float) 12;
                    u1.n_2 modifier = u1.n_2.a;
                    u1.q_2 padded = b0.f_2.t(modifier, 16, spacing);
                    u1.h_2 verticalAlignment = u1.b_2.v;
                    r1 rowPolicy = p1_2.a(b0.l_2.e, verticalAlignment, composer, 54);
                    // Long.hashCode XORs the two halves of the long. For T equal to 0x100000002,
                    // the key is 1 ^ 2 = 3.
                    int compositeKey = Long.hashCode(composer.T);
                    n1.j locals = composer.l();
                    u1.q_2 materialized = u1.a_2.c(composer, padded);
                    s2.g_2.k.getClass();
                    s2.e_2 factory = s2.f_2.b;
                    // Everything emitted between this call and composer.q(true) at the end of the
                    // branch belongs to this row. Keep the two calls paired when editing, as case
                    // 7 and default also do.
                    composer.d0();
                    // composer.S decides whether the factory goes to composer.k or composer.m0 is
                    // called instead. Exactly one of them runs before the settings below.
                    if (composer.S) {
                        composer.k(factory);
                    } else {
                        composer.m0();
                    }
                    // The four values computed above go in under s2.f_2 keys f, e, g and d, with
                    // r_2.v under key h between them. The order is the same in all three layout
                    // cases.
                    r_2.z(composer, rowPolicy, s2.f_2.f);
                    r_2.z(composer, locals, s2.f_2.e);
                    r_2.z(composer, compositeKey, s2.f_2.g);
                    r_2.v(composer, s2.f_2.h);
                    r_2.z(composer, materialized, s2.f_2.d);
                    float indicatorSize = (float) 18;
                    v3_2.a(v1_2.i(modifier, indicatorSize), 0L, 2, 0L, 0, 0.0f, composer, 390, 58);
                    b0.f_2.e(composer, v1_2.m(modifier, spacing));
                    n0Style: {
                        // Style and color are read from the composer at this point, so the text
                        // follows what y6_2.a and d0_2.a yield rather than fixed values.
                        d3.n0_2 style = ((x6_2) composer.j(y6_2.a)).k;
                        long color = ((c0_2) composer.j(d0_2.a)).s;
                        i6_2.b(this.title, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131066);
                    }
                    composer.q(true);
                } else {
                    composer.U();
                }
                return unit;
            }
            default: {
                k0_2 composer = (k0_2) first;
                int intValue = ((Integer) second).intValue();
                if (composer.R(intValue & 1, (intValue & 3) != 2)) {
                    // Here v1_2.c is a field used as the column's modifier. The later
                    // v1_2.c(modifier, 16) is a method with the same name.
                    h0_2 fillWidth = v1_2.c;
                    u1.g_2 horizontalAlignment = u1.b_2.y;
                    b0.z_2 columnPolicy = y_2.a(b0.l_2.e, horizontalAlignment, composer, 54);
                    int compositeKey = Long.hashCode(composer.T);
                    n1.j locals = composer.l();
                    u1.q_2 materialized = u1.a_2.c(composer, fillWidth);
                    s2.g_2.k.getClass();
                    s2.e_2 factory = s2.f_2.b;
                    composer.d0();
                    if (composer.S) {
                        composer.k(factory);
                    } else {
                        composer.m0();
                    }
                    r_2.z(composer, columnPolicy, s2.f_2.f);
                    r_2.z(composer, locals, s2.f_2.e);
                    r_2.z(composer, compositeKey, s2.f_2.g);
                    r_2.v(composer, s2.f_2.h);
                    r_2.z(composer, materialized, s2.f_2.d);
                    u1.n_2 modifier = u1.n_2.a;
                    float indicatorSize = (float) 48;
                    u1.q_2 sized = v1_2.i(modifier, indicatorSize);
                    // The 48-sized element and the text below share this one color, so changing it
                    // changes both.
                    long color = s_2.c;
                    v3_2.a(sized, color, 3, 0L, 0, 0.0f, composer, 438, 56);
                    b0.f_2.e(composer, v1_2.c(modifier, (float) 16));
                    // yb.l_2.f0(14) is computed separately for two slots of the call, and k_2.p
                    // fills the sixth slot.
                    i6_2.b(this.title, null, color, yb.l_2.f0(14), null, k_2.p, null, 0L, null, null, yb.l_2.f0(14), 0, false, 0, 0, null, composer, 1597824, 48, 260010);
                    composer.q(true);
                } else {
                    composer.U();
                }
                return unit;
            }
            case 2: {
                k0_2 composer = (k0_2) first;
                int intValue = ((Integer) second).intValue();
                if (composer.R(intValue & 1, (intValue & 3) != 2)) {
                    i6_2.b(this.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.U();
                }
                return unit;
            }
            case 3: {
                k0_2 composer = (k0_2) first;
                ((Integer) second).intValue();
                // Same pattern as case 0: the int is only unboxed, and the callee gets r_2.B(1).
                ChatScreensKt.validatingCard(this.title, composer, r_2.B(1));
                return unit;
            }
            case 4: {
                k0_2 composer = (k0_2) first;
                ((Integer) second).intValue();
                NoticeComposables.DrawerNotice(this.title, composer, r_2.B(1));
                return unit;
            }
            case 5: {
                k0_2 composer = (k0_2) first;
                ((Integer) second).intValue();
                LibraryComposablesKt.SectionTitle(this.title, composer, r_2.B(1));
                return unit;
            }
            case 6: {
                k0_2 composer = (k0_2) first;
                ((Integer) second).intValue();
                LibraryComposablesKt.HintText(this.title, composer, r_2.B(1));
                return unit;
            }
            case 7: {
                k0_2 composer = (k0_2) first;
                int intValue = ((Integer) second).intValue();
                if (composer.R(intValue & 1, (intValue & 3) != 2)) {
                    // The box is built on the bare u1.n_2.a modifier, so it adds no size or
                    // padding of its own.
                    q2.q0_2 boxPolicy = q_2.d(u1.b_2.p, false);
                    int compositeKey = Long.hashCode(composer.T);
                    n1.j locals = composer.l();
                    u1.n_2 modifier = u1.n_2.a;
                    u1.q_2 materialized = u1.a_2.c(composer, modifier);
                    s2.g_2.k.getClass();
                    s2.e_2 factory = s2.f_2.b;
                    composer.d0();
                    if (composer.S) {
                        composer.k(factory);
                    } else {
                        composer.m0();
                    }
                    r_2.z(composer, boxPolicy, s2.f_2.f);
                    r_2.z(composer, locals, s2.f_2.e);
                    r_2.z(composer, compositeKey, s2.f_2.g);
                    r_2.v(composer, s2.f_2.h);
                    r_2.z(composer, materialized, s2.f_2.d);
                    // The title is the second argument to l1_2.b. The other arguments are
                    // qb.c_2.w(), a size of 26 and color field b read from the composer.
                    l1_2.b(qb.c_2.w(), this.title, v1_2.i(modifier, (float) 26), ((c0_2) composer.j(d0_2.a)).b, composer, 384, 0);
                    composer.q(true);
                } else {
                    composer.U();
                }
                return unit;
            }
            case 8: {
                k0_2 composer = (k0_2) first;
                int intValue = ((Integer) second).intValue();
                if (composer.R(intValue & 1, (intValue & 3) != 2)) {
                    i6_2.b(this.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.U();
                }
                return unit;
            }
            case 9: {
                k0_2 composer = (k0_2) first;
                int intValue = ((Integer) second).intValue();
                if (composer.R(intValue & 1, (intValue & 3) != 2)) {
                    i6_2.b(this.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.U();
                }
                return unit;
            }
        }
    }

    /**
     * For a given title and classId, this gives the same instance state as the two-argument
     * constructor.
     */
    public EncryptionScreenLambda(String title, int unused, int classId) {
        this.classId = classId;
        this.title = title;
    }
}
