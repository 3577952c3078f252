// Hand-on for R8's merged static functions of several libraries (ne.l_2), as Java callers name them: each member
// calls the real library (only the members callers here use).
package ne

import kotlinx.coroutines.channels.Channel

object l_2 {
    /** ChannelKt.Channel$default(capacity, onBufferOverflow, onUndeliveredElement, mask, null); bits 2 and 4 of
     * [mask] leave the overflow policy and the undelivered-element handler at their defaults. */
    @JvmStatic
    fun c(capacity: Int, mask: Int, onUndeliveredElement: ((Any?) -> Unit)?): Channel<Any?> =
        Channel(capacity, onUndeliveredElement = if (mask and 4 != 0) null else onUndeliveredElement)
}
