/*
 * One two-argument invoke serves many jobs, selected by classId. Ids 0 to 5 take a composer and a
 * boxed int, and id 6 checks two strings. Higher ids take a q1.c_2 scope and a value, and turn
 * that value into plain objects, lists or arrays. Composite values are split into fields; each
 * nested field is passed through d0_2.a with a matching saver field and the same scope, and the
 * parts are gathered by yb.d_2.c, or by yb.d_2.y in case 7. The one-int constructor always fixes
 * classId at 0, while the int-and-byte constructor sets any id.
 */
package app.ui.compose;

import app.ui.support.ViewHelpers;

import app.ui.panel.x_2;

import b2.l0_2;
import b2.s_2;

import ba.z_2;

import layout.text.a0_2;

import app.ui2.k0_2;
import app.ui2.r_2;

import app.recorder.lambdas.c0_2;
import app.recorder.lambdas.d0_2;
import app.recorder.lambdas.f0_2;
import app.recorder.lambdas.h0_2;
import app.recorder.lambdas.m0_2;
import app.recorder.lambdas.o0_2;
import app.recorder.lambdas.p0_2;
import app.recorder.lambdas.t_2;

import h3.k_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import o3.q_2;

import oa.p;

import p3.o_2;

import app.common.m_2;

import ru.valvitro.recorder.R;

import z0.i6_2;
import z0.l1_2;

public final class SemanticsLambda implements p {
    /**
     * Fixed for the life of the instance. Ids past 28 fall to default, which expects a k3.a_2.
     */
    public final int classId;

    /**
     * Whatever int is passed, an instance built here only ever runs case 0.
     */
    public SemanticsLambda(int unused) {
        this.classId = 0;
    }

