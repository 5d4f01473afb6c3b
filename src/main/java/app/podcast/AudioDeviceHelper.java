/*
 * Static helper, never instantiated, that asks AudioManager for output devices only and leaves
 * inputs out.
 */
package app.podcast;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

/** The audio outputs now connected. */
public final class AudioDeviceHelper {
    private AudioDeviceHelper() {
    }

    public static AudioDeviceInfo[] getDevices(AudioManager audioManager) {
        return audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
    }
}
