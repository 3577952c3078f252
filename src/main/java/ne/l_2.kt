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

    /** HiltViewModelKt.createHiltViewModelFactory(owner) (a composable: called in its compiled form). */
    @JvmStatic
    fun S(owner: androidx.lifecycle.ViewModelStoreOwner, composer: androidx.compose.runtime.Composer): androidx.lifecycle.ViewModelProvider.Factory? =
        d1.ComposeBridge.call("androidx.hilt.navigation.compose.HiltViewModelKt", "createHiltViewModelFactory", owner, composer, 0)
            as androidx.lifecycle.ViewModelProvider.Factory?

    /** SnapshotStateKt.collectAsState(stateFlow) (a composable: called in its compiled form). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun Q(flow: kotlinx.coroutines.flow.StateFlow<*>, composer: androidx.compose.runtime.Composer): androidx.compose.runtime.State<Any?> =
        d1.ComposeBridge.call("androidx.compose.runtime.SnapshotStateKt", "collectAsState", flow, null, composer, 0, 1)
            as androidx.compose.runtime.State<Any?>
}
