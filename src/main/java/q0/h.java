/*
 * Keeps the latest audio capabilities and tells its listener only when they change. a compares
 * each new value with the stored one, stores it and calls the listener; repeats of an equal value
 * are dropped, and the first call always notifies since nothing is stored yet.
 */
package q0;

import android.content.Context;
import android.media.AudioDeviceInfo;

import androidx.media3.common.AudioAttributes;
import androidx.media3.exoplayer.audio.AudioCapabilities;
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver;

/**
 * Audio capabilities receiver: a is the context, i the audio attributes, h the routed device;
 * a(capabilities) reports a change to the listener.
 */
public final class h {
    public final Context a;
    public AudioAttributes i;
    public AudioDeviceInfo h;
    private final AudioCapabilitiesReceiver.Listener listener;
    private AudioCapabilities capabilities;

    public h(Context context, AudioCapabilitiesReceiver.Listener listener, AudioAttributes attributes, AudioDeviceInfo routedDevice) {
        // Keeps the application context, which lives as long as the app, rather than whatever
        // shorter-lived context was passed.
        this.a = context.getApplicationContext();
        this.listener = listener;
        this.i = attributes;
        this.h = routedDevice;
    }

    public void a(AudioCapabilities newCapabilities) {
        if (!newCapabilities.equals(this.capabilities)) {
            this.capabilities = newCapabilities;
            this.listener.onAudioCapabilitiesChanged(newCapabilities);
        }
    }
}
