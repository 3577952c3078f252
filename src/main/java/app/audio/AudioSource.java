package app.audio;

// One audio input: open2() acquires it, start() begins capture, read() pulls
// PCM shorts, close() releases it.
public interface AudioSource {
   public abstract void open2();

   /**
    * Returns shorts read or a negative code; -3 before a successful open2().
    */
   public abstract int read(short[] buffer);

   public abstract void close();

   public abstract void start();
}
