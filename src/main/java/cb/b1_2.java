// Hand-on for R8's name of kotlinx.coroutines.flow.SharingStarted.Companion: each member is the real library's.
package cb;

import kotlinx.coroutines.flow.SharingStarted;

public final class b1_2 {
    private b1_2() {
    }

    /** SharingStarted.Companion.getEagerly(). */
    public static final SharingStarted a = SharingStarted.Companion.getEagerly();

    /** SharingStarted.Companion.getLazily(). */
    public static final SharingStarted b = SharingStarted.Companion.getLazily();
}
