/*
 * Produces one output buffer per read by mixing a microphone frame with an optional loopback
 * frame. Calls run open, then start, then repeated read, then close. The microphone is required,
 * and its open or start failures propagate. Any failure of the loopback, whether in open, start or
 * a read, is logged or warned, the source is closed and the field cleared. Recording then carries
 * on with the microphone alone. After close both source fields are null, so read returns -1.
 */
package app.audio;

import android.util.Log;

import app.mixer.AudioMixer;
import app.text.StringBuilders;

/**
 * Reads a microphone source and an optional loopback source and mixes them into
 * the output buffer. Without a working loopback source, ch1 stays silent.
 */
public final class MicPlusLoopbackProducer implements FrameProducer {
    public final AudioSourceFactory factory;
    public final AudioSourceFactory loopbackFactory;
    public final int sampleRate;
    public AudioSource micSource;
    public AudioSource loopbackSource;
    /**
     * Allocated on the first read at half the output length and reused afterwards, so later reads
     * assume the same output size.
     */
    public short[] micBuffer;
    public short[] loopbackBuffer;

    public MicPlusLoopbackProducer(AudioSourceFactory factory,
                                    AudioSourceFactory loopbackFactory,
                                    int sampleRate) {
        this.factory = factory;
        this.loopbackFactory = loopbackFactory;
        this.sampleRate = sampleRate;
    }

    @Override public int channelCount() { return 2; }
    @Override public int outputChannels() { return 1; }

    @Override
    public void open() {
        // The microphone is opened outside any try, so a failure here leaves micSource unset and
        // the caller sees the exception.
        AudioSource mic = factory.create(16, sampleRate, 1, null);
        mic.open2();
        micSource = mic;

        if (loopbackFactory != null) {
            AudioSource lb = loopbackFactory.create(16, sampleRate, 1, null);
            Object status;
            // status holds either Unit or the thrown exception. Only success stores lb in
            // loopbackSource, and a failure closes lb so nothing stays half-open.
            try {
                lb.open2();
                status = kotlin.Unit.INSTANCE;
            } catch (Throwable e) {
                status = kotlin.ResultKt.createFailure(e);
            }
            if (!(status instanceof kotlin.Result.Failure)) {
                loopbackSource = lb;
            }
            Throwable t = ba.l_2.a(status);
            if (t != null) {
                // Log and continue with a silent ch1.
                StringBuilders.log("loopback open failed; falling back to silent ch1: ", t.getMessage(), "MicPlusLoopbackProducer");
                try { lb.close(); } catch (Throwable ignored) { /* ignored */ }
            }
        }
    }

    @Override
    public int read(short[] outMono) {
        // No microphone means open was not run, failed, or close already ran.
        if (micSource == null) return -1;
        short[] m = micBuffer;
        if (m == null) {
            // With a 1024-sample output buffer each source reads into 512 samples.
            m = new short[outMono.length / 2];
            micBuffer = m;
        }
        int micN = micSource.read(m);
        if (micN < 0) return micN;
        // With no microphone samples the loopback is not read this round, which keeps the two
        // sources in step.
        if (micN == 0) return 0;

        short[] lb = loopbackBuffer;
        int lbN = 0;
        if (loopbackSource != null) {
            if (lb == null) {
                lb = new short[outMono.length / 2];
                loopbackBuffer = lb;
            }
            lbN = loopbackSource.read(lb);
            if (lbN < 0) {
                // Loopback died mid-recording; switch to silent ch1 and continue.
                Log.w("MicPlusLoopbackProducer",
                    "loopback read returned " + lbN + " mid-recording; switching to silent ch1");
                try { loopbackSource.close(); } catch (Throwable t) { /* swallow */ }
                loopbackSource = null;
                lbN = 0;
            }
        }

        short[] mixedInto = outMono;
        // When the loopback was dropped above, null is passed so the mixer treats ch1 as silent.
        // lbN is then 0.
        AudioMixer.mix(mixedInto, micBuffer, loopbackSource != null ? loopbackBuffer : null,
            micN, lbN);
        // The sample count comes from the microphone alone, even when the loopback delivered fewer
        // samples.
        return micN;
    }

    @Override
    public void close() {
        // Each source is closed in its own try, so a failing microphone close still lets the
        // loopback close. A null field yields a null status and no log.
        Object micStopStatus;
        try {
            if (micSource != null) {
                micSource.close();
                micStopStatus = kotlin.Unit.INSTANCE;
            } else {
                micStopStatus = null;
            }
        } catch (Throwable e) {
            micStopStatus = kotlin.ResultKt.createFailure(e);
        }
        Throwable micStopErr = ba.l_2.a(micStopStatus);
        if (micStopErr != null) {
            StringBuilders.log("micSource.stop failed: ", micStopErr.getMessage(), "MicPlusLoopbackProducer");
        }
        Object loopStopStatus;
        try {
            if (loopbackSource != null) {
                loopbackSource.close();
                loopStopStatus = kotlin.Unit.INSTANCE;
            } else {
                loopStopStatus = null;
            }
        } catch (Throwable e) {
            loopStopStatus = kotlin.ResultKt.createFailure(e);
        }
        Throwable loopStopErr = ba.l_2.a(loopStopStatus);
        if (loopStopErr != null) {
            StringBuilders.log("loopbackSource.stop failed: ", loopStopErr.getMessage(), "MicPlusLoopbackProducer");
        }
        // The buffers are kept, but clearing the sources makes any later read return -1 until open
        // runs again.
        micSource = null;
        loopbackSource = null;
    }

    @Override
    public void start() {
        AudioSource mic = micSource;
        if (mic != null) {
            // Microphone start errors propagate, while loopback start errors below only drop the
            // loopback.
            mic.start();
        }
        AudioSource loopback = loopbackSource;
        if (loopback != null) {
            Object status;
            try {
                loopback.start();
                status = kotlin.Unit.INSTANCE;
            } catch (Throwable e) {
                status = kotlin.ResultKt.createFailure(e);
            }
            Throwable t = ba.l_2.a(status);
            if (t != null) {
                // Drop the loopback and continue with a silent ch1.
                StringBuilders.log("loopback start failed; falling back to silent ch1: ", t.getMessage(),
                    "MicPlusLoopbackProducer");
                try { loopback.close(); } catch (Throwable ignored) { /* ignored */ }
                loopbackSource = null;
            }
        }
    }
}
