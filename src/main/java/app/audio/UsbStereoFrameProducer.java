/*
 * Produces stereo frames from a USB input and switches to the built-in microphone when the USB
 * side fails. Each failure path closes the USB source and nulls usbSource before opening the mic,
 * so later calls take the mic branch. open() picks the source, start() starts it, read() returns
 * stereo frames and routes mono mic data through a scratch buffer into the shared buffer, and
 * close() releases both.
 */
package app.audio;

import android.media.AudioDeviceInfo;
import android.util.Log;

import app.mixer.AudioMixer;
import app.text.StringBuilders;

/**
 * Records a USB stereo input. When the USB input cannot be opened, started
 * or read, it falls back to the built-in microphone, written into channel 0.
 */
public final class UsbStereoFrameProducer implements FrameProducer {

   public final AudioSourceFactory sourceFactory;

   public final AudioDeviceInfo usbDevice;

   public final int sampleRate;

   public final int channelCount;

   public AudioSource usbSource;

   public AudioSource micSource;

   public short[] scratchBuffer;

   /**
    * usbDevice may be null, which sends open() straight to the microphone.
    */
   public UsbStereoFrameProducer(AudioSourceFactory sourceFactory, AudioDeviceInfo usbDevice, int sampleRate, int channelCount) {
      this.sourceFactory = sourceFactory;
      this.usbDevice = usbDevice;
      this.sampleRate = sampleRate;
      this.channelCount = channelCount;
   }

   public void openMicFallback() {
      // Mask 16 is mono and source 1 the microphone; the source is opened but not started.
      AudioSource mic = sourceFactory.create(16, sampleRate, 1, null);
      mic.open2();
      micSource = mic;
   }

   @Override
   public void open() {
      AudioDeviceInfo usb = usbDevice;
      if (usb == null) {
         Log.i("UsbStereoFrameProducer", "no USB stereo input at open; recording built-in mic in ch0");
         openMicFallback();
         return;
      }
      try {
         // Mask 12 asks for stereo and source 9 for unprocessed input, bound to the USB device.
         AudioSource source = sourceFactory.create(12, sampleRate, 9, usb);
         source.open2();
         usbSource = source;
         return;
      } catch (Exception ex) {
         StringBuilders.logWarn("USB open failed; degrading to built-in mic in ch0: ", ex.getMessage(), "UsbStereoFrameProducer");
         try {
            // usbSource is assigned only after a successful open2(), so this closes a source left
            // over from an earlier open.
            AudioSource stale = usbSource;
            if (stale != null) {
               stale.close();
            }
         } catch (Throwable ignored) {
         }
         usbSource = null;
         openMicFallback();
         return;
      }
   }

   @Override
   public void start() {
      AudioSource usb = usbSource;
      if (usb != null) {
         Object result;
         try {
            usb.start();
            result = kotlin.Unit.INSTANCE;
         } catch (Throwable th) {
            result = kotlin.ResultKt.createFailure(th);
         }
         Throwable failure = ba.l_2.a(result);
         // After a failed USB start, the mic is opened and started at once, because the caller has
         // already asked to start.
         if (failure != null) {
            StringBuilders.logWarn("USB start failed; degrading to built-in mic in ch0: ", failure.getMessage(), "UsbStereoFrameProducer");
            try {
               usb.close();
            } catch (Throwable ignored) {
            }
            usbSource = null;
            openMicFallback();
            AudioSource mic = micSource;
            if (mic != null) {
               mic.start();
            }
         }
      } else {
         AudioSource mic = micSource;
         if (mic != null) {
            mic.start();
         }
      }
   }

   @Override
   public void close() {
      try {
         AudioSource usb = usbSource;
         if (usb != null) {
            usb.close();
         }
      } catch (Throwable ignored) {
      }
      try {
         AudioSource mic = micSource;
         if (mic != null) {
            mic.close();
         }
      } catch (Throwable ignored) {
      }
      usbSource = null;
      micSource = null;
   }

   @Override
   public int channelCount() {
      // Always 2, even while the mono mic fallback is active.
      return 2;
   }

   @Override
   public int outputChannels() {
      return 2;
   }

   @Override
   public int read(short[] sharedBuf) {
      AudioSource active = usbSource;
      if (active != null) {
         int frames = active.read(sharedBuf);
         if (frames >= 0) {
            return frames / 2;
         }
         // A negative USB read means the device failed mid-recording, and it is swapped for the
         // mic within this call.
         Log.w("UsbStereoFrameProducer", "USB read " + frames + " mid-recording; degrading to built-in mic in ch0");
         try {
            active.close();
         } catch (Throwable ignored) {
         }
         usbSource = null;
         Object result = null;
         try {
            openMicFallback();
            AudioSource mic = micSource;
            if (mic != null) {
               mic.start();
               result = kotlin.Unit.INSTANCE;
            }
         } catch (Throwable th) {
            result = kotlin.ResultKt.createFailure(th);
         }
         Throwable failure = ba.l_2.a(result);
         if (failure != null) {
            StringBuilders.logWarn("mic fallback open/start failed: ", failure.getMessage(), "UsbStereoFrameProducer");
         }
         // Returns 0 rather than an error so the caller keeps reading; if the fallback also
         // failed, the next call gets -1.
         return 0;
      }
      AudioSource mic = micSource;
      if (mic == null) {
         return -1;
      }
      // Allocated once at half the shared length, since mono needs one short per frame: 1920
      // shorts give 960 mono frames, matching 1920 / 2 stereo frames. A later, larger sharedBuf
      // keeps the first size.
      if (scratchBuffer == null) {
         scratchBuffer = new short[sharedBuf.length / 2];
      }
      short[] buf = scratchBuffer;
      int i = mic.read(buf);
      if (i < 0) {
         return i;
      }
      if (i == 0) {
         return 0;
      }
      // Per the class contract, the mono frames go into channel 0 of the shared stereo buffer; i
      // shorts from a mono source are i frames.
      AudioMixer.mix(sharedBuf, buf, null, i, 0);
      return i;
   }
}
