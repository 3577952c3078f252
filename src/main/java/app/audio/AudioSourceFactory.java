package app.audio;

import android.media.AudioDeviceInfo;

// Creates an AudioSource for a channel mask, a buffer size in bytes, an
// audio source and an optional preferred input device.
public interface AudioSourceFactory {
   /**
    * Implementations may ignore arguments; ProjectionSourceFactory ignores audioSource and
    * preferred.
    */
   public abstract AudioSource create(int channelMask, int bufferSize, int audioSource, AudioDeviceInfo preferred);
}
