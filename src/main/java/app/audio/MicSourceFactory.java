/*
 * Builds a MicCaptureSource for each request, passing every argument through unchanged.
 */
package app.audio;

import android.media.AudioDeviceInfo;

public final class MicSourceFactory implements AudioSourceFactory {
   @Override
   public AudioSource create(
      int channelMask,
      int bufferSize,
      int audioSource,
      AudioDeviceInfo preferred
   ) {
      return new MicCaptureSource(channelMask, bufferSize, audioSource, preferred);
   }
}
