/*
 * Holds one Media3 analytics event time, fixed when the object is built.
 */
package p0;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

/** A Media3 analytics event time. */
public final class a_2 {
    public final AnalyticsListener.EventTime a;

    public a_2(AnalyticsListener.EventTime eventTime) {
        this.a = eventTime;
    }
}
