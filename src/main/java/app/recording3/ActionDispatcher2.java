/*
 * Performs one of sixteen numbered no-argument actions, or a default one, chosen by kind. Each
 * branch casts target to its own type, so kind and target must be paired as the creator set them
 * or the cast throws ClassCastException. Branches that only run a side effect return ba.z_2.a.
 * Cases 1, 3, 6, 8, 10, 13 and 15 and the default return a computed or stored value, and case 4
 * returns true.
 */
package app.recording3;

import app.ui.a2_2;

import android.content.Context;
import android.view.ViewParent;

import java.io.File;
import java.util.Arrays;

import z0.a3_2;
import z0.b2_2;
import z0.n4_2;

public final class ActionDispatcher2 implements oa.a_2 {

    public final int kind;
    public final Object target;

    public ActionDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object a() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    ((LibraryCallbacks) target).onRefresh.a();
                    return ba.z_2.a;
                }
            case 1:
                return t.d_2.p(((za.s_2) target).s());
            case 2:
                {
                    t.z0_2 animation = (t.z0_2) target;
                    t.s1_2 running = animation.e;
                    // Records the running animation's current value as a long in f, or 0 when e
                    // holds no running animation.
                    animation.f = running != null ? ((Number) running.l.getValue()).longValue() : 0L;
                    return ba.z_2.a;
                }
            case 3:
                {
                    t7.h_2[] items = (t7.h_2[]) target;
                    // Both copies are new arrays, so the list filled into s1.p shares no array
                    // with the caller's items.
                    t7.h_2[] itemsCopy = Arrays.copyOf(items, items.length);
                    Object[] values = Arrays.copyOf(itemsCopy, itemsCopy.length);
                    s1.p list = new s1.p();
                    list.addAll(ca.k_2.s0(values));
                    return new t7.e_2<>(list);
                }
            case 4:
                {
                    oa.a_2 onClick = ((v.c0_2) target).X;
                    if (onClick != null) {
                        onClick.a();
                    }
                    // Returns true whether or not an X callback was set.
                    return Boolean.TRUE;
                }
            case 5:
                {
                    v.s1_2 node = (v.s1_2) target;
                    v.i_2 config = (v.i_2) s2.k_2.h(node, v.l1_2.a);
                    // K and L are updated together: L is rebuilt from the config's context,
                    // density, color and padding, or set to null when the lookup finds no config.
                    node.K = config;
                    v.h_2 effect;
                    if (config != null) {
                        Context context = config.a;
                        p3.c_2 density = config.b;
                        long color = config.c;
                        b0.g1_2 padding = config.d;
                        effect = new v.h_2(context, density, color, padding);
                    } else {
                        effect = null;
                    }
                    node.L = effect;
                    return ba.z_2.a;
                }
            case 6:
                return (ViewParent) target;
            case 7:
                ((c.l_2) target).Z("android.permission.RECORD_AUDIO");
                return ba.z_2.a;
            case 8:
                return d1.r_2.t(((wd.m1_2) target).a);
            case 9:
                {
                    ((wd.z_2) target).b.a.a();
                    return ba.z_2.a;
                }
            case 10:
                return ((p3.c_2) target).Z(125);
            case 11:
                {
                    File file = (File) target;
                    // The lock on x4.a0_2.e guards d, and the removal uses the file's absolute
                    // path as its key.
                    synchronized (x4.a0_2.e) {
                        x4.a0_2.d.remove(file.getAbsolutePath());
                    }
                    return ba.z_2.a;
                }
            case 12:
                s2.k_2.m((y0.a_2) target);
                return ba.z_2.a;
            case 13:
                {
                    z0.e1_2 drawerState = (z0.e1_2) target;
                    p3.c_2 density = (p3.c_2) drawerState.c.getValue();
                    Float offset;
                    if (density != null) {
                        offset = density.Z(a3_2.a);
                    } else {
                        // With no density set, the message about using DrawerState outside the
                        // navigation drawer composables goes to x7.e_2.c and the branch returns
                        // null.
                        x7.e_2.c(drawerState,
                                ") was not set. Did you use DrawerState with the ModalNavigationDrawer or DismissibleNavigationDrawer composables?",
                                "The density on DrawerState (");
                        offset = null;
                    }
                    return offset;
                }
            case 14:
                {
                    ((b2_2) target).p.a();
                    return ba.z_2.a;
                }
            case 15:
                {
                    a2_2 state = (a2_2) target;
                    // The value from qb.o_2.D over the two a1.b2_2 fields and the state's current
                    // value is wrapped in p3.f_2.
                    float value = qb.o_2.D(a1.b2_2.d, a1.b2_2.e, state.a());
                    return new p3.f_2(value);
                }
            default:
                return ((n4_2) target).b;
        }
    }
}
