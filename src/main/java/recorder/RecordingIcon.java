/*
 * Composable lambda that draws an element of side size, tinted with the color scheme's w color: a
 * box filled by v.m_2.e with h0.e_2.a(6) when isPaused is true, otherwise the icon from
 * qb.c_2.w().
 */
package recorder;

import app.compose.v1_2;

public final class RecordingIcon implements oa.q_2 {
    public final float size;

    public RecordingIcon(float size) {
        this.size = size;
    }

    @Override
    public final Object b(Object obj, Object obj2, Object obj3) {
        boolean isPaused = (Boolean) obj;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        int flags = (Integer) obj3;

        // When the caller left the 2 and 4 bits of flags unset, they are filled from
        // composer.g(isPaused): 4 if it returns true, 2 if it returns false.
        if ((flags & 6) == 0) {
            flags |= composer.g(isPaused) ? 4 : 2;
        }

        // (flags & 19) != 18 is false only when bits 2 and 16 are set and bit 1 is clear, for
        // example flags 18. That result and flags & 1 go to composer.R, which chooses between
        // drawing and composer.U().
        if (composer.R(flags & 1, (flags & 19) != 18)) {
            u1.n_2 modifier = u1.n_2.a;
            float size = this.size;
            if (isPaused) {
                composer.a0(-1128926091);
                
                long tint = ((z0.c0_2) composer.j(z0.d0_2.a)).w;
                u1.q_2 rectModifier = v.m_2.e(v1_2.i(modifier, size), tint, h0.e_2.a(6));
                b0.q_2.a(rectModifier, composer, 0);
                
                composer.q(false);
            } else {
                composer.a0(-1128758846);
                
                g2.f_2 icon = qb.c_2.w();
                long tint = ((z0.c0_2) composer.j(z0.d0_2.a)).w;
                z0.l1_2.b(icon, null, v1_2.i(modifier, size), tint, composer, 48, 0);
                
                composer.q(false);
            }
        } else {
            composer.U();
        }

        return ba.z_2.a;
    }
}
