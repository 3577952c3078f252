// app.audio.RecorderEventBus, missing from the tree: what the record loop and the service publish (recorder states,
// errors), the mute switch and the level meter the loop reads and writes, and the captured samples it hands on.
package app.audio

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class RecorderEventBus {
    private val _events = MutableSharedFlow<RecorderEvent>(replay = 1, extraBufferCapacity = 64)

    /** Every published event; the last one is replayed to a new collector. */
    val events: SharedFlow<RecorderEvent> = _events.asSharedFlow()

    /** While true the loop writes silence instead of the captured samples. */
    val muted = MutableStateFlow(false)

    /** The last levels of the meter, 0..1, newest last. */
    val levels = MutableStateFlow<List<Float>>(emptyList())

    /** Gets each captured buffer (samples, frames, frame size in shorts, sample rate); null drops them. */
    @Volatile
    var sampleListener: ((ShortArray, Int, Int, Int) -> Unit)? = null

    fun publish(event: RecorderEvent) {
        _events.tryEmit(event)
    }

    fun onSamples(samples: ShortArray, frames: Int, frameSize: Int, sampleRate: Int) {
        sampleListener?.invoke(samples, frames, frameSize, sampleRate)
    }
}
