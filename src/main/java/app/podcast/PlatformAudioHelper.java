/*
 * Static wrappers that each make a single Android platform call for audio playback, output
 * devices, the vibrator service or LayerDrawable layout, several with fixed integer constants, and
 * return its result.
 */
package app.podcast;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.PlaybackParams;
import android.os.Vibrator;

import java.nio.ByteBuffer;

public abstract class PlatformAudioHelper {
    public static PlaybackParams enableAudioFallback(PlaybackParams params) {
        return params.setAudioFallbackMode(2);
    }

    public static int writeBuffer(AudioTrack track, ByteBuffer audioData, int sizeInBytes, long timestamp) {
        // Returns the count written or a negative error code, as AudioTrack.write reports.
        return track.write(audioData, sizeInBytes, 1, timestamp);
    }

    public static AudioTrack.Builder newTrackBuilder() {
        return new AudioTrack.Builder();
    }

    public static AudioTrack.Builder applyStreamTransferMode(AudioTrack.Builder builder) {
        return builder.setTransferMode(1);
    }

    public static PlaybackParams newPlaybackParams() {
        return new PlaybackParams();
    }

    public static Object getVibrator(Context context) {
        // The service comes back untyped, so callers cast it, and getSystemService can return
        // null.
        return context.getSystemService(Vibrator.class);
    }

    public static void setLayerGravityCenter(LayerDrawable drawable) {
        // This method and setLayerSize address layer index 1, so the drawable needs at least two
        // layers.
        drawable.setLayerGravity(1, 17);
    }

    public static void setLayerSize(LayerDrawable drawable, int width, int height) {
        drawable.setLayerSize(1, width, height);
    }

    public static void setPreferredOutputDevice(AudioTrack track, AudioDeviceInfo deviceInfo) {
        track.setPreferredDevice(deviceInfo);
    }

    public static AudioDeviceInfo[] getOutputDevices(AudioManager manager) {
        return manager.getDevices(2);
    }
}
