// util.Closeables, missing from the tree (an R8 outline): closes a stream, ignoring a failure to close.
package util

import java.io.Closeable

object Closeables {
    @JvmStatic
    fun close(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (_: Exception) {
        }
    }
}
