/*
 * Immutable value for one schedule slot: a programme title, an optional episode title and image,
 * and start and end times in milliseconds, with equality and hashing over all five fields.
 */
package app.podcast;

import app.work.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class ScheduleEntry {
    public final long endTimeMs;
    public final String episodeTitle;
    public final String imageUrl;
    public final long startTimeMs;
    public final String title;

    /**
     * Only title is checked for null, and the times are not compared, so an end before the start
     * is kept.
     */
    public ScheduleEntry(long startTimeMs, long endTimeMs, String title, String episodeTitle, String imageUrl) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.episodeTitle = episodeTitle;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScheduleEntry)) {
            return false;
        }
        ScheduleEntry scheduleEntry = (ScheduleEntry) obj;
        if (!Intrinsics.areEqual(this.title, scheduleEntry.title) || !Intrinsics.areEqual(this.episodeTitle, scheduleEntry.episodeTitle) || this.startTimeMs != scheduleEntry.startTimeMs || this.endTimeMs != scheduleEntry.endTimeMs || !Intrinsics.areEqual(this.imageUrl, scheduleEntry.imageUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines title, episodeTitle, startTimeMs, endTimeMs and imageUrl in that order,
        // multiplying by 31 between steps and using 0 for a null optional string, matching the
        // fields equals compares.
        int hashCode = this.title.hashCode() * 31;
        String str = this.episodeTitle;
        return (this.imageUrl == null ? 0 : this.imageUrl.hashCode()) + ((Long.hashCode(this.endTimeMs) + ((Long.hashCode(this.startTimeMs) + ((hashCode + (str == null ? 0 : str.hashCode())) * 31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        // Fields print in the order equals uses, not in constructor order.
        StringBuilder sb = new StringBuilder("ScheduleEntry(title=");
        sb.append(this.title);
        sb.append(", episodeTitle=");
        sb.append(this.episodeTitle);
        sb.append(", startTimeMs=");
        sb.append(this.startTimeMs);
        sb.append(", endTimeMs=");
        sb.append(this.endTimeMs);
        sb.append(", imageUrl=");
        return Logger.appendAndBuild(sb, this.imageUrl, ")");
    }
}
