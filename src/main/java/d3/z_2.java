/*
 * Runs one of thirty two-argument bodies, chosen by the kind fixed at construction, each time
 * invoke is called. Some bodies pack the fields of a value object into an array: each field goes
 * through d0_2.a with its own key object and the scope, and the array then goes through yb.d_2.c.
 * Matching bodies read field a from the wrapper types those packing bodies construct. Other bodies
 * fold over fa.e_2 elements with the accumulator as the first argument, where they count, find,
 * record or join elements, or merge one element into a fa.g_2. The rest take a d1.k0_2 and an
 * Integer, call a component from Components or CommonComposables, and return ba.z_2.a.
 */
package d3;

import scroll.t0_2;
import app.recorder.tasks.s1_2;
import java.util.Map;
import ru.valvitro.recorder.R;
import ui.Components;
import widgets.CommonComposables;
import app.coroutines.f2_2;
import z0.i6_2;
import z0.x6_2;
import z0.y6_2;
import za.j1_2;

// Several merged lambda bodies; the one to run is picked by kind.
public final class z_2 implements oa.p {
    /**
     * kind is final and set once, so an instance always runs the same body; any value outside 0 to
     * 28 falls to the default branch.
     */
    public final int kind;

    /**
     * Stores i as the dispatch kind for every later invoke call.
     */
    public z_2(int i) {
        this.kind = i;
    }

