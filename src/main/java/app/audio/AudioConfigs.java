package app.audio;

import java.util.Set;

import ca.f0_2;

public abstract class AudioConfigs {

   // AudioDeviceInfo type codes: USB device, USB headset, USB accessory.
   public static final Set VALID_CONFIGS = f0_2.w0(new Integer[] {11, 22, 12});
}
