/*
 * Field-less value describing the small station widget by its provider class and layout resource.
 * toString and hashCode are built from those two constants, and equals treats every
 * WidgetProviderSpec as equal to every other.
 */
package app.podcast;

import com.ralbelix.bbcradioplayer.StationWidgetSmallProvider;
import com.ralbelix.bbcradioplayer.R;

public final class WidgetProviderSpec {

    @Override
    public final String toString() {
        return "ProviderSpec(providerClass=" + String.valueOf(StationWidgetSmallProvider.class) + ", layoutResId=R.layout.widget_station_small)";
    }

    @Override
    public final int hashCode() {
        int classHash = StationWidgetSmallProvider.class.hashCode();
        // The hash is the provider class hash times 31 plus the layout id.
        return classHash * 31 + R.layout.widget_station_small;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WidgetProviderSpec)) {
            return false;
        } else if (!StationWidgetSmallProvider.class.equals(StationWidgetSmallProvider.class)) {
            return false;
        } else {
            return true;
        }
    }
}
