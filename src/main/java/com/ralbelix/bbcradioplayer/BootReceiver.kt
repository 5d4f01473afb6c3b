/*
 * Acts only on the boot-completed broadcast, handing the context to RescheduleAfterBoot.
 */
package com.ralbelix.bbcradioplayer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.podcast.RescheduleAfterBoot

/** After a reboot, schedules indexing, the subscription refresh and the alarm again. */
class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent gives a null action here, so it is ignored like any other action.
        if (intent?.action == Intent.ACTION_BOOT_COMPLETED) RescheduleAfterBoot(context)
    }
}
