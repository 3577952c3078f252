/*
 * Builds playback-capture sources that all share one MediaProjection.
 */
package app.audio;

import android.media.AudioDeviceInfo;
import android.media.projection.MediaProjection;

public final class ProjectionSourceFactory implements AudioSourceFactory {

   public final MediaProjection projection;

   public ProjectionSourceFactory(MediaProjection projection) {
      this.projection = projection;
   }

   @Override
   public AudioSource create(
      int channelMask,
      int bufferSize,
      int audioSource,
      AudioDeviceInfo preferred
   ) {
      // Only the channel mask and buffer size are used; the audio source and preferred device are
      // ignored.
      return new PlaybackCaptureSource(projection, channelMask, bufferSize);
   }
}
