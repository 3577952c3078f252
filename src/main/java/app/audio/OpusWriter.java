/*
 * Encodes interleaved 16-bit PCM to Opus at 48 kHz and writes it into an Ogg file. writeFrames()
 * queues one block into the MediaCodec encoder, then drains whatever output is ready into the
 * MediaMuxer; the muxer track is added and started only when the encoder first reports its output
 * format. finish() sends end of stream, drains the rest and tears down encoder and muxer, after
 * which writeFrames() ignores input.
 */
package app.audio;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import app.text.StringBuilders;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class OpusWriter {

   public final int channels;

   /**
    * Counts frames, not shorts, queued so far; it sets each block's timestamp and is finish()'s
    * return value.
    */
   public long samplesWritten;

   public final MediaCodec encoder;

   public final MediaMuxer muxer;

   public final MediaCodec.BufferInfo bufferInfo;

   /**
    * Stays -1 until the muxer gets a track from the encoder's output format.
    */
   public int trackIndex;

   public boolean muxerStarted;

   public boolean endOfStreamSent;

   public OpusWriter(File outputFile, int channels, int samplesPerFrame) {
      MediaCodec c = null;
      try {
         this.channels = channels;
         this.bufferInfo = new MediaCodec.BufferInfo();
         this.trackIndex = -1;
         MediaFormat format = MediaFormat.createAudioFormat("audio/opus", 48000, channels);
         format.setInteger(MediaFormat.KEY_BIT_RATE, 32000);
         format.setInteger(MediaFormat.KEY_PCM_ENCODING, AudioFormat.ENCODING_PCM_16BIT);
         // Largest input block in bytes: 960 frames of stereo need 960 × 2 × 2 = 3840.
         format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, samplesPerFrame * channels * 2);
         c = MediaCodec.createEncoderByType("audio/opus");
         this.encoder = c;
         this.encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
         this.encoder.start();
         this.muxer = new MediaMuxer(outputFile.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_OGG);
      } catch (Throwable thrown) {
         // The encoder is released if configure, start or muxer creation fails, then the original
         // throwable is rethrown unchanged.
         if (c != null) {
            c.release();
         }
         throw sneakyThrow(thrown);
      }
   }

   public kotlin.Unit writeFrames(short[] pcm, int frameCount) {
      if (endOfStreamSent) {
         return kotlin.Unit.INSTANCE; // drop any frames that arrived after finalize
      }
      if (frameCount <= 0) {
         return kotlin.Unit.INSTANCE;
      }
      int totalShorts = frameCount * channels;
      int byteCount = totalShorts * 2;
      MediaCodec encoder = this.encoder;
      // Waits up to 10 ms for a free input buffer; on timeout the block is dropped, not retried.
      int inputBufferIndex = encoder.dequeueInputBuffer(10000L);
      if (inputBufferIndex >= 0) {
         ByteBuffer inputBuf = encoder.getInputBuffer(inputBufferIndex);
         if (inputBuf == null) {
            throw new IllegalStateException(("getInputBuffer(" + inputBufferIndex + ") returned null").toString());
         }
         inputBuf.clear();
         if (inputBuf.remaining() < byteCount) {
            Log.w("OpusWriter", "input buffer too small: capacity=" + inputBuf.remaining() + " need=" + byteCount + "; dropping " + frameCount + " frames");
            // The dequeued buffer goes back to the codec empty, so its slot is not lost.
            this.encoder.queueInputBuffer(inputBufferIndex, 0, 0, 0L, 0);
            return kotlin.Unit.INSTANCE;
         }
         inputBuf.order(ByteOrder.LITTLE_ENDIAN);
         for (int i = 0; i < totalShorts; i++) {
            inputBuf.putShort(pcm[i]);
         }
         // The timestamp comes from frames already queued: after 48000 frames the next block
         // starts at 1000000 µs, after 960 frames at 20000 µs.
         long presentationTimeUs = samplesWritten * 1000000L / 48000;
         this.encoder.queueInputBuffer(inputBufferIndex, 0, byteCount, presentationTimeUs, 0);
         samplesWritten = samplesWritten + frameCount;
      } else {
         Log.w("OpusWriter", "encoder.dequeueInputBuffer timed out; dropping " + frameCount + " frames");
      }
      drainEncoder(false, 0L);
      return kotlin.Unit.INSTANCE;
   }

   public final void drainEncoder(boolean endOfStream, long waitUs) {
      MediaCodec encoder = this.encoder;
      MediaMuxer muxer = this.muxer;
      while (true) {
         int outputBufferIndex = encoder.dequeueOutputBuffer(this.bufferInfo, waitUs);
         // -2 is the output-format change; the track is added and the muxer started once, before
         // any sample is written.
         if (outputBufferIndex == -2) {
            if (!muxerStarted) {
               int i = muxer.addTrack(encoder.getOutputFormat());
               trackIndex = i;
               muxer.start();
               muxerStarted = true;
            }
         } else {
            // -1 means no output yet, and any other negative code also ends the drain.
            if (outputBufferIndex == -1 || outputBufferIndex < 0) {
               return;
            }
            ByteBuffer buf = encoder.getOutputBuffer(outputBufferIndex);
            // Packets that arrive before the muxer starts, and empty ones, are discarded, but the
            // buffer is still released.
            if (buf != null && this.bufferInfo.size > 0 && muxerStarted) {
               muxer.writeSampleData(trackIndex, buf, this.bufferInfo);
            }
            encoder.releaseOutputBuffer(outputBufferIndex, false);
            // Flag 4 marks end of stream; only the final drain stops on it, and the others run
            // until output is dry.
            if (endOfStream && (this.bufferInfo.flags & 4) != 0) {
               return; // EOS consumed
            }
         }
      }
   }

   public Long finish() {
      MediaMuxer muxer = this.muxer;
      MediaCodec encoder = this.encoder;
      // A second call returns the count without touching the released codec and muxer.
      if (endOfStreamSent) {
         return Long.valueOf(samplesWritten);
      }
      endOfStreamSent = true;
      try {
         // If no input buffer frees within 10 ms, the end-of-stream marker is never queued and the
         // drain ends once output runs dry.
         int i = encoder.dequeueInputBuffer(10000L);
         if (i >= 0) {
            this.encoder.queueInputBuffer(i, 0, 0, 0L, 4);
         }
         drainEncoder(true, 10000L);
      } catch (Throwable th) {
         StringBuilders.logWarn("EOS drain failed: ", th.getMessage(), "OpusWriter");
      }
      // Each teardown step has its own try, so a failing stop does not skip the releases that
      // follow.
      try {
         encoder.stop();
      } catch (Throwable th2) {
         StringBuilders.logWarn("encoder.stop failed: ", th2.getMessage(), "OpusWriter");
      }
      try {
         encoder.release();
      } catch (Throwable th3) {
         StringBuilders.logWarn("encoder.release failed: ", th3.getMessage(), "OpusWriter");
      }
      try {
         if (muxerStarted) {
            muxer.stop();
         }
      } catch (Throwable th4) {
         StringBuilders.logWarn("muxer.stop failed: ", th4.getMessage(), "OpusWriter");
      }
      try {
         muxer.release();
      } catch (Throwable th5) {
         StringBuilders.logWarn("muxer.release failed: ", th5.getMessage(), "OpusWriter");
      }
      return Long.valueOf(samplesWritten);
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
