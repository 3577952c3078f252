// Hand-on for R8's name of kotlin.LazyThreadSafetyMode, which Java callers name fully qualified (ba.h_2.PUBLICATION):
// each field is the real constant.
package ba;

import kotlin.LazyThreadSafetyMode;

public final class h_2 {
    private h_2() {
    }

    public static final LazyThreadSafetyMode PUBLICATION = LazyThreadSafetyMode.PUBLICATION;
}
