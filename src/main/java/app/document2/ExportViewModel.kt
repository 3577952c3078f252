// Written from its one caller (androidx/lifecycle/k_2 kind 17, which saves a recording document as a file): the
// export view model only as that body uses it: the folder files are saved to (directoryOf, ending in "/"), and the
// events channel that hands each ExportEvent(path, mime type) to the screen.
package app.document2

import androidx.lifecycle.ViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel

data class ExportEvent(val path: String, val mime: String?)

class ExportViewModel(private val directory: String) : ViewModel() {
    val events: Channel<ExportEvent> = Channel(Channel.BUFFERED)

    companion object {
        @JvmStatic
        fun directoryOf(owner: ExportViewModel): String = if (owner.directory.endsWith("/")) owner.directory else owner.directory + "/"
    }
}

/** SendChannel.send(element), called with the caller's continuation (R8's i). */
@Suppress("UNCHECKED_CAST")
fun <E> SendChannel<E>.i(continuation: Continuation<*>, element: E): Any? =
    (suspend { send(element) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
