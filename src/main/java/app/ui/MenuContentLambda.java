/*
 * Bundles the arguments of one of five calls so it can be run later through a single two-argument
 * invoke. Each constructor fixes a kind from 0 to 4 and stores a flag, an int and up to five
 * objects. invoke dispatches on kind, casts the slots back and forwards them along with the
 * composer argument. In kind 2 the int is an ordinary argument to transcriptSegment rather than a
 * flags value.
 */
package app.ui;

import app.library.detail.DetailSectionsKt;
import app.chat.TranscriptSegment;
import app.chat.TranscriptSpeaker;

import z0.p6_2;
import z0.s6_2;

public final class MenuContentLambda implements oa.p {
    /**
     * Kinds 0 to 3 have their own case; 4 and any other value run p6_2.b in the default branch.
     */
    public final int kind;
    public final int changed;
    public final boolean flag;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final ba.d_2 fifth;

    public MenuContentLambda(String first, boolean flag, w.c_2 second, u1.q_2 third, oa.q_2 fourth, oa.a_2 fifth, int changed) {
        this.kind = 1;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
    }

    /**
     * Kind 2 stores changed as segment data that is passed straight through as an argument, not
     * used to derive flags.
     */
    public MenuContentLambda(TranscriptSegment first, TranscriptSpeaker second, int changed, boolean flag, oa.a_2 third, u1.q_2 fourth, oa.a_2 fifth, int changedFlags) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.changed = changed;
        this.flag = flag;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Parameters arrive as first, fifth, second, third, flag, fourth, and the default branch
     * passes them to p6_2.b in that same order, so the parameter order is what reaches the callee.
     */
    public MenuContentLambda(s3.d0_2 first, n1.f_2 fifth, s6_2 second, u1.q_2 third, boolean flag, n1.f_2 fourth, int changed) {
        this.kind = 4;
        this.first = first;
        this.fifth = fifth;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.fourth = fourth;
        this.changed = changed;
    }

    public MenuContentLambda(s3.d0_2 first, s6_2 second, za.s_2 third, boolean flag, d1.h1_2 fourth, n1.f_2 fifth, int changed) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
    }

    public MenuContentLambda(u1.q_2 first, oa.a_2 second, boolean flag, b2.m0_2 third, z0.i1_2 fourth, oa.p fifth, int changed) {
        this.kind = 3;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        switch (this.kind) {
            // Every branch calls getClass on flags cast to Integer, which throws if flags is null
            // or not an Integer; the value is otherwise ignored.
            case 0:
                d1.k0_2 composer = (d1.k0_2) composerArg;
                ((Integer) flags).getClass();
                // Flags are derived by setting the lowest bit of changed and passing the result
                // through d1.r_2.B.
                PopupLayout.PopupPanel((s3.d0_2) this.first, (s6_2) this.second, (za.s_2) this.third, this.flag, (d1.h1_2) this.fourth, (n1.f_2) this.fifth, composer, d1.r_2.B(this.changed | 1));
                return ba.z_2.a;
            case 1:
                d1.k0_2 composer2 = (d1.k0_2) composerArg;
                ((Integer) flags).getClass();
                w.f_2.c((String) this.first, this.flag, (w.c_2) this.second, (u1.q_2) this.third, (oa.q_2) this.fourth, (oa.a_2) this.fifth, composer2, d1.r_2.B(this.changed | 1));
                return ba.z_2.a;
            case 2:
                ((Integer) flags).getClass();
                // Because changed is used as data here, the flags argument is built from 1 alone.
                DetailSectionsKt.transcriptSegment((TranscriptSegment) this.first, (TranscriptSpeaker) this.second, this.changed, this.flag, (oa.a_2) this.third, (u1.q_2) this.fourth, (oa.a_2) this.fifth, (d1.k0_2) composerArg, d1.r_2.B(1));
                return ba.z_2.a;
            case 3:
                d1.k0_2 composer3 = (d1.k0_2) composerArg;
                ((Integer) flags).getClass();
                // Kind 3 forwards first, second, flag, third, fourth and fifth, in stored order,
                // to z0.r_2.g.
                z0.r_2.g((u1.q_2) this.first, (oa.a_2) this.second, this.flag, (b2.m0_2) this.third, (z0.i1_2) this.fourth, (oa.p) this.fifth, composer3, d1.r_2.B(this.changed | 1));
                return ba.z_2.a;
            default:
                d1.k0_2 composer4 = (d1.k0_2) composerArg;
                ((Integer) flags).getClass();
                p6_2.b((s3.d0_2) this.first, (n1.f_2) this.fifth, (s6_2) this.second, (u1.q_2) this.third, this.flag, (n1.f_2) this.fourth, composer4, d1.r_2.B(this.changed | 1));
                return ba.z_2.a;
        }
    }
}