    /**
     * Both arguments are cast to the types the chosen body expects, so a mismatched argument
     * throws ClassCastException; only the instanceof checks in cases 18 to 20 and 22 test a type
     * before using it.
     */
    @Override
    public final Object invoke(Object value, Object value2) {
        switch (this.kind) {
            case 0:
                // Packs fields a, b and c of o3.i_2 in that order, each in its own wrapper with
                // its own d0_2 key; the array order is the slot order, so reordering these lines
                // changes the packed layout.
                q1.c_2 providerScope = (q1.c_2) value;
                o3.i_2 metrics = (o3.i_2) value2;
                Object[] savedMetrics = new Object[3];
                savedMetrics[0] = d0_2.a(new o3.f_2(metrics.a), d0_2.B, providerScope);
                savedMetrics[1] = d0_2.a(new o3.h_2(metrics.b), d0_2.C, providerScope);
                savedMetrics[2] = d0_2.a(new o3.g_2(metrics.c), d0_2.D, providerScope);
                return yb.d_2.c(savedMetrics);
            case 1:
                // Cases 1 to 3 each read field a of one of the three wrapper types built in case
                // 0.
                return ((o3.f_2) value2).a;
            case 2:
                return ((o3.h_2) value2).a;
            case 3:
                return ((o3.g_2) value2).a;
            case 4:
                return ((p0_2) value2).a;
            case 5:
                q1.c_2 providerScope2 = (q1.c_2) value;
                t_2 player = (t_2) value2;
                // Nine slots follow fields a to i of t_2 in order; d, e, f and i go in unwrapped,
                // and c uses the same p3.o_2 wrapper and d0_2.v key as case 7.
                Object[] savedPlayer = new Object[9];
                savedPlayer[0] = d0_2.a(new o3.k_2(player.a), d0_2.q, providerScope2);
                savedPlayer[1] = d0_2.a(new o3.m_2(player.b), d0_2.r, providerScope2);
                savedPlayer[2] = d0_2.a(new p3.o_2(player.c), d0_2.v, providerScope2);
                savedPlayer[3] = d0_2.a(player.d, d0_2.l, providerScope2);
                savedPlayer[4] = d0_2.a(player.e, e0_2.a, providerScope2);
                savedPlayer[5] = d0_2.a(player.f, d0_2.A, providerScope2);
                savedPlayer[6] = d0_2.a(new o3.e_2(player.g), e0_2.c, providerScope2);
                savedPlayer[7] = d0_2.a(new o3.d_2(player.h), d0_2.s, providerScope2);
                savedPlayer[8] = d0_2.a(player.i, e0_2.d, providerScope2);
                return yb.d_2.c(savedPlayer);
            case 6:
                return ((o0_2) value2).a;
            case 7:
                q1.c_2 providerScope3 = (q1.c_2) value;
                f0_2 semanticsValue = (f0_2) value2;
                Object[] savedSemantics = new Object[14];
                // Field a is read through its a() call before wrapping, while l is wrapped
                // directly, both under d0_2.p.
                savedSemantics[0] = d0_2.a(new b2.s_2(semanticsValue.a.a()), d0_2.p, providerScope3);
                savedSemantics[1] = d0_2.a(new p3.o_2(semanticsValue.b), d0_2.v, providerScope3);
                savedSemantics[2] = d0_2.a(semanticsValue.c, d0_2.m, providerScope3);
                savedSemantics[3] = d0_2.a(semanticsValue.d, d0_2.t, providerScope3);
                savedSemantics[4] = d0_2.a(semanticsValue.e, d0_2.u, providerScope3);
                // Slot 5 always holds -1 whatever the input is, and slot 6 takes g with no key or
                // scope, so these two slots skip d0_2.a.
                savedSemantics[5] = -1;
                savedSemantics[6] = semanticsValue.g;
                savedSemantics[7] = d0_2.a(new p3.o_2(semanticsValue.h), d0_2.v, providerScope3);
                savedSemantics[8] = d0_2.a(semanticsValue.i, d0_2.n, providerScope3);
                savedSemantics[9] = d0_2.a(semanticsValue.j, d0_2.k, providerScope3);
                savedSemantics[10] = d0_2.a(semanticsValue.k, d0_2.y, providerScope3);
                savedSemantics[11] = d0_2.a(new b2.s_2(semanticsValue.l), d0_2.p, providerScope3);
                savedSemantics[12] = d0_2.a(semanticsValue.m, d0_2.j, providerScope3);
                savedSemantics[13] = d0_2.a(semanticsValue.n, d0_2.o, providerScope3);
                return yb.d_2.c(savedSemantics);
            case 8:
                q1.c_2 providerScope4 = (q1.c_2) value;
                l0_2 summaryFlowCollector = (l0_2) value2;
                // All four fields share the one key d0_2.h, so the slots differ only by their
                // source field.
                i3.h_2 valueKey = d0_2.h;
                Object[] savedSummary = new Object[4];
                savedSummary[0] = d0_2.a(summaryFlowCollector.a, valueKey, providerScope4);
                savedSummary[1] = d0_2.a(summaryFlowCollector.b, valueKey, providerScope4);
                savedSummary[2] = d0_2.a(summaryFlowCollector.c, valueKey, providerScope4);
                savedSummary[3] = d0_2.a(summaryFlowCollector.d, valueKey, providerScope4);
                return yb.d_2.c(savedSummary);
            case 9:
                q1.c_2 providerScope5 = (q1.c_2) value;
                v_2 keyedValue = (v_2) value2;
                Object[] savedKeyed = new Object[2];
                // Field a is stored as is and only b is wrapped in j under e0_2.b_3; case 10 reads
                // field a of j.
                savedKeyed[0] = keyedValue.a;
                savedKeyed[1] = d0_2.a(new j(keyedValue.b), e0_2.b_3, providerScope5);
                return yb.d_2.c(savedKeyed);
            case 10:
                return ((j) value2).a;
            case 11:
                return ((o3.e_2) value2).a;
            case 12:
                q1.c_2 providerScope6 = (q1.c_2) value;
                o3.s_2 pair2 = (o3.s_2) value2;
                Object[] savedPair = new Object[2];
                savedPair[0] = d0_2.a(new o3.r_2(pair2.a), e0_2.e, providerScope6);
                // Only a is wrapped, in the o3.r_2 that case 13 reads; b goes in as is, the
                // wrapped and raw slots swapped relative to case 9.
                savedPair[1] = pair2.b;
                return yb.d_2.c(savedPair);
            case 13:
                return ((o3.r_2) value2).a;
            case 14:
                // Adds one to an Integer accumulator, so 4 gives 5; a null value fails when
                // unboxed.
                return ((Integer) value) + 1;
            case 15:
                d1.k0_2 composer = (d1.k0_2) value;
                ((Integer) value2).intValue();
                CommonComposables.Content(d1.r_2.B(1), composer);
                return ba.z_2.a;
            case 16:
                d1.k0_2 composer2 = (d1.k0_2) value;
                ((Integer) value2).intValue();
                CommonComposables.Content(d1.r_2.B(1), composer2);
                return ba.z_2.a;
            case 17:
                Map mapC = ((t0_2) value2).c();
                // An empty map yields null, so a caller gets either null or a map with entries.
                if (!mapC.isEmpty()) {
                    return mapC;
                }
                return null;
            case 18:
                fa.e_2 contextElement = (fa.e_2) value2;
                // Counts j1_2 elements: the first one found while the accumulator is 0 is returned
                // itself, the next sees a non-Integer and gives 1 + 1 = 2, the one after gives 3;
                // other elements leave the accumulator unchanged.
                if (contextElement instanceof j1_2) {
                    Integer numValueOf = value instanceof Integer ? (Integer) value : null;
                    int count = numValueOf != null ? numValueOf : 1;
                    return count == 0 ? contextElement : Integer.valueOf(count + 1);
                }
                return value;
            case 19:
                j1_2 threadContextElement = (j1_2) value;
                fa.e_2 contextElement2 = (fa.e_2) value2;
                // Keeps the first j1_2 found: once the accumulator is non-null, later elements are
                // ignored, and non-j1_2 elements leave a null accumulator as null.
                if (threadContextElement != null) {
                    return threadContextElement;
                }
                if (contextElement2 instanceof j1_2) {
                    return (j1_2) contextElement2;
                }
                return null;
            case 20:
                eb.w_2 threadContextHolder = (eb.w_2) value;
                fa.e_2 contextElement3 = (fa.e_2) value2;
                if (contextElement3 instanceof j1_2) {
                    j1_2 threadContextElement2 = (j1_2) contextElement3;
                    // The result of updateThreadContext goes into b and the element into c at the
                    // same index d, then d advances, so the two arrays stay aligned; both need
                    // room for every j1_2 element or the write at d throws
                    // ArrayIndexOutOfBoundsException.
                    threadContextHolder.b[threadContextHolder.d] = threadContextElement2.updateThreadContext(threadContextHolder.a);
                    j1_2[] threadContextElementArr = threadContextHolder.c;
                    int i = threadContextHolder.d;
                    threadContextElementArr[i] = threadContextElement2;
                    threadContextHolder.d = i + 1;
                }
                return threadContextHolder;
            case 21:
                String str = (String) value;
                fa.e_2 contextElement4 = (fa.e_2) value2;
                // Joins element strings with a comma and a space: from an empty string, elements A
                // then B give "A" then "A, B".
                if (str.length() == 0) {
                    return contextElement4.toString();
                }
                return str + ", " + contextElement4;
            case 22:
                fa.g_2 context2 = (fa.g_2) value;
                fa.e_2 contextElement5 = (fa.e_2) value2;
                // Removing the element's own key first means an existing element under that key is
                // replaced, not duplicated.
                fa.g_2 contextMinusKey = context2.minusKey(contextElement5.getKey());
                fa.h_2 emptyContext = fa.h_2.l;
                // The check is by identity with fa.h_2.l, so only that shared instance counts as
                // empty here.
                if (contextMinusKey == emptyContext) {
                    return contextElement5;
                }
                fa.d_2 contextKey = fa.d_2.l;
                // An element found under fa.d_2.l is pulled out and becomes the first argument of
                // the outermost fa.b_2, with the new element nested next to what remains.
                za.p contextElement6 = (za.p) contextMinusKey.get(contextKey);
                if (contextElement6 == null) {
                    return new fa.b_2(contextElement5, contextMinusKey);
                }
                fa.g_2 contextMinusKey2 = contextMinusKey.minusKey(contextKey);
                // When that element was all that remained, the result pairs it directly with the
                // new element.
                if (contextMinusKey2 == emptyContext) {
                    return new fa.b_2(contextElement6, contextElement5);
                }
                return new fa.b_2(contextElement6, new fa.b_2(contextElement5, contextMinusKey2));
            case 23:
                s1_2 taskState = (s1_2) value2;
                // Passes the task's a.g() value and whether f's current value is exactly
                // f2_2.Vertical; any other value, null included, gives false.
                return yb.d_2.y(taskState.a.g(), (f2_2) taskState.f.getValue() == f2_2.Vertical);
            case 24:
                d1.k0_2 composer3 = (d1.k0_2) value;
                int iIntValue = (Integer) value2;
                // Bit 0 of the Integer and whether its low two bits differ from 2 are passed to R,
                // so 3 gives 1 and true and 2 gives 0 and false; when R returns false, U is called
                // instead of FAB.
                if (composer3.R(iIntValue & 1, (iIntValue & 3) != 2)) {
                    Components.FAB(0, composer3);
                } else {
                    composer3.U();
                }
                return ba.z_2.a;
            case 25:
                d1.k0_2 composer4 = (d1.k0_2) value;
                int iIntValue2 = (Integer) value2;
                if (composer4.R(iIntValue2 & 1, (iIntValue2 & 3) != 2)) {
                    // The banner text comes from offline_banner_message, its color from field s of
                    // what composer4.j returns for z0.d0_2.a, and its style from field l of what
                    // it returns for y6_2.a.
                    String message = qb.m_2.q(R.string.offline_banner_message, composer4);
                    long color = ((z0.c0_2) composer4.j(z0.d0_2.a)).s;
                    n0_2 style = ((x6_2) composer4.j(y6_2.a)).l;
                    // The 16 and 8 go through b0.f_2.t on u1.n_2.a; the remaining literals are
                    // passed as they stand.
                    i6_2.b(message, b0.f_2.t(u1.n_2.a, 16, 8), color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, style, composer4, 48, 0, 131064);
                } else {
                    composer4.U();
                }
                return ba.z_2.a;
            case 26:
                d1.k0_2 composer5 = (d1.k0_2) value;
                ((Integer) value2).intValue();
                // Unlike case 24, this FAB call passes d1.r_2.B(1) and makes no R check on the
                // Integer.
                Components.FAB(d1.r_2.B(1), composer5);
                return ba.z_2.a;
            case 27:
                d1.k0_2 composer6 = (d1.k0_2) value;
                ((Integer) value2).intValue();
                Components.ComposeWrapper(d1.r_2.B(1), composer6);
                return ba.z_2.a;
            case 28:
                d1.k0_2 composer7 = (d1.k0_2) value;
                ((Integer) value2).intValue();
                Components.SheetContent(d1.r_2.B(1), composer7);
                return ba.z_2.a;
            default:
                d1.k0_2 composer8 = (d1.k0_2) value;
                ((Integer) value2).intValue();
                // Every kind above 28, and any negative kind, reaches this branch and calls Tabs.
                Components.Tabs(d1.r_2.B(1), composer8);
                return ba.z_2.a;
        }
    }

    /**
     * The leading int is ignored and only i sets kind, so both constructors give the same
     * behaviour for the same i.
     */
    public z_2(int ignored, int i) {
        this.kind = i;
    }
}