    // Cases 0 to 5 are composable bodies; the others save values into restorable forms.
    @Override
    public final Object invoke(Object first, Object second) {
        z_2 unit = z_2.a;
        switch (this.classId) {
            case 0: {
                k0_2 composer = (k0_2) first;
                ((Integer) second).intValue();
                // The argument order is reversed from the sibling helpers: r_2.B(1) comes first,
                // then the composer.
                ViewHelpers.LoadingIndicator(r_2.B(1), composer);
                return unit;
            }
            case 1: {
                // Each converter casts first to q1.c_2 even where it does not read it, so a wrong
                // first argument throws before any conversion.
                q1.c_2 scope = (q1.c_2) first;
                // The result of d() on field a is cast to Float, so a result of any other type
                // throws ClassCastException here.
                return (Float) ((x_2) second).a.d();
            }
            case 2: {
                k0_2 composer = (k0_2) first;
                int intValue = ((Integer) second).intValue();
                if (composer.R(intValue & 1, (intValue & 3) != 2)) {
                    i6_2.b(m_2.q(R.string.encryption_title, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.U();
                }
                return unit;
            }
            case 3: {
                k0_2 composer = (k0_2) first;
                int intValue = ((Integer) second).intValue();
                if (composer.R(intValue & 1, (intValue & 3) != 2)) {
                    // The encryption_back string is the second argument to l1_2.b, after
                    // q9.d_2.u().
                    l1_2.b(q9.d_2.u(), m_2.q(R.string.encryption_back, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.U();
                }
                return unit;
            }
            case 4: {
                k0_2 composer = (k0_2) first;
                int intValue = ((Integer) second).intValue();
                // The check is inverted: when composer.R returns true nothing is emitted, and only
                // a false result leads to composer.U.
                if (!composer.R(intValue & 1, (intValue & 3) != 2)) {
                    composer.U();
                }
                return unit;
            }
            case 5: {
                k0_2 composer = (k0_2) first;
                int intValue = ((Integer) second).intValue();
                if (composer.R(intValue & 1, (intValue & 3) != 2)) {
                    i6_2.b(m_2.q(R.string.encryption_passphrase_label, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.U();
                }
                return unit;
            }
            case 6: {
                String str = (String) first;
                String other = (String) second;
                // getClass throws NullPointerException if either string is null. With two non-null
                // strings, the case just returns unit.
                str.getClass();
                other.getClass();
                return unit;
            }
            case 7: {
                q1.c_2 scope = (q1.c_2) first;
                Integer[] integers = new Integer[2];
                a0_2 state = (a0_2) second;
                integers[0] = state.h();
                integers[1] = state.i();
                // Only this case gathers with yb.d_2.y; the other pairs use yb.d_2.c.
                return yb.d_2.y(integers);
            }
            case 8: {
                Object[] values = new Object[2];
                q1.c_2 scope = (q1.c_2) first;
                d3.g_2 value = (d3.g_2) second;
                values[0] = value.m;
                // Field m goes in as it is, while field l is passed through d0_2.a with saver
                // field d0_2.a. The method and the field share the name a.
                values[1] = d0_2.a(value.l, d0_2.a, scope);
                return yb.d_2.c(values);
            }
            case 9: {
                q1.c_2 scope = (q1.c_2) first;
                // This case, like 12, 14 and 18 to 22, returns one field directly with no d0_2.a
                // pass, unlike the composite cases.
                return ((o3.l_2) second).a;
            }
            case 10: {
                q1.c_2 scope = (q1.c_2) first;
                Float[] floats = new Float[2];
                o3.p value = (o3.p) second;
                floats[0] = value.a;
                floats[1] = value.b;
                return yb.d_2.c(floats);
            }
            case 11: {
                Object[] values = new Object[2];
                q1.c_2 scope = (q1.c_2) first;
                q_2 value = (q_2) second;
                // Both longs are treated alike: each is wrapped in o_2 and passed with the one
                // saver d0_2.v. The result keeps the order a, then b.
                long firstPart = value.a;
                o_2 firstUnit = new o_2(firstPart);
                c0_2 saver = d0_2.v;
                values[0] = d0_2.a(firstUnit, saver, scope);
                long secondPart = value.b;
                values[1] = d0_2.a(new o_2(secondPart), saver, scope);
                return yb.d_2.c(values);
            }
            case 12: {
                q1.c_2 scope = (q1.c_2) first;
                return ((k_2) second).l;
            }
            case 13: {
                Object[] values = new Object[2];
                q1.c_2 scope = (q1.c_2) first;
                d3.l_2 value = (d3.l_2) second;
                values[0] = value.a;
                // Same two-slot shape as case 24: a stays raw, and b_3 goes through d0_2.i.
                values[1] = d0_2.a(value.b_3, d0_2.i, scope);
                return yb.d_2.c(values);
            }
            case 14: {
                q1.c_2 scope = (q1.c_2) first;
                return ((o3.a_2) second).a;
            }
            case 15: {
                q1.c_2 scope = (q1.c_2) first;
                List items = (List) second;
                // The result has the input's size and order, and an empty list gives an empty
                // ArrayList. Any element that is not a d3.e_2 makes the cast throw.
                ArrayList saved = new ArrayList<>(items.size());
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    saved.add(d0_2.a((d3.e_2) items.get(i), d0_2.b, scope));
                }
                return saved;
            }
            case 16: {
                q1.c_2 scope = (q1.c_2) first;
                Integer[] integers = new Integer[2];
                m0_2 range = (m0_2) second;
                // The packed value holds one int in each half.
                integers[0] = (int) (range.a >> 32);
                // For a packed value of 0x0000000300000007, this yields [3, 7]. The int casts keep
                // the sign, so -1L gives [-1, -1].
                integers[1] = (int) (range.a & 0xffffffffL);
                return yb.d_2.c(integers);
            }
            case 17: {
                Object[] values = new Object[3];
                q1.c_2 scope = (q1.c_2) first;
                l0_2 shadow = (l0_2) second;
                long color = shadow.a;
                // There are three slots: the color wrapped as s_2 with saver d0_2.p, the offset
                // wrapped as a2.b_2 with saver d0_2.x, and field c as it is.
                values[0] = d0_2.a(new s_2(color), d0_2.p, scope);
                long offset = shadow.b;
                values[1] = d0_2.a(new a2.b_2(offset), d0_2.x, scope);
                values[2] = shadow.c;
                return yb.d_2.c(values);
            }
            case 18: {
                q1.c_2 scope = (q1.c_2) first;
                return ((o3.k_2) second).a;
            }
            case 19: {
                q1.c_2 scope = (q1.c_2) first;
                return ((o3.m_2) second).a;
            }
            case 20: {
                q1.c_2 scope = (q1.c_2) first;
                return ((o3.d_2) second).a;
            }
            case 21: {
                q1.c_2 scope = (q1.c_2) first;
                return ((h3.i_2) second).a;
            }
            case 22: {
                q1.c_2 scope = (q1.c_2) first;
                return ((h3.j) second).a;
            }
            case 23: {
                q1.c_2 scope = (q1.c_2) first;
                o_2 value = (o_2) second;
                long unspecified = o_2.c;
                Object saved;
                // When o_2.a(value.a, o_2.c) returns true, the result is Boolean.FALSE. Otherwise
                // it is a two-slot array.
                if (value == null ? false : o_2.a(value.a, unspecified)) {
                    saved = Boolean.FALSE;
                } else {
                    Object[] values = new Object[2];
                    // o_2.c(value.a) is a method distinct from the o_2.c field above, and its
                    // result fills slot 0. Slot 1 holds the result of o_2.b, wrapped in p3.p and
                    // passed with saver d0_2.w.
                    values[0] = o_2.c(value.a);
                    long type = o_2.b(value.a);
                    values[1] = d0_2.a(new p3.p(type), d0_2.w, scope);
                    saved = yb.d_2.c(values);
                }
                return saved;
            }
            case 24: {
                Object[] values = new Object[2];
                q1.c_2 scope = (q1.c_2) first;
                d3.k_2 value = (d3.k_2) second;
                values[0] = value.a;
                values[1] = d0_2.a(value.b_3, d0_2.i, scope);
                return yb.d_2.c(values);
            }
            case 25: {
                q1.c_2 scope = (q1.c_2) first;
                long type = ((p3.p) second).a;
                // The first constant yields 0 and the second yields 1, each only when p3.p.a
                // returns true. Every other type yields Boolean.FALSE.
                return p3.p.a(type, 8589934592L) ? Integer.valueOf(0)
                        : p3.p.a(type, 4294967296L) ? (Object) Integer.valueOf(1) : Boolean.FALSE;
            }
            case 26: {
                q1.c_2 scope = (q1.c_2) first;
                a2.b_2 offset = (a2.b_2) second;
                // An unspecified offset is saved as false, any other one as its two coordinates.
                return (offset == null ? false : a2.b_2.b(offset.a, 9205357640488583168L)) ? Boolean.FALSE
                        : yb.d_2.c(new Float[]{Float.valueOf(Float.intBitsToFloat((int) (offset.a >> 32))),
                        Float.valueOf(Float.intBitsToFloat((int) (offset.a & 0xffffffffL)))});
            }
            case 27: {
                q1.c_2 scope = (q1.c_2) first;
                d3.e_2 range = (d3.e_2) second;
                Object item = range.a;
                d3.i_2 type;
                // The first matching instanceof wins. An item of none of the seven types throws
                // UnsupportedOperationException before anything is converted.
                if (item instanceof t_2) {
                    type = d3.i_2.Paragraph;
                } else if (item instanceof f0_2) {
                    type = d3.i_2.Span;
                } else if (item instanceof p0_2) {
                    type = d3.i_2.VerbatimTts;
                } else if (item instanceof o0_2) {
                    type = d3.i_2.Url;
                } else if (item instanceof d3.l_2) {
                    type = d3.i_2.Link;
                } else if (item instanceof d3.k_2) {
                    type = d3.i_2.Clickable;
                } else {
                    if (!(item instanceof h0_2)) {
                        throw new UnsupportedOperationException();
                    }
                    type = d3.i_2.String;
                }
                Object saved;
                // Each ordinal case casts to the class matched above, so d3.i_2 must declare
                // Paragraph, Span, VerbatimTts, Url, Link, Clickable and String in that order. If
                // that order changed, a cast here would throw ClassCastException.
                switch (type.ordinal()) {
                    case 0:
                        saved = d0_2.a((t_2) item, d0_2.g, scope);
                        break;
                    case 1:
                        saved = d0_2.a((f0_2) item, d0_2.h, scope);
                        break;
                    case 2:
                        saved = d0_2.a((p0_2) item, d0_2.c, scope);
                        break;
                    case 3:
                        saved = d0_2.a((o0_2) item, d0_2.d, scope);
                        break;
                    case 4:
                        saved = d0_2.a((d3.l_2) item, d0_2.e, scope);
                        break;
                    case 5:
                        saved = d0_2.a((d3.k_2) item, d0_2.f, scope);
                        break;
                    case 6:
                        // A String-type item skips d0_2.a, and its field a is stored directly.
                        saved = ((h0_2) item).a;
                        break;
                    default:
                        b0.d_2.c();
                        return null;
                }
                // The result has five values: the type constant, the converted item, then range
                // fields b_3, c and d.
                return yb.d_2.c(type, saved, range.b_3, range.c, range.d);
            }
            case 28: {
                q1.c_2 scope = (q1.c_2) first;
                Object locales = ((k3.b_2) second).l;
                ArrayList saved = new ArrayList<>(((List) locales).size());
                int size = ((Collection) locales).size();
                for (int i = 0; i < size; i++) {
                    // Each entry goes through d0_2.z and list order is kept; an empty list gives
                    // an empty result.
                    saved.add(d0_2.a((k3.a_2) ((List) locales).get(i), d0_2.z, scope));
                }
                return saved;
            }
            default: {
                q1.c_2 scope = (q1.c_2) first;
                // The value becomes the string returned by toLanguageTag on field a.
                return ((k3.a_2) second).a.toLanguageTag();
            }
        }
    }

    public SemanticsLambda(int classId, byte marker) {
        this.classId = classId;
    }
}
