/*
 * Drives runRecordLoop end to end. start() launches the loop in loopScope together with a
 * collector that copies every bus event into events, and the tests wait on that list with
 * awaitEvent. The shadowed microphone paces its reads in real time and counts them in delivered,
 * which the stored durations are checked against. setUp builds the DataStores in storeScope, and
 * tearDown clears the audio source and cancels both scopes. One test reads MicPlusLoopbackProducer
 * directly, without a loop.
 */
package app.audio

import android.app.Application
import testsupport.awaitAudio
import testsupport.WAIT_MS
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.test.core.app.ApplicationProvider
import app.recording2.runRecordLoop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaCodec
import recording.RecognitionModeKind
import recording.RecordingList
import recording.RecordingRecord
import recording.RecordingStore
import recording.RecordingsFileSerializer
import session.SessionExpiry
import java.io.File
import java.nio.ByteBuffer
import java.time.Clock
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import testsupport.microphoneAndEncoder

/**
 * The record loop (runRecordLoop, RecordLoop) over the app's capture chain (FixedChannelSource, MicSourceFactory,
 * MicCaptureSource) and OpusWriter, with Robolectric's AudioRecord, MediaCodec and MediaMuxer shadows standing in
 * for the microphone and the encoder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecordLoopTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val storeScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val loopScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private lateinit var store: RecordingStore

    /** Shorts the microphone handed out, paced at 48 kHz so pause and resume happen mid-recording. */
    private val delivered = AtomicLong()

    @Before
    fun setUp() {
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                // The sleep is sizeInShorts * 1000 / 48000 ms, so a 1920-short read takes 40 ms,
                // about as long as the audio it returns.
                Thread.sleep(sizeInShorts * 1000L / 48000)
                for (i in 0 until sizeInShorts) {
                    // A sawtooth that repeats every 48 samples and runs from -14000 to 47 * 600 -
                    // 14000 = 14200. It restarts at index 0 on each call, which the channel test
                    // relies on.
                    audioData[offsetInShorts + i] = ((i % 48) * 600 - 14000).toShort()
                }
                delivered.addAndGet(sizeInShorts.toLong())
                return sizeInShorts
            }
        })
        // A pass-through encoder with room for the loop's largest write (3840 bytes).
        ShadowMediaCodec.addEncoder(
            "audio/opus",
            ShadowMediaCodec.CodecConfig(8192, 8192) { input: ByteBuffer, output: ByteBuffer -> output.put(input) },
        )
        // The store as app/di builds it: recordings.pb through RecordingsFileSerializer, and the session expiry.
        @Suppress("UNCHECKED_CAST")
        val recordings = DataStoreFactory.create(
            serializer = RecordingsFileSerializer.INSTANCE as Serializer<RecordingList>,
            scope = storeScope,
            produceFile = { File(context.filesDir, "recordings.pb") },
        )
        // The session store has its own file in the same scope and feeds SessionExpiry, together
        // with the system UTC clock.
        val sessions = DataStoreFactory.create(
            serializer = session.SessionDataSerializer.INSTANCE as Serializer<Any>,
            scope = storeScope,
            produceFile = { File(context.filesDir, "session.pb") },
        )
        store = RecordingStore(recordings as androidx.datastore.core.DataStore<RecordingList>, SessionExpiry(sessions, Clock.systemUTC()))
    }

    @After
    fun tearDown() {
        ShadowAudioRecord.clearSource()
        // The event collectors that start() launches run in loopScope, so cancelling its Job here
        // stops them along with any loop still running.
        loopScope.coroutineContext[kotlinx.coroutines.Job]?.cancel()
        storeScope.coroutineContext[kotlinx.coroutines.Job]?.cancel()
    }

    private class Run(val dir: File, val fileName: String, val job: kotlinx.coroutines.Job)

    /**
     * The collector appends from Default threads while the test thread reads. count and filter
     * iterate the list, so they need synchronized(events), as the code does at its reads.
     */
    private val events: MutableList<RecorderEvent> = Collections.synchronizedList(mutableListOf())
    private val finished = AtomicInteger()
    private val cancelled = AtomicInteger()

    /**
     * Each run writes mono audio through OpusWriter into recordings/<ms>, under the name that
     * fileNameFor gives for ms.
     */
    private fun start(ms: Long, bus: RecorderEventBus, paused: MutableStateFlow<Boolean>, stop: AtomicBoolean): Run {
        val dir = File(File(context.filesDir, "recordings"), ms.toString()).apply { mkdirs() }
        val fileName = RecorderServiceCompanion.fileNameFor(ms)
        val writer = OpusWriter(File(dir, fileName), 1, RecorderServiceCompanion.LOOP_BUFFER_BYTES)
        loopScope.launch { bus.events.collect { events += it } }
        val job = loopScope.launch {
            // finished and cancelled count the loop's two ending callbacks. The tests then assert
            // that exactly one of them ran.
            runRecordLoop(
                { FixedChannelSource(MicSourceFactory(), 1, RecorderServiceCompanion.SOURCE_BUFFER_BYTES) },
                RecorderServiceCompanion.LOOP_BUFFER_BYTES, writer, dir, store, bus, Clock.systemUTC(), fileName, ms,
                "fp-1", RecognitionModeKind.SINGLE_SOURCE, 48000, paused, stop,
                { finished.incrementAndGet() }, { cancelled.incrementAndGet() },
            )
        }
        return Run(dir, fileName, job)
    }

    /**
     * Polls every 10 ms until at least count events match. withTimeout throws after WAIT_MS, which
     * fails the test. The count covers the whole run, so the second ActiveState needs count 2.
     */
    private suspend fun awaitEvent(count: Int, predicate: (RecorderEvent) -> Boolean) {
        withTimeout(WAIT_MS) {
            while (synchronized(events) { events.count(predicate) } < count) kotlinx.coroutines.delay(10)
        }
    }

    @Test
    fun pausedAndResumedRecordingIsKeptAsOggOfTheCapturedLength() = runBlocking {
        val ms = 1_700_000_000_000L
        // Appends a draft record with zeroed values before the loop starts. single() below then
        // shows that the loop updated this entry instead of adding a second one.
        store.append(RecordingRecord(ms, RecorderServiceCompanion.fileNameFor(ms), 0L, 0L, 0L, "fp-1", RecognitionModeKind.SINGLE_SOURCE))
        val bus = RecorderEventBus()
        val paused = MutableStateFlow(false)
        val run = start(ms, bus, paused, AtomicBoolean(false))

        awaitEvent(1) { it == ActiveState(ms) }
        awaitAudio(delivered, 300)
        paused.value = true
        awaitEvent(1) { it is PausedState && it.startedAtMs == ms }
        // At 48 kHz, a running microphone would add about 9600 shorts during the 200 ms sleep, so
        // an unchanged count shows that nothing was read.
        val atPause = delivered.get()
        Thread.sleep(200)
        // Paused: the producer is closed, nothing is read.
        assertEquals(atPause, delivered.get())
        paused.value = false
        awaitEvent(2) { it == ActiveState(ms) }
        awaitAudio(delivered, 300)
        // The job is cancelled while stop is false. The test expects this to count as a finish and
        // to keep the recording.
        run.job.cancelAndJoin()
        awaitEvent(1) { it == IdleState }

        val record = store.recordings.first().single()
        val file = File(run.dir, run.fileName)
        assertTrue(file.exists())
        assertEquals("rec_$ms.ogg", record.filename)
        // Mono: one short a frame; the duration is the captured frames at 48 kHz.
        assertEquals(delivered.get() * 1000L / 48000, record.durationMs)
        assertTrue(record.durationMs >= 600L)
        assertEquals(file.length(), record.sizeBytes)
        assertTrue(record.sizeBytes > 0)
        assertEquals(1, finished.get())
        assertEquals(0, cancelled.get())
        // The level meter moved while recording.
        assertTrue(bus.levels.value.isNotEmpty())
    }

    @Test
    fun cancelledRecordingIsDeletedAndNotStored() = runBlocking {
        val ms = 1_700_000_100_000L
        val bus = RecorderEventBus()
        val stop = AtomicBoolean(false)
        val run = start(ms, bus, MutableStateFlow(false), stop)
        awaitEvent(1) { it == ActiveState(ms) }
        awaitAudio(delivered, 200)
        // stop is set before the cancel. The test expects the directory to be deleted, no record
        // to be stored and only the cancelled callback to run.
        stop.set(true)
        run.job.cancelAndJoin()
        awaitEvent(1) { it == IdleState }

        assertFalse(run.dir.exists())
        assertNull(store.getRecording(ms))
        assertEquals(1, cancelled.get())
        assertEquals(0, finished.get())
        // Cancelled comes before Idle.
        val tail = synchronized(events) { events.filter { it is RecordingCancelled || it == IdleState } }
        assertEquals(listOf(RecordingCancelled(ms), IdleState), tail)
    }

    @Test
    fun deviceSoundsWithoutPlaybackCaptureKeepTheMicInCh0AndSilenceInCh1() {
        // No projection consent: the loopback source cannot open, so ch1 stays silent and frames follow the mic.
        val producer = MicPlusLoopbackProducer(MicSourceFactory(), ProjectionSourceFactory(null), RecorderServiceCompanion.SOURCE_BUFFER_BYTES)
        producer.open()
        producer.start()
        assertNull(producer.loopbackSource)
        // The buffer is prefilled with 7, so any slot the producer leaves untouched would show up.
        // 3840 interleaved shorts make 1920 two-channel frames.
        val out = ShortArray(3840) { 7 }
        val frames = producer.read(out)
        assertEquals(1920, frames)
        for (i in 0 until frames) {
            // The even slots carry the microphone sample, which matches the shadow's formula, and
            // the odd slots must be overwritten with 0.
            assertEquals(((i % 48) * 600 - 14000).toShort(), out[2 * i])
            assertEquals(0.toShort(), out[2 * i + 1])
        }
        producer.close()
        // After close(), read returns -1.
        assertEquals(-1, producer.read(out))
    }

    @Test
    fun recordingWithoutDraftIsAppendedWithItsFinalValues() = runBlocking {
        // No draft is appended here, so the loop itself must create the record with its file name,
        // its fingerprint, a duration from delivered and a positive end time.
        val ms = 1_700_000_200_000L
        val bus = RecorderEventBus()
        val run = start(ms, bus, MutableStateFlow(false), AtomicBoolean(false))
        awaitEvent(1) { it == ActiveState(ms) }
        awaitAudio(delivered, 200)
        run.job.cancelAndJoin()

        val record = store.getRecording(ms)!!
        assertEquals("rec_$ms.ogg", record.filename)
        assertEquals("fp-1", record.authFingerprint)
        assertEquals(delivered.get() * 1000L / 48000, record.durationMs)
        assertTrue(record.endedAtMs > 0)
    }
}
