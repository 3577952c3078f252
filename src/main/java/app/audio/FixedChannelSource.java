/*
 * Wraps one AudioSource from the factory as a FrameProducer with a fixed channel count: open()
 * creates and opens it, start() starts it, read() turns the shorts it returns into frames, and
 * close() releases it and clears the reference.
 */
package app.audio;

/**
 * Records a single source, in stereo for two or more channels and in mono
 * otherwise.
 */
public final class FixedChannelSource implements FrameProducer {

   public final AudioSourceFactory sourceFactory;

   public final int sampleRate;

   public final int channels;

   public final int channelMask;

   public final int channelCount;

   public AudioSource source;

   public FixedChannelSource(AudioSourceFactory sourceFactory, int channels, int sampleRate) {
      this.sourceFactory = sourceFactory;
      this.channels = channels;
      this.sampleRate = sampleRate;
      this.channelCount = channels;
      // 12 and 16 are Android's stereo and mono input masks, so any count of two or more records
      // stereo.
      this.channelMask = channels >= 2 ? 12 : 16;
   }

   @Override
   public void open() {
      // Audio source 1 is Android's microphone source, and no preferred device is set.
      AudioSource s = sourceFactory.create(channelMask, sampleRate, 1, null);
      s.open2();
      source = s;
   }

   @Override
   public void start() {
      AudioSource m = source;
      if (m != null) {
         m.start();
      }
   }

   @Override
   public int read(short[] outBuf) {
      AudioSource s = source;
      if (s == null) {
         // -1 signals a read before open() or after close().
         return -1;
      }
      int result = s.read(outBuf);
      if (result < 0) {
         return result;
      }
      // Shorts become frames: 960 shorts with two channels give 480 frames.
      return result / channels;
   }

   @Override
   public int channelCount() {
      return channels;
   }

   @Override
   public int outputChannels() {
      return channelCount;
   }

   @Override
   public void close() {
      AudioSource s = source;
      if (s != null) {
         s.close();
      }
      source = null;
   }
}
