/*
 * Wraps an AudioRecord on a chosen input: open2() builds and checks it, optionally binding a
 * preferred device, start() begins recording, read() fills the caller's buffer with shorts, and
 * close() stops and releases it. When open2() rejects a configuration it leaves recorder null, so
 * later calls warn or report -3 instead of touching a released recorder.
 */
package app.audio;

import android.media.AudioDeviceInfo;
import android.media.AudioRecord;

import app.checks.Checks;
import app.text.StringBuilders;

// Microphone input through an AudioRecord at 48 kHz, 16-bit PCM.
public final class MicCaptureSource implements AudioSource {

   public static final MicCaptureSourceCompanion Companion = new MicCaptureSourceCompanion();

   public final int bufferSize;

   public final int channelMask;

   public final int audioSource;

   public final AudioDeviceInfo preferredDevice;

   public AudioRecord recorder;

   public MicCaptureSource(int channelMask, int bufferSize, int audioSource, AudioDeviceInfo preferredDevice) {
      this.bufferSize = bufferSize;
      this.channelMask = channelMask;
      this.audioSource = audioSource;
      this.preferredDevice = preferredDevice;
   }

   @Override
   public void open2() {
      // Encoding 2 is 16-bit PCM, and bufferSize is in bytes.
      AudioRecord r = new android.media.AudioRecord(
         audioSource, 48000,
         channelMask,
         2,
           bufferSize
      );
      // State 1 means initialized; anything else is released at once so the native recorder does
      // not leak.
      if (r.getState() != 1) {
         r.release();
         Checks.warn("AudioRecord STATE_UNINITIALIZED (mic busy or unsupported config)");
         return;
      }
      if (preferredDevice != null && !r.setPreferredDevice(preferredDevice)) {
         r.release();
         Checks.warn("setPreferredDevice rejected; preferred input unavailable");
         return;
      }
      recorder = r;
   }

   @Override
   public void start() {
      AudioRecord stop = recorder;
      if (stop != null) {
         stop.startRecording();
         // 3 is the recording state, and startRecording can return without reaching it.
         if (stop.getRecordingState() == 3) {
            return;
         }
         Checks.warn("AudioRecord failed to transition to RECORDING");
         return;
      }
      Checks.warn("open() must be called before start()");
   }

   @Override
   public int read(short[] outBuf) {
      AudioRecord r = recorder;
      if (r == null) {
         return -3;
      }
      // Returns shorts read, not frames, or an AudioRecord error code.
      return r.read(outBuf, 0, outBuf.length);
   }

   @Override
   public void close() {
      AudioRecord r = recorder;
      if (r == null) {
         return;
      }
      try {
         // Stops only a recorder that is recording, so closing one that was opened but never
         // started skips stop().
         if (r.getRecordingState() == 3) {
            r.stop();
         }
      } catch (IllegalStateException th) {
         StringBuilders.logWarn("stop failed: ", th.getMessage(), "AudioCaptureSource");
      }
      r.release();
      recorder = null;
   }
}
