package com.ralbelix.bbcradioplayer;

import com.google.android.gms.wearable.WearableListenerService;

/** Keeps the watch in step with the phone over the Wear Data Layer. */
public class PhoneWearSyncListenerService extends WearableListenerService {
}
