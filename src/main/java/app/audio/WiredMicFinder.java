package app.audio;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import java.util.Arrays;
import java.util.Set;

/**
 * Looks up an attached input device of a listed type that supports two channels.
 */
public final class WiredMicFinder {
    public final Context context;

    public WiredMicFinder(Context context) {
        this.context = context;
    }

    /** Returns the first input device whose type is in {@link AudioConfigs#VALID_CONFIGS}
     * and that supports two channels; null if there is none or no AudioManager. */
    public final AudioDeviceInfo findWiredMic() {
        // getSystemService may return null, in which case no device is reported.
        AudioManager audioManager = (AudioManager) this.context.getSystemService(AudioManager.class);
        if (audioManager == null) {
            return null;
        }
        // Flag 1 is AudioManager.GET_DEVICES_INPUTS, so only input devices are listed.
        AudioDeviceInfo[] devices = audioManager.getDevices(1);
        Set set = AudioConfigs.VALID_CONFIGS;
        Iterable asList = Arrays.asList(devices);
        // Returns the first matching device in AudioManager's order. Later matches are ignored.
        for (Object element : asList) {
            AudioDeviceInfo device = (AudioDeviceInfo) element;
            // Both conditions must hold: a listed device type and a passing channel-count check.
            if (AudioConfigs.VALID_CONFIGS.contains(device.getType()) && ca.k_2.a0(device.getChannelCounts(), 2)) {
                return (AudioDeviceInfo) element;
            }
        }
        return null;
    }
}
