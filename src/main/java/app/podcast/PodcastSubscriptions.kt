/*
 * Keeps the set of subscribed podcast ids in private preferences and changes it one id at a time.
 * Every real change is written synchronously, broadcast within the app's own package, and then
 * passed to pushStateToWatch. Asking for a state that is already held does nothing.
 */
package app.podcast

import android.content.Context
import android.content.Intent

/** The subscribed podcast ids ("podcast_subscriptions" / "subscribed_ids"); a change is broadcast and put for the watch. */
object PodcastSubscriptions {
    @JvmStatic
    fun getSubscribedIds(context: Context): Set<String> =
        context.getSharedPreferences("podcast_subscriptions", Context.MODE_PRIVATE)
            .getStringSet("subscribed_ids", emptySet()) ?: emptySet()

    @JvmStatic
    fun isSubscribed(context: Context, podcastId: String): Boolean = podcastId in getSubscribedIds(context)

    @JvmStatic
    fun setSubscribed(context: Context, podcastId: String, subscribed: Boolean) {
        val prefs = context.getSharedPreferences("podcast_subscriptions", Context.MODE_PRIVATE)
        // The set is copied into a mutable one because the set returned by the preferences must
        // not be edited in place.
        val ids = getSubscribedIds(context).toMutableSet()
        // add and remove return false when nothing changed, so a repeated subscribe or unsubscribe
        // writes nothing and broadcasts nothing.
        if (!(if (subscribed) ids.add(podcastId) else ids.remove(podcastId))) return
        val editor = prefs.edit().putStringSet("subscribed_ids", ids)
        // Unsubscribing also removes the id from the notification set, in the same edit.
        if (!subscribed) {
            val notify = (prefs.getStringSet("notifications_enabled", emptySet()) ?: emptySet()) - podcastId
            editor.putStringSet("notifications_enabled", notify)
        }
        // commit finishes the write before the broadcast goes out, so a receiver that reads the
        // preferences sees the new set.
        editor.commit()
        val intent = Intent("com.example.bbcradioplayer.ACTION_SUBSCRIPTION_CHANGED")
        intent.setPackage(context.packageName)
        intent.putExtra("extra_podcast_id", podcastId)
        intent.putExtra("extra_is_subscribed", subscribed)
        context.sendBroadcast(intent)
        pushStateToWatch(context)
    }

    @JvmStatic
    fun subscribe(context: Context, podcastId: String) = setSubscribed(context, podcastId, true)

    @JvmStatic
    fun unsubscribe(context: Context, podcastId: String) = setSubscribed(context, podcastId, false)

    @JvmStatic
    fun toggleSubscription(context: Context, podcastId: String): Boolean {
        val now = !isSubscribed(context, podcastId)
        setSubscribed(context, podcastId, now)
        return now
    }
}
