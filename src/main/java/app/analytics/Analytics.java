/*
 * Sends opt-in usage events. Every send path first reads the analytics_enabled flag from private
 * preferences and stops while it is false. An episode play is built as a JSON object with the UTC
 * day and app version, then POSTed by sendEvent on the calling thread. A station play goes through
 * a coroutine. askConsentOnFirstRun offers the Share and Don't share choice.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.util.Log;

import app.podcast.ServerUrls;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Privacy analytics: off until the user opts in ("analytics_enabled" in "privacy_analytics");
 * events are JSON objects POSTed to the analytics endpoint, carrying only the day, never a time.
 */
public final class Analytics {
    public static final String ENDPOINT = "https://analytics.example:8443/event";

    public final Object context;
    public final Object prefs;
    public final Object preferences;

    public Analytics(Context context) {
        // Keeps the application context when there is one, so a passed-in activity is not held;
        // the preferences come from the context as given, which names the same app-wide file
        // either way.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.prefs = context.getSharedPreferences("privacy_analytics", Context.MODE_PRIVATE);
        // prefs and preferences point to one SharedPreferences object, so a change through either
        // is seen by both.
        this.preferences = this.prefs;
    }

    /** As Analytics(context); the int that some callers pass is not used. */
    public Analytics(Context context, int mask) {
        this(context);
    }

    public boolean isEnabled() {
        // Defaults to false, so no event goes out until setEnabled(true) has been called.
        return ((SharedPreferences) prefs).getBoolean("analytics_enabled", false);
    }

    /**
     * apply updates memory at once and writes to disk in the background, so the next isEnabled
     * already sees the new value.
     */
    public void setEnabled(boolean enabled) {
        ((SharedPreferences) prefs).edit().putBoolean("analytics_enabled", enabled).apply();
    }

    public String appVersion() {
        try {
            Context ctx = (Context) context;
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            // A null versionName and a failed lookup both give "unknown", so an event never
            // carries a null version.
            return info.versionName != null ? info.versionName : "unknown";
        } catch (Exception e) {
            return "unknown";
        }
    }

    public String getAppVersion() {
        return appVersion();
    }

    public static String currentDate(Analytics analytics) {
        // Builds a new formatter per call, since SimpleDateFormat is not thread-safe. UTC decides
        // the day: a play at 20:00 in UTC-5 is 01:00 UTC and carries the next day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    public void trackEpisodePlay(String episodeId, String podcastId, String filter, String episodeTitle) {
        // Checked first, so while analytics is off nothing is built, sent or logged.
        if (!isEnabled()) {
            return;
        }
        try {
            JSONObject event = new JSONObject();
            event.put("event", "episode_play");
            event.put("episode_id", episodeId);
            event.put("podcast_id", podcastId);
            // Null or blank values are left out; for example, a title of three spaces trims to
            // empty and is skipped, while any other title is sent untrimmed.
            if (filter != null && !filter.trim().isEmpty()) {
                event.put("filter", filter);
            }
            if (episodeTitle != null && !episodeTitle.trim().isEmpty()) {
                event.put("episode_title", episodeTitle);
            }
            event.put("date", currentDate(this));
            event.put("app_version", appVersion());
            // Runs on the caller's thread; a network failure or timeout is caught below and only
            // logged, so the caller never sees it.
            sendEvent(this, event);
            // Also logged after a rejected HTTP status, because sendEvent only warns in that case
            // and returns normally.
            Log.d("PrivacyAnalytics", "Tracked episode play: " + episodeId);
        } catch (Exception e) {
            Log.w("PrivacyAnalytics", "Failed to send episode_play event", e);
        }
    }

    /** POSTs one event; nothing is sent while analytics is off. Throws on a network failure. */
    public static void sendEvent(Analytics analytics, JSONObject event) throws Exception {
        // Checked again, so an event built before the user opted out is still dropped.
        if (!analytics.isEnabled()) {
            return;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerUrls.serverUrl(ENDPOINT)).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            // A 5000 ms limit applies to connecting and again to reading, so a stalled server ends
            // the call with a SocketTimeoutException after about 5 s in either phase.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // The body is written as UTF-8, and the stream is closed before getResponseCode waits
            // for the reply.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(event.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Only 200 and 201 count as accepted; any other status, for example 204, is logged as
            // a warning and never thrown.
            if (code != 200 && code != 201) {
                Log.w("PrivacyAnalytics", "Event rejected: HTTP " + code);
            }
        } finally {
            // Runs whether the send succeeds, is rejected or throws, so the connection is always
            // released.
            connection.disconnect();
        }
    }

    /** Sends a "station_play" event off the main thread; nothing while analytics is off. */
    public void trackStationPlay(String stationId, String stationName) {
        // Checked before the coroutine is even built, so a disabled flag launches nothing.
        if (isEnabled()) {
            N4.x_2.q(N4.x_2.a(kotlinx.coroutines.Dispatchers.getIO()), null, new app.podcast.StationPlayAnalyticsCoroutine(this, stationId, stationName, null), 3);
        }
    }

    /** Asks once (until answered) whether analytics may be sent; nothing is sent before a yes. */
    public static void askConsentOnFirstRun(android.app.Activity activity) {
        // A fresh instance reads the same preferences file, so the listeners act on the stored
        // flags.
        Analytics analytics = new Analytics(activity);
        // Only read here: the dialog appears on every call until analytics_first_run becomes true.
        if (((SharedPreferences) analytics.preferences).getBoolean("analytics_first_run", false)) {
            return;
        }
        C0.k_2 builder = new C0.k_2(activity);
        builder.p.d = "Help improve the app?";
        builder.p.f = "Share anonymous counts of station and episode plays (the day only, no personal data). You can change this in Settings > Privacy.";
        builder.p.k = false;
        // Both buttons use the same listener class and differ only in the int, 0 for Share and 1
        // for Don't share.
        builder.m("Share", new app.podcast.AnalyticsConsentListener(analytics, 0));
        builder.k("Don't share", new app.podcast.AnalyticsConsentListener(analytics, 1));
        builder.n();
    }
}
