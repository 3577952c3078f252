/*
 * Holds three arguments plus a changed int and, when invoked with a composer and an Integer,
 * repeats one composable call chosen by kind, passing the stored arguments in the order that
 * target expects. The meaning of first, second and third depends entirely on kind, and each branch
 * casts them, so a mismatched constructor and kind throws ClassCastException. Kinds above 14 take
 * the default branch, and every branch returns ba.z_2.a.
 */
package app.ui;

import z0.s6_2;
import z0.z4_2;

// Restart lambda for a composable call; kind selects which call is repeated.
public final class SwitchLambda implements oa.p {
  /**
   * Only the all-Object constructor takes kind from the caller; the others fix it to 13, 2, 7, 14
   * or 0.
   */
  public final int kind;

  /**
   * In most branches changed is ORed with 1 before going through d1.r_2.B, but branches 2, 13 and
   * 14 also pass it as an ordinary argument, and branch 7 ORs the 1 after B instead.
   */
  public final int changed;

  public final Object first;

  public final Object second;

  public final Object third;

  /**
   * Fixes kind 13 and ignores extra; changed becomes the leading argument of q9.c_2.a.
   */
  public SwitchLambda(int changed, oa.l_2 first, oa.a_2 second, n1.f_2 third, int extra) {
    this.kind = 13;
    this.changed = changed;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    switch (this.kind) {
      case 0: {
        s6_2 state = (s6_2) this.first;
        d1.h1_2 value = (d1.h1_2) this.second;
        n1.f_2 content = (n1.f_2) this.third;
        // In every branch the Integer argument is only checked, never read; the flags passed on
        // come from changed alone.
        d1.k0_2 composer = (d1.k0_2) composerArg;
        ((Integer) changedArg).getClass();
        Composables.stateContent(state, value, content, composer, d1.r_2.B(this.changed | 1));
        break;
      }
      case 1: {
        be.s_2 receiver = (be.s_2) this.first;
        oa.a_2 action = (oa.a_2) this.second;
        be.b_2 options = (be.b_2) this.third;
        d1.k0_2 composer = (d1.k0_2) composerArg;
        ((Integer) changedArg).intValue();
        be.r_2.c(receiver, action, options, composer, d1.r_2.B(this.changed | 1));
        break;
      }
      case 2: {
        d0.l_2 receiver = (d0.l_2) this.first;
        d1.k0_2 composer = (d1.k0_2) composerArg;
        ((Integer) changedArg).getClass();
        // Kind 2 passes changed as an ordinary parameter between second and third and builds the
        // flags from 1 alone.
        int flags = d1.r_2.B(1);
        e0.n_2.d(receiver, this.second, this.changed, this.third, composer, flags);
        break;
      }
      case 3: {
        e0.t0_2 receiver = (e0.t0_2) this.first;
        n1.f_2 content = (n1.f_2) this.third;
        d1.k0_2 composer = (d1.k0_2) composerArg;
        ((Integer) changedArg).getClass();
        int flags = d1.r_2.B(this.changed | 1);
        receiver.f(this.second, content, composer, flags);
        break;
      }
      case 4: {
        androidx.lifecycle.w_2 owner = (androidx.lifecycle.w_2) this.first;
        h5.f_2 source = (h5.f_2) this.second;
        oa.l_2 callback = (oa.l_2) this.third;
        d1.k0_2 composer = (d1.k0_2) composerArg;
        ((Integer) changedArg).intValue();
        o5.b_2.d(owner, source, callback, composer, d1.r_2.B(this.changed | 1));
        break;
      }
      case 5: {
        i0.y1_2 receiver = (i0.y1_2) this.first;
        Object[] keys = (Object[]) this.second;
        oa.l_2 callback = (oa.l_2) this.third;
        d1.k0_2 composer = (d1.k0_2) composerArg;
        ((Integer) changedArg).getClass();
        receiver.b(keys, callback, composer, d1.r_2.B(this.changed | 1));
        break;
      }
      case 6: {
        l0.g_2 receiver = (l0.g_2) this.first;
        p0.d_2 source = (p0.d_2) this.second;
        oa.a_2 action = (oa.a_2) this.third;
        d1.k0_2 composer = (d1.k0_2) composerArg;
        ((Integer) changedArg).intValue();
        n0.l_2.c(receiver, source, action, composer, d1.r_2.B(this.changed | 1));
        break;
      }
      case 7: {
        n1.f_2 content = (n1.f_2) this.third;
        d1.k0_2 composer = (d1.k0_2) composerArg;
        ((Integer) changedArg).getClass();
        // Here the 1 is ORed onto B's result rather than into its argument.
        int flags = d1.r_2.B(this.changed) | 1;
        // content receives first and second as its two leading arguments.
        content.j(this.first, this.second, composer, flags);
        break;
      }
      case 8: {
        u1.q_2 modifier = (u1.q_2) this.first;
        d1.x1_2 source = (d1.x1_2) this.second;
        n1.f_2 content = (n1.f_2) this.third;
        d1.k0_2 composer = (d1.k0_2) composerArg;
        ((Integer) changedArg).getClass();
        qa.a_2.c(modifier, source, content, composer, d1.r_2.B(this.changed | 1));
        break;
      }
      case 9: {
        q1.e_2 receiver = (q1.e_2) this.first;
        n1.f_2 content = (n1.f_2) this.third;
        d1.k0_2 composer = (d1.k0_2) composerArg;
        ((Integer) changedArg).getClass();
        int flags = d1.r_2.B(this.changed | 1);
        receiver.f(this.second, content, composer, flags);
        break;
      }
      case 10: {
        qd.f_2 receiver = (qd.f_2) this.first;
        qd.a_2 source = (qd.a_2) this.second;
        String text = (String) this.third;
        d1.k0_2 composer = (d1.k0_2) composerArg;
        ((Integer) changedArg).getClass();
        qd.d_2.b(receiver, source, text, composer, d1.r_2.B(this.changed | 1));
        break;
      }
      case 11: {
        rd.g0_2 receiver = (rd.g0_2) this.first;
        rd.h_2 source = (rd.h_2) this.second;
        z4_2 options = (z4_2) this.third;
        d1.k0_2 composer = (d1.k0_2) composerArg;
        ((Integer) changedArg).getClass();
        rd.f0_2.f(receiver, source, options, composer, d1.r_2.B(this.changed | 1));
        break;
      }
      case 12: {
        t0.m_2 receiver = (t0.m_2) this.first;
        u1.d_2 source = (u1.d_2) this.second;
        n1.f_2 content = (n1.f_2) this.third;
        d1.k0_2 composer = (d1.k0_2) composerArg;
        ((Integer) changedArg).getClass();
        qb.o_2.c(receiver, source, content, composer, d1.r_2.B(this.changed | 1));
        break;
      }
      case 13: {
        oa.l_2 callback = (oa.l_2) this.first;
        oa.a_2 action = (oa.a_2) this.second;
        n1.f_2 content = (n1.f_2) this.third;
        d1.k0_2 composer = (d1.k0_2) composerArg;
        ((Integer) changedArg).getClass();
        // 3073 is a fixed flag value independent of changed; changed itself goes in as q9.c_2.a's
        // first argument.
        int flags = d1.r_2.B(3073);
        q9.c_2.a(this.changed, callback, action, content, composer, flags);
        break;
      }
      case 14: {
        u1.q_2 modifier = (u1.q_2) this.first;
        w.c_2 source = (w.c_2) this.second;
        oa.l_2 callback = (oa.l_2) this.third;
        d1.k0_2 composer = (d1.k0_2) composerArg;
        ((Integer) changedArg).getClass();
        // The flags from d1.r_2.B(1) come before changed, which is the last argument of w.f_2.b.
        w.f_2.b(modifier, source, callback, composer, d1.r_2.B(1), this.changed);
        break;
      }
      default: {
        // Compared with kind 14, the order is swapped: source is stored in first and the modifier
        // in second.
        w.c_2 source = (w.c_2) this.first;
        u1.q_2 modifier = (u1.q_2) this.second;
        n1.f_2 content = (n1.f_2) this.third;
        d1.k0_2 composer = (d1.k0_2) composerArg;
        ((Integer) changedArg).getClass();
        w.f_2.a(source, modifier, content, composer, d1.r_2.B(this.changed | 1));
        break;
      }
    }
    return ba.z_2.a;
  }

