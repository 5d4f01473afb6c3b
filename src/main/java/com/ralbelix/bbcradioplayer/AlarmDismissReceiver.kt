/*
 * Handles the notification's dismiss broadcast by calling stopAlarm, which cancels the
 * notification and stops RadioService's station.
 */
package com.ralbelix.bbcradioplayer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Dismiss on (or swiping away) the alarm notification: stops the station; the next alarm stays scheduled. */
class AlarmDismissReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) = stopAlarm(context)
}
