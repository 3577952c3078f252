// app.mixer.AudioMixer, missing from the tree: interleaves a mono mic buffer and an optional mono loopback buffer
// into two-channel frames (ch0 the mic, ch1 the loopback, silent where it is missing or shorter).
package app.mixer;

public final class AudioMixer {
    private AudioMixer() {
    }

    public static void mix(short[] out, short[] mic, short[] loopback, int micFrames, int loopbackFrames) {
        for (int i = 0; i < micFrames; i++) {
            out[2 * i] = mic[i];
            out[2 * i + 1] = loopback != null && i < loopbackFrames ? loopback[i] : 0;
        }
    }
}
