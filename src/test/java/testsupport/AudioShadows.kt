package testsupport

import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaCodec
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicLong

/**
 * The microphone and the encoder under Robolectric: AudioRecord's shadow delivers a 48 kHz sawtooth at the pace a
 * microphone would (each sample counted in [delivered]); MediaCodec's opus encoder passes its input through.
 */
fun microphoneAndEncoder(delivered: AtomicLong) {
    ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
        override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
            Thread.sleep(sizeInShorts * 1000L / 48000)
            for (i in 0 until sizeInShorts) audioData[offsetInShorts + i] = ((i % 48) * 500 - 12000).toShort()
            delivered.addAndGet(sizeInShorts.toLong())
            return sizeInShorts
        }
    })
    ShadowMediaCodec.addEncoder(
        "audio/opus",
        ShadowMediaCodec.CodecConfig(8192, 8192) { input: ByteBuffer, output: ByteBuffer -> output.put(input) },
    )
}

/**
 * Waits until the microphone has delivered [ms] more of audio (48 kHz) into [delivered], running [idle] (the main
 * looper, where a screen shows the recording) between looks: a recording's length is counted in audio, not in time.
 */
fun awaitAudio(delivered: AtomicLong, ms: Long, idle: () -> Unit = {}) {
    val until = delivered.get() + ms * 48
    val end = System.currentTimeMillis() + WAIT_MS
    while (delivered.get() < until) {
        check(System.currentTimeMillis() < end) { "the microphone delivered no more audio" }
        idle()
        Thread.sleep(10)
    }
}
