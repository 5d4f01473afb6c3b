/*
 * Runs a subscription refresh off the main thread. goAsync keeps the broadcast open after
 * onReceive returns, and a coroutine on the IO dispatcher runs the worker, which finishes that
 * pending result.
 */
package com.ralbelix.bbcradioplayer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.podcast.SubscriptionRefreshWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives the periodic ACTION_REFRESH_SUBSCRIPTIONS alarm and hands the broadcast's pending
 * result to SubscriptionRefreshWorker, which finishes it when the refresh ends.
 */
class SubscriptionRefreshReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // goAsync can only be called inside onReceive, before it returns.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            // The application context outlives this receiver call, unlike the context passed to
            // onReceive.
            SubscriptionRefreshWorker(context.applicationContext, pendingResult).execute()
        }
    }
}
