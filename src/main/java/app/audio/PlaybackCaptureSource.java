/*
 * Records audio that other apps are playing, through the MediaProjection: open2() builds a
 * playback-capture AudioRecord matching three usages, start() begins recording, read() fills the
 * buffer with shorts, and close() stops and releases it. A recorder that fails to initialize is
 * released and recorder stays null, so read() then returns -3.
 */
package app.audio;

import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.projection.MediaProjection;

import app.checks.Checks;
import app.text.StringBuilders;

// Captures other apps' playback through a MediaProjection at 48 kHz, 16-bit PCM.
public final class PlaybackCaptureSource implements AudioSource {

   public static final PlaybackCaptureSourceCompanion Companion = new PlaybackCaptureSourceCompanion();

   public final MediaProjection projection;

   public final int channelMask;

   public final int bufferSize;

   public AudioRecord recorder;

   public PlaybackCaptureSource(MediaProjection projection, int channelMask, int bufferSize) {
      this.projection = projection;
      this.channelMask = channelMask;
      this.bufferSize = bufferSize;
   }

   @Override
   public void open2() {
      // Usages 1, 14 and 0 are media, game and unknown; only playback tagged with one of these is
      // captured.
      AudioPlaybackCaptureConfiguration config = new AudioPlaybackCaptureConfiguration.Builder(projection)
         .addMatchingUsage(1)
         .addMatchingUsage(14)
         .addMatchingUsage(0)
         .build();
      AudioPlaybackCaptureConfiguration audioFormat = config;
      // Encoding 2 is 16-bit PCM, and the channel mask chooses mono or stereo.
      AudioFormat r = new android.media.AudioFormat.Builder()
         .setEncoding(2)
         .setSampleRate(48000)
         .setChannelMask(channelMask)
         .build();
      AudioRecord s = new android.media.AudioRecord.Builder()
         .setAudioFormat(r)
         .setBufferSizeInBytes(bufferSize)
         .setAudioPlaybackCaptureConfig(audioFormat)
         .build();
      // State 1 is initialized; the check runs before the recorder is kept.
      if (s.getState() != 1) {
         s.release();
         Checks.warn("loopback AudioRecord STATE_UNINITIALIZED");
         return;
      }
      recorder = s;
   }

   @Override
   public void start() {
      AudioRecord stop = recorder;
      if (stop != null) {
         stop.startRecording();
         // startRecording can leave the recorder outside state 3, recording, and that case is only
         // warned about.
         if (stop.getRecordingState() == 3) {
            return;
         }
         Checks.warn("loopback AudioRecord failed to transition to RECORDING");
         return;
      }
      Checks.warn("open() must be called before start()");
   }

   @Override
   public int read(short[] outBuf) {
      AudioRecord r = recorder;
      if (r == null) {
         // -3 is AudioRecord's invalid-operation code, returned when open2() failed or close()
         // already ran.
         return -3;
      }
      return r.read(outBuf, 0, outBuf.length);
   }

   @Override
   public void close() {
      AudioRecord r = recorder;
      if (r == null) {
         return;
      }
      try {
         if (r.getRecordingState() == 3) {
            r.stop();
         }
      } catch (IllegalStateException th) {
         StringBuilders.logWarn("stop failed: ", th.getMessage(), "LoopbackCaptureSource");
      }
      r.release();
      recorder = null;
   }
}
