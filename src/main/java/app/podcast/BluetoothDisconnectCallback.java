/*
 * Reacts to audio output devices being added or removed, with the behaviour chosen by type. With
 * type 0, a removed Bluetooth or hearing-aid output stops the radio service's playback, but only
 * when a player exists, its e() check passes and the user enabled stop_on_bluetooth_disconnect. It
 * does not stop when another such output is still attached. Removals under any other type, and
 * additions under type 1, recompute audio capabilities from the q0.h target's fields and pass them
 * back through its a method. Before that recompute, a removal clears the target's stored device if
 * that device was the one removed.
 */
package app.podcast;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioCapabilities;

import com.ralbelix.bbcradioplayer.RadioService;

import kotlin.jvm.internal.Intrinsics;

public final class BluetoothDisconnectCallback extends AudioDeviceCallback {
    public final int type;
    public final Object target;

    public BluetoothDisconnectCallback(int type, Object target) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override // android.media.AudioDeviceCallback
    public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        // Only type 1 reacts to additions; every other type defers to the base class.
        switch (this.type) {
            case 1:
                q0.h receiver = (q0.h) this.target;
                // Capabilities are rebuilt from the target's a, i and h fields, and the result is
                // handed to the target's a method.
                receiver.a(AudioCapabilities.getCapabilities(receiver.a, receiver.i, receiver.h));
                break;
            default:
                super.onAudioDevicesAdded(addedDevices);
                break;
        }
    }

    @Override // android.media.AudioDeviceCallback
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(removedDevices, "removedDevices");
                o0.A_2 player = ((RadioService) this.target).player;
                // Nothing happens unless a player exists and its e() check passes; the preference
                // is read only after both hold.
                if (player != null && player.e()) {
                    Context context = (RadioService) this.target;
                    Intrinsics.checkNotNullParameter(context, "context");
                    if (context.getSharedPreferences("playback_prefs", 0).getBoolean("stop_on_bluetooth_disconnect", false)) {
                        // The first removed sink of a matching type decides the outcome, because
                        // every path inside the match returns and later entries are never
                        // examined.
                        for (AudioDeviceInfo audioDeviceInfo : removedDevices) {
                            if (audioDeviceInfo.isSink()) {
                                int type = audioDeviceInfo.getType();
                                // Bluetooth SCO, Bluetooth A2DP and hearing aid outputs
                                if (type == 7 || type == 8 || type == 23) {
                                    RadioService radioService = (RadioService) this.target;
                                    // Below API 23 the remaining-device check is skipped, so any
                                    // matching removal stops playback.
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        AudioManager audioManager = (AudioManager) radioService.audioManager.getValue();
                                        AudioDeviceInfo[] devices = AudioDeviceHelper.getDevices(audioManager);
                                        Intrinsics.checkNotNullExpressionValue(devices, "getDevices(...)");
                                        // Keep playing while another such output is still connected
                                        for (AudioDeviceInfo device : devices) {
                                            Intrinsics.checkNotNull(device);
                                            if (device.isSink()) {
                                                int remainingType = device.getType();
                                                if (remainingType == 7 || remainingType == 8 || remainingType == 23) {
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                    Log.d("RadioService", "Bluetooth audio device disconnected \u2014 stopping playback by user preference");
                                    // An exception from stopPlayback is logged and does not
                                    // propagate out of the callback.
                                    try {
                                        ((RadioService) this.target).stopPlayback();
                                    } catch (Exception e) {
                                        Log.e("RadioService", "Error stopping playback after Bluetooth disconnect: " + e.getMessage());
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
                break;
            default:
                // If the removed devices include the one held in h, h is cleared first, so the
                // recompute below runs without a routed device.
                if (Util.contains(removedDevices, ((q0.h) this.target).h)) {
                    ((q0.h) this.target).h = null;
                }
                q0.h receiver = (q0.h) this.target;
                receiver.a(AudioCapabilities.getCapabilities(receiver.a, receiver.i, receiver.h));
                break;
        }
    }
}