  /**
   * Fixes kind 2; the trailing extra int is ignored.
   */
  public SwitchLambda(d0.l_2 first, Object second, int changed, Object third, int extra) {
    this.kind = 2;
    this.first = first;
    this.second = second;
    this.changed = changed;
    this.third = third;
  }

  /**
   * General constructor taking kind directly; the caller must supply arguments of the types that
   * branch casts to.
   */
  public SwitchLambda(Object first, Object second, Object third, int changed, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
    this.changed = changed;
  }

  /**
   * Fixes kind 7; content is stored in third even though it is the first parameter.
   */
  public SwitchLambda(n1.f_2 third, Object first, Object second, int changed) {
    this.kind = 7;
    this.third = third;
    this.first = first;
    this.second = second;
    this.changed = changed;
  }

  /**
   * Fixes kind 14; the fourth int is ignored and the fifth becomes changed.
   */
  public SwitchLambda(u1.q_2 first, w.c_2 second, oa.l_2 third, int extra, int changed) {
    this.kind = 14;
    this.first = first;
    this.second = second;
    this.third = third;
    this.changed = changed;
  }

  /**
   * Fixes kind 0, whose branch calls Composables.stateContent.
   */
  public SwitchLambda(s6_2 first, d1.h1_2 second, n1.f_2 third, int changed) {
    this.kind = 0;
    this.first = first;
    this.second = second;
    this.third = third;
    this.changed = changed;
  }
}
