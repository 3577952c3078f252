/*
 * Implements a two-argument function whose body is picked by the integer id fixed at construction:
 * ids 0 to 28 each run one case, and any other id runs the polling-indicator body. Most cases cast
 * their arguments to a composer and an int of flags, test a condition built from the low flag
 * bits, and then either emit an icon or text or call composer.U() instead, returning the shared
 * unit value. A few cases differ: 5 returns a value read from its second argument, 8 builds an
 * enter/exit pair, 18 completes a request with an error, and 17 and the default draw without the
 * flag test. Several icon cases build a vector once, keep it in a static field and reuse it on
 * later calls.
 */
package app.note.ui;

import app.document2.RecordingDetailContent;
import app.polling.PollingIndicator;

import app.compose.p1_2;
import app.compose.r1;
import app.compose.v1_2;

import b2.o0_2;
import b2.p0_2;

import app.layout.x0;

import app.ui2.k0_2;
import app.ui2.x2_2;

import g2.h0_2;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import ru.valvitro.recorder.R;

import ui.widgets.u0;
import ui.widgets.y0_2;

import app.animation.c1_2;

import v.q1_2;

import z0.c0_2;
import z0.d0_2;
import z0.i6_2;
import z0.l1_2;
import z0.v3_2;

import za.b1_2;

public final class ComposeScreenLambda implements oa.p {
    /**
     * Fixed for the object's life; 0 to 28 pick a case, and any other value, negatives included,
     * falls to the default polling-indicator body.
     */
    public final int $r8$classId;

    /**
     * Takes the case id directly; the two-argument constructor below stores its second argument in
     * the same field.
     */
    public ComposeScreenLambda(int i) {
        this.$r8$classId = i;
    }

