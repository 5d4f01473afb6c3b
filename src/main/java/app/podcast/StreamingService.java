/*
 * Holds a streaming service's name, icon URL and search URL. equals, hashCode and toString cover
 * all three fields.
 */
package app.podcast;

import kotlin.jvm.internal.Intrinsics;

public final class StreamingService {
    public final String name;
    public final String iconUrl;
    public final String searchUrl;

    public StreamingService(String name, String iconUrl, String searchUrl) {
        // Of the three arguments, only searchUrl goes through Intrinsics.checkNotNullParameter.
        Intrinsics.checkNotNullParameter(searchUrl, "searchUrl");
        this.name = name;
        this.iconUrl = iconUrl;
        this.searchUrl = searchUrl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StreamingService)) {
            return false;
        }
        StreamingService streamingService = (StreamingService) obj;
        // Compares through null-safe Intrinsics.areEqual, so two instances with null names or icon
        // URLs can still be equal.
        if (!Intrinsics.areEqual(this.name, streamingService.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconUrl, streamingService.iconUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.searchUrl, streamingService.searchUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // name.hashCode() is called directly, so a null name throws NullPointerException here even
        // though equals handles one.
        return this.searchUrl.hashCode() + app.work.Logger.combineHash(this.name.hashCode() * 31, 31, this.iconUrl);
    }

    @Override
    public final String toString() {
        String str = this.name;
        String str2 = this.iconUrl;
        StringBuilder sb = new StringBuilder("StreamingService(name=");
        sb.append(str);
        sb.append(", iconUrl=");
        sb.append(str2);
        sb.append(", searchUrl=");
        return app.work.Logger.appendAndBuild(sb, this.searchUrl, ")");
    }
}
