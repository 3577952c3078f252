// Hand-on for R8's merged static class yb.d_2 (kotlin.io.CloseableKt part): each member calls the real library.
package yb

import java.io.Closeable

object d_2 {
    /** `closeable.use { }`'s closing step: closes, adding a close failure to [cause]. */
    @JvmStatic
    fun g(closeable: Closeable?, cause: Throwable?) {
        if (cause == null) closeable?.close() else try { closeable?.close() } catch (t: Throwable) { cause.addSuppressed(t) }
    }
}