    // Each id selects one of the lambda bodies merged into this class.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Read once per call before the switch; only cases 20 to 25 and 27 use modifier, as the
        // base for their size calls.
        u1.n_2 modifier = u1.n_2.a;
        // Returned by every case except 5 and 8, which return a computed object instead.
        ba.z_2 unit = ba.z_2.a;
        switch (this.$r8$classId) {
            case 0:
                {
                    // A first argument of any other type throws ClassCastException here; the same
                    // cast starts every gated case.
                    k0_2 composer = (k0_2) obj;
                    // Unboxing throws NullPointerException if the second argument is null.
                    int flags = (Integer) obj2;
                    // The second argument to R is true unless the low two bits of flags equal 2:
                    // flags 2 gives false, while 0, 1 and 3 give true, and flags & 1 is 1 for 1
                    // and 3. When R returns false, nothing is built or emitted and composer.U()
                    // runs instead; every gated case below uses this same split.
                    if (composer.R(flags & 1, (flags & 3) != 2 ? true : false)) {
                        // The vector lives in a static field, so it is built only on a call that
                        // finds the field null and is reused on every later call.
                        g2.f_2 icon = q9.c_2.d;
                        if (icon == null) {
                            // The four 24.0F values are equal, and the path coordinates below stay
                            // within 0 to 24.
                            g2.e_2 builder = new g2.e_2("Filled.Edit", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int defaultFillType = h0_2.a;
                            long fillColor = b2.s_2.b_3;
                            o0_2 brush = new o0_2(fillColor);
                            // The order of these calls defines the outline, and path.a is read
                            // only after the last of them.
                            x0 path = new x0(3);
                            path.s(3.0F, 17.25F);
                            path.w(21.0F);
                            path.p(3.75F);
                            path.q(17.81F, 9.94F);
                            path.r(-3.75F, -3.75F);
                            path.q(3.0F, 17.25F);
                            path.j();
                            path.s(20.71F, 7.04F);
                            path.l(0.39F, -0.39F, 0.39F, -1.02F, 0.0F, -1.41F);
                            path.r(-2.34F, -2.34F);
                            path.l(-0.39F, -0.39F, -1.02F, -0.39F, -1.41F, 0.0F);
                            path.r(-1.83F, 1.83F);
                            path.r(3.75F, 3.75F);
                            path.r(1.83F, -1.83F);
                            path.j();
                            // The command list and the solid brush are added before b() is called,
                            // so the built icon contains this outline.
                            g2.e_2.a(builder, path.a, brush);
                            icon = builder.b();
                            // Stored back so later calls skip the build above.
                            q9.c_2.d = icon;
                        }
                        l1_2.b(icon, qb.m_2.q(R.string.note_detail_edit, composer), null, 0L, composer, 0, 12);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            case 1:
                {
                    k0_2 composer = (k0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.R(flags & 1, (flags & 3) != 2 ? true : false)) {
                        // Renders the editor title with every style argument left at null or zero;
                        // 262142 is the same last int the other plain text cases (4, 10, 11, 12)
                        // pass.
                        i6_2.b(qb.m_2.q(R.string.note_editor_title, composer), null, 0L, 0L, null, null, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            case 2:
                {
                    k0_2 composer = (k0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.R(flags & 1, (flags & 3) != 2 ? true : false)) {
                        // Uses the icon from q9.d_2.u() with no cache step here; case 13 draws the
                        // same icon with the cd_back string instead of note_back.
                        l1_2.b(q9.d_2.u(), qb.m_2.q(R.string.note_back, composer), null, 0L, composer, 0, 12);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            case 3:
                {
                    k0_2 composer = (k0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.R(flags & 1, (flags & 3) != 2 ? true : false)) {
                        // Same lazy cache as case 0, kept in qb.m_2.b_3; case 7 uses the
                        // neighbouring field qb.m_2.a_3 for its arrow.
                        g2.f_2 icon = qb.m_2.b_3;
                        if (icon == null) {
                            g2.e_2 builder = new g2.e_2("Filled.Check", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int defaultFillType = h0_2.a;
                            long fillColor = b2.s_2.b_3;
                            o0_2 brush = new o0_2(fillColor);
                            // Here the outline is given as a list of node objects ending with
                            // g2.j.c rather than through the path helper; 32 is only the starting
                            // capacity, and seven entries are added.
                            ArrayList list = new ArrayList<>(32);
                            list.add(new g2.n_2(9.0F, 16.17F));
                            list.add(new g2.m_2(4.83F, 12.0F));
                            list.add(new g2.u_2(-1.42F, 1.41F));
                            list.add(new g2.m_2(9.0F, 19.0F));
                            list.add(new g2.m_2(21.0F, 7.0F));
                            list.add(new g2.u_2(-1.41F, -1.41F));
                            list.add(g2.j.c);
                            g2.e_2.a(builder, list, brush);
                            icon = builder.b();
                            qb.m_2.b_3 = icon;
                        }
                        l1_2.b(icon, qb.m_2.q(R.string.note_editor_save, composer), null, 0L, composer, 0, 12);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            case 4:
                {
                    k0_2 composer = (k0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.R(flags & 1, (flags & 3) != 2 ? true : false)) {
                        i6_2.b(qb.m_2.q(R.string.note_meta_name, composer), null, 0L, 0L, null, null, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            case 5:
                {
                    // Ignores the first argument and returns whatever g() on field a of the second
                    // yields, not unit; a second argument of another type throws
                    // ClassCastException.
                    return ((q1_2) obj2).a.g();
                }
            case 6:
                {
                    k0_2 composer = (k0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.R(flags & 1, (flags & 3) != 2 ? true : false)) {
                        // Title style: size and line height both come from f0(22), letter spacing
                        // from c0(-0.005), and the colour from field q of the value composer.j
                        // returns for d0_2.a; case 9 repeats this with only the string changed.
                        String title = qb.m_2.q(R.string.permission_denied_topbar_title, composer);
                        long fontSize = yb.l_2.f0(22);
                        long lineHeight = yb.l_2.f0(22);
                        h3.k_2 fontWeight = h3.k_2.p;
                        long letterSpacing = yb.l_2.c0(-0.005);
                        i6_2.b(title, null, ((c0_2) composer.j(d0_2.a)).q, fontSize, null, fontWeight, null,
                                letterSpacing, null, null, lineHeight, 0, false, 0, 0, null, composer, 1597440, 48,
                                259754);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            case 7:
                {
                    k0_2 composer = (k0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.R(flags & 1, (flags & 3) != 2 ? true : false)) {
                        // Arrow icon cached on first use, following the same pattern as case 0.
                        g2.f_2 icon = qb.m_2.a_3;
                        if (icon == null) {
                            // Unlike the other icons built here, the eighth builder argument is
                            // true.
                            g2.e_2 builder = new g2.e_2("AutoMirrored.Outlined.ArrowBack", 24.0F, 24.0F, 24.0F, 24.0F,
                                    0L, 0, true, 96);
                            int defaultFillType = h0_2.a;
                            long fillColor = b2.s_2.b_3;
                            o0_2 brush = new o0_2(fillColor);
                            x0 path = new x0(3);
                            path.s(20.0F, 11.0F);
                            path.o(7.83F);
                            path.r(5.59F, -5.59F);
                            path.q(12.0F, 4.0F);
                            path.r(-8.0F, 8.0F);
                            path.r(8.0F, 8.0F);
                            path.r(1.41F, -1.41F);
                            path.q(7.83F, 13.0F);
                            path.o(20.0F);
                            path.x(-2.0F);
                            path.j();
                            g2.e_2.a(builder, path.a, brush);
                            icon = builder.b();
                            qb.m_2.a_3 = icon;
                        }
                        // Passes null where the other icon cases pass a string, and 48 instead of
                        // 0 as the first trailing int.
                        l1_2.b(icon, null, null, 0L, composer, 48, 12);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            case 8:
                {
                    // Ignores both arguments and builds new objects on every call: the enter value
                    // from t.d_2.t(1.0F, 1600.0F, null, 4), and the exit from a spec made with
                    // 0.0F, 400.0F and 5.
                    s.o0_2 enter = s.k0_2.a(t.d_2.t(1.0F, 1600.0F, null, 4));
                    c1_2 scaleSpec = t.d_2.t(0.0F, 400.0F, null, 5);
                    long origin = p0_2.b;
                    Object emptyExit = s.p0_2.b;
                    // The exit wraps a u0 made from 0.7F, the origin p0_2.b and scaleSpec; y0_2
                    // receives it with 119 and its other slots null.
                    u0 scale = new u0(0.7F, origin, scaleSpec);
                    y0_2 exitData = new y0_2(null, scale, null, 119);
                    s.p0_2 exit = new s.p0_2(exitData);
                    return new s.z_2(enter, exit);
                }
            case 9:
                {
                    k0_2 composer = (k0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.R(flags & 1, (flags & 3) != 2 ? true : false)) {
                        // Same text style as case 6; only the string resource differs.
                        String title = qb.m_2.q(R.string.recording_detail_title, composer);
                        long fontSize = yb.l_2.f0(22);
                        long lineHeight = yb.l_2.f0(22);
                        h3.k_2 fontWeight = h3.k_2.p;
                        long letterSpacing = yb.l_2.c0(-0.005);
                        i6_2.b(title, null, ((c0_2) composer.j(d0_2.a)).q, fontSize, null, fontWeight, null,
                                letterSpacing, null, null, lineHeight, 0, false, 0, 0, null, composer, 1597440, 48,
                                259754);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            case 10:
                {
                    k0_2 composer = (k0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.R(flags & 1, (flags & 3) != 2 ? true : false)) {
                        // Cases 10, 11 and 12 emit unstyled text for the delete confirmation
                        // title, its body and the rename-speaker title.
                        i6_2.b(qb.m_2.q(R.string.detail_delete_confirm_title, composer), null, 0L, 0L, null, null,
                                null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            case 11:
                {
                    k0_2 composer = (k0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.R(flags & 1, (flags & 3) != 2 ? true : false)) {
                        i6_2.b(qb.m_2.q(R.string.detail_delete_confirm_body, composer), null, 0L, 0L, null, null, null,
                                0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            case 12:
                {
                    k0_2 composer = (k0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.R(flags & 1, (flags & 3) != 2 ? true : false)) {
                        i6_2.b(qb.m_2.q(R.string.detail_rename_speaker_title, composer), null, 0L, 0L, null, null,
                                null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            case 13:
                {
                    k0_2 composer = (k0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.R(flags & 1, (flags & 3) != 2 ? true : false)) {
                        // Same icon as case 2, paired with the cd_back string.
                        l1_2.b(q9.d_2.u(), qb.m_2.q(R.string.cd_back, composer), null, 0L, composer, 0, 12);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            case 14:
                {
                    k0_2 composer = (k0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.R(flags & 1, (flags & 3) != 2 ? true : false)) {
                        // Share icon cached in qb.j.d; it is built once from the longer command
                        // sequence below and then reused.
                        g2.f_2 icon = qb.j.d;
                        if (icon == null) {
                            g2.e_2 builder = new g2.e_2("Filled.Share", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int defaultFillType = h0_2.a;
                            long fillColor = b2.s_2.b_3;
                            o0_2 brush = new o0_2(fillColor);
                            x0 path = new x0(3);
                            path.s(18.0F, 16.08F);
                            path.l(-0.76F, 0.0F, -1.44F, 0.3F, -1.96F, 0.77F);
                            path.q(8.91F, 12.7F);
                            path.l(0.05F, -0.23F, 0.09F, -0.46F, 0.09F, -0.7F);
                            path.u(-0.04F, -0.47F, -0.09F, -0.7F);
                            path.r(7.05F, -4.11F);
                            path.l(0.54F, 0.5F, 1.25F, 0.81F, 2.04F, 0.81F);
                            path.l(1.66F, 0.0F, 3.0F, -1.34F, 3.0F, -3.0F);
                            path.u(-1.34F, -3.0F, -3.0F, -3.0F);
                            path.u(-3.0F, 1.34F, -3.0F, 3.0F);
                            path.l(0.0F, 0.24F, 0.04F, 0.47F, 0.09F, 0.7F);
                            path.q(8.04F, 9.81F);
                            path.k(7.5F, 9.31F, 6.79F, 9.0F, 6.0F, 9.0F);
                            path.l(-1.66F, 0.0F, -3.0F, 1.34F, -3.0F, 3.0F);
                            path.u(1.34F, 3.0F, 3.0F, 3.0F);
                            path.l(0.79F, 0.0F, 1.5F, -0.31F, 2.04F, -0.81F);
                            path.r(7.12F, 4.16F);
                            path.l(-0.05F, 0.21F, -0.08F, 0.43F, -0.08F, 0.65F);
                            path.l(0.0F, 1.61F, 1.31F, 2.92F, 2.92F, 2.92F);
                            path.l(1.61F, 0.0F, 2.92F, -1.31F, 2.92F, -2.92F);
                            path.u(-1.31F, -2.92F, -2.92F, -2.92F);
                            path.j();
                            g2.e_2.a(builder, path.a, brush);
                            icon = builder.b();
                            qb.j.d = icon;
                        }
                        l1_2.b(icon, qb.m_2.q(R.string.detail_action_share, composer), null, 0L, composer, 0, 12);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            case 15:
                {
                    k0_2 composer = (k0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.R(flags & 1, (flags & 3) != 2 ? true : false)) {
                        l1_2.b(q9.d_2.v(), qb.m_2.q(R.string.detail_action_move, composer), null, 0L, composer, 0, 12);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            case 16:
                {
                    k0_2 composer = (k0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.R(flags & 1, (flags & 3) != 2 ? true : false)) {
                        // Unlike the other icon calls, this one passes field w of the
                        // composer-held d0_2.a value as the fourth argument and 4 instead of 12 as
                        // the last int; case 23 reuses the q9.c_2.u() icon with another string and
                        // size.
                        l1_2.b(q9.c_2.u(), qb.m_2.q(R.string.detail_action_delete, composer), null,
                                ((c0_2) composer.j(d0_2.a)).w, composer, 0, 4);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            case 17:
                {
                    k0_2 composer = (k0_2) obj;
                    // Not gated by the flag test: the second argument is ignored, and showLoading
                    // runs on every call with d1.r_2.B(1).
                    RecordingDetailContent.showLoading(d1.r_2.B(1), composer);
                    return unit;
                }
            case 18:
                {
                    x4.h0_2 request = (x4.h0_2) obj;
                    Throwable error = (Throwable) obj2;
                    // The request's field b is completed whether or not an error was supplied.
                    b1_2 result = request.b;
                    // A null error still becomes a non-null cause, because a CancellationException
                    // with a fixed message replaces it, so za.n_2 always receives a Throwable; a
                    // non-null error is passed through unchanged.
                    Throwable cause = error == null
                            ? new CancellationException("DataStore scope was cancelled before updateData could complete")
                            : error;
                    result.P(new za.n_2(cause, false));
                    return unit;
                }
            case 19:
                {
                    k0_2 composer = (k0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.R(flags & 1, (flags & 3) != 2 ? true : false)) {
                        // 14 is used twice: as the third number given to b0.f_2.w for the padded
                        // modifier, and as the icon size below, so changing it moves both.
                        float iconSize = 14;
                        u1.n_2 baseModifier = u1.n_2.a;
                        // Built from the base modifier with 12, 0, 14, 0 and 10 as its remaining
                        // arguments.
                        u1.q_2 padded = b0.f_2.w(baseModifier, 12, 0.0F, iconSize, 0.0F, 10);
                        u1.h_2 verticalAlignment = u1.b_2.v;
                        r1 measurePolicy = p1_2.a(b0.l_2.g(6), verticalAlignment, composer, 54);
                        // Long.hashCode folds the 64-bit value into an int as (int)(T ^ (T >>>
                        // 32)); for T = 5 the result is 5, and for T = 1L << 32 it is 1.
                        int keyHash = Long.hashCode(composer.T);
                        n1.j localMap = composer.l();
                        u1.q_2 materialized = u1.a_2.c(composer, padded);
                        s2.e_2 nodeFactory = s2.f_2.b;
                        // Emit the row node, reusing the existing one when not inserting.
                        composer.d0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.m0();
                        }
                        // These five calls pass the measure policy, local map, key hash and
                        // modifier with their s2.f_2 keys; they come after the node step above and
                        // before the children.
                        d1.r_2.z(composer, measurePolicy, s2.f_2.f);
                        d1.r_2.z(composer, localMap, s2.f_2.e);
                        d1.r_2.z(composer, keyHash, s2.f_2.g);
                        d1.r_2.v(composer, s2.f_2.h);
                        d1.r_2.z(composer, materialized, s2.f_2.d);
                        // Arrow icon cached in q9.c_2.e, the field beside case 0's q9.c_2.d, and
                        // built only when that field is null.
                        g2.f_2 arrowIcon = q9.c_2.e;
                        if (arrowIcon == null) {
                            g2.e_2 builder = new g2.e_2("Filled.KeyboardArrowDown", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0,
                                    false, 96);
                            int defaultFillType = h0_2.a;
                            long fillColor = b2.s_2.b_3;
                            o0_2 brush = new o0_2(fillColor);
                            ArrayList list = new ArrayList<>(32);
                            list.add(new g2.n_2(7.41F, 8.59F));
                            list.add(new g2.m_2(12.0F, 13.17F));
                            list.add(new g2.u_2(4.59F, -4.58F));
                            list.add(new g2.m_2(18.0F, 10.0F));
                            list.add(new g2.u_2(-6.0F, 6.0F));
                            list.add(new g2.u_2(-6.0F, -6.0F));
                            list.add(new g2.u_2(1.41F, -1.41F));
                            list.add(g2.j.c);
                            g2.e_2.a(builder, list, brush);
                            arrowIcon = builder.b();
                            q9.c_2.e = arrowIcon;
                        }
                        x2_2 colorsLocal = d0_2.a;
                        // The icon tint and the label colour both come from field q of the same
                        // composer-held value, so they always match.
                        long tint = ((c0_2) composer.j(colorsLocal)).q;
                        // Sized with the 14 from iconSize; 432 and 0 are the trailing ints here.
                        l1_2.b(arrowIcon, null, v1_2.i(baseModifier, iconSize), tint, composer, 432, 0);
                        String label = qb.m_2.q(R.string.detail_jump_to_playing, composer);
                        // The label uses 13 for both size and line height, with the same weight as
                        // the title cases.
                        long fontSize = yb.l_2.f0(13);
                        long lineHeight = yb.l_2.f0(13);
                        h3.k_2 fontWeight = h3.k_2.p;
                        i6_2.b(label, null, ((c0_2) composer.j(colorsLocal)).q, fontSize, null, fontWeight, null, 0L,
                                null, null, lineHeight, 0, false, 0, 0, null, composer, 1597440, 48, 260010);
                        // Called only after the icon and label calls, matching the composer.d0()
                        // call that began the row; keep the pair and their order together.
                        composer.q(true);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            case 20:
                {
                    k0_2 composer = (k0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.R(flags & 1, (flags & 3) != 2 ? true : false)) {
                        // Cases 20 to 23 draw document actions at size 22, while cases 24 and 25
                        // use 24; case 24 repeats this icon and string at the larger size.
                        l1_2.b(qb.o_2.z(), qb.m_2.q(R.string.detail_doc_download, composer), v1_2.i(modifier, 22), 0L,
                                composer, 384, 8);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            case 21:
                {
                    k0_2 composer = (k0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.R(flags & 1, (flags & 3) != 2 ? true : false)) {
                        // Case 25 uses this same qb.m_2.i() icon with the copy_transcript string
                        // instead of detail_doc_copy.
                        l1_2.b(qb.m_2.i(), qb.m_2.q(R.string.detail_doc_copy, composer), v1_2.i(modifier, 22), 0L,
                                composer, 384, 8);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            case 22:
                {
                    k0_2 composer = (k0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.R(flags & 1, (flags & 3) != 2 ? true : false)) {
                        l1_2.b(qb.c_2.u(), qb.m_2.q(R.string.detail_doc_edit, composer), v1_2.i(modifier, 22), 0L,
                                composer, 384, 8);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            case 23:
                {
                    k0_2 composer = (k0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.R(flags & 1, (flags & 3) != 2 ? true : false)) {
                        l1_2.b(q9.c_2.u(), qb.m_2.q(R.string.detail_doc_delete, composer), v1_2.i(modifier, 22), 0L,
                                composer, 384, 8);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            case 24:
                {
                    k0_2 composer = (k0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.R(flags & 1, (flags & 3) != 2 ? true : false)) {
                        l1_2.b(qb.o_2.z(), qb.m_2.q(R.string.detail_doc_download, composer), v1_2.i(modifier, 24), 0L,
                                composer, 384, 8);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            case 25:
                {
                    k0_2 composer = (k0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.R(flags & 1, (flags & 3) != 2 ? true : false)) {
                        l1_2.b(qb.m_2.i(), qb.m_2.q(R.string.detail_action_copy_transcript, composer),
                                v1_2.i(modifier, 24), 0L, composer, 384, 8);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            case 26:
                {
                    k0_2 composer = (k0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.R(flags & 1, (flags & 3) != 2 ? true : false)) {
                        // Loading text sized 13 with the default colour.
                        i6_2.b(qb.m_2.q(R.string.detail_generate_templates_loading, composer), null, 0L,
                                yb.l_2.f0(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                                24576, 0, 262126);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            case 27:
                {
                    k0_2 composer = (k0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.R(flags & 1, (flags & 3) != 2 ? true : false)) {
                        // The only element in this case, sized 16 from the shared base modifier.
                        v3_2.a(v1_2.i(modifier, 16), 0L, 2, 0L, 0, 0.0F, composer, 390, 58);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            case 28:
                {
                    k0_2 composer = (k0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.R(flags & 1, (flags & 3) != 2 ? true : false)) {
                        String message = qb.m_2.q(R.string.detail_generate_templates_failed, composer);
                        long fontSize = yb.l_2.f0(13);
                        // The failure text takes colour field a rather than the q used by the
                        // titles, at size 13.
                        i6_2.b(message, null, ((c0_2) composer.j(d0_2.a)).a, fontSize, null, null, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            default:
                {
                    k0_2 composer = (k0_2) obj;
                    // Reached for any id outside 0 to 28; like case 17, it skips the flag test and
                    // ignores the second argument.
                    PollingIndicator.showPollingIndicator(d1.r_2.B(1), composer);
                    return unit;
                }
        }
    }

    // The first argument is not used; only the id selects the body.
    public ComposeScreenLambda(int i, int id) {
        this.$r8$classId = id;
    }
}
