/*
 * Coroutine body that builds a station_play JSON event with the station id, an optional name, the
 * current date and the app version, and passes it to Analytics.sendEvent. Success and failure are
 * both only logged. The value returned is the int result of the log call, so it does not tell the
 * caller whether the event was sent.
 */
package app.podcast;

import android.util.Log;

import app.analytics.Analytics;
import kotlin.ResultKt;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class StationPlayAnalyticsCoroutine extends x4.i_2 implements Function2 {
    public final Analytics analytics;
    public final String stationId;
    public final String stationName;

    public StationPlayAnalyticsCoroutine(Analytics analytics, String stationId, String stationName, Continuation continuation) {
        super(continuation);
        this.analytics = analytics;
        this.stationId = stationId;
        this.stationName = stationName;
    }

    @Override
    public final Continuation a(Object obj, Continuation continuation) {
        return new StationPlayAnalyticsCoroutine(this.analytics, this.stationId, this.stationName, continuation);
    }

    @Override
    public final Object d(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("event", "station_play");
            jSONObject.put("station_id", this.stationId);
            String name = this.stationName;
            // A null or blank name is left out of the event rather than sent empty.
            if (name != null && !StringsKt.isBlank(name)) {
                jSONObject.put("station_name", this.stationName);
            }
            jSONObject.put("date", Analytics.currentDate(this.analytics));
            jSONObject.put("app_version", this.analytics.getAppVersion());
            Analytics.sendEvent(this.analytics, jSONObject);
            return new Integer(Log.d("PrivacyAnalytics", "Tracked station play: " + this.stationId));
        } catch (Exception e) {
            return new Integer(Log.w("PrivacyAnalytics", "Failed to send station_play event", e));
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StationPlayAnalyticsCoroutine) a((CoroutineScope) obj, (Continuation<? super Unit>) obj2)).d(Unit.INSTANCE);
    }
}
