// Written from its caller (recorder/HomeViewModel, which calls it ValueMapper(3, null, kind): a two-flow combine
// transform, another merged class than the Java app.mapping.ValueMapper): kind 4 maps the recorder's state and the
// stored recordings to the server id of the recording being made (null outside a recording or before the server
// knows it; the store's 0 means not known yet); kind 5 maps the signed-in user (UserRepository.currentUser) and the
// selected account id to that account id once the user is loaded.
package recorder

import app.audio.TimedState
import kotlin.coroutines.Continuation
import recording.RecordingRecord

class HomeValueMapper(arity: Int, completion: Continuation<*>?, private val kind: Int) : suspend (Any?, Any?) -> Long? {
    override suspend fun invoke(first: Any?, second: Any?): Long? = when (kind) {
        4 -> {
            val state = first as? TimedState
            // The recording's local id is its start time (RecorderService names it so).
            val record = if (state == null) null else (second as List<*>).filterIsInstance<RecordingRecord>()
                .firstOrNull { it.onDeviceStartTimeMs == state.startedAtMs }
            record?.serverRecordingId?.takeIf { it != 0L }
        }
        5 -> if (first == null) null else second as Long?
        else -> throw IllegalArgumentException("HomeValueMapper kind $kind")
    }
}
