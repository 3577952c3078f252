package app.audio;

/**
 * Counts are frames, not shorts: N frames fill N times channelCount() interleaved shorts.
 */
public interface FrameProducer {
   /**
    * Acquires the audio sources the producer reads from.
    */
   public abstract void open();

   /**
    * Reads into the buffer and returns the number of frames read, 0 when
    * nothing was read, or a negative error code.
    */
   public abstract int read(short[] sharedBuf);

   public abstract void close();

   public abstract int channelCount();

   public abstract int outputChannels();

   public abstract void start();
}
