package q0;

import android.content.Context;
import android.media.AudioDeviceInfo;

import androidx.media3.common.AudioAttributes;
import androidx.media3.exoplayer.audio.AudioCapabilities;

/** Media3 AudioCapabilities lookup under its short name. */
public final class e {
    private e() {
    }

    public static AudioCapabilities c(Context context, AudioAttributes attributes, AudioDeviceInfo routedDevice) {
        return AudioCapabilities.getCapabilities(context, attributes, routedDevice);
    }
}
