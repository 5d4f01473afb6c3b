/*
 * Immutable snapshot of the programme now on air, with a required title and eleven optional
 * fields: episode, two extra text lines, description, image, start and end times, segment timing
 * in milliseconds and the next show. subtitle() and getDisplayTitle() each pick display text from
 * these fields, and the two disagree when only one of secondary and tertiary is set. Two helpers
 * take an int mask of field bits. The extra constructor sets a field to null when its bit is set,
 * while copy$default keeps the current value for a set bit. equals, hashCode and toString cover
 * the twelve constructor fields only; episode, artist and track copy three of them.
 */
package app.podcast;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class CurrentShow {
    /**
     * Every field but title may be null. equals treats two nulls as equal, and hashCode counts a
     * null as 0.
     */
    public final String description;
    public final String endTime;
    public final String episodeTitle;
    public final String imageUrl;
    public final Long nextShowStartTimeMs;
    public final String nextShowTitle;
    public final Long segmentDurationMs;
    public final Long segmentStartMs;
    public final String secondary;
    public final String startTime;
    public final String tertiary;
    public final String title;

    public CurrentShow(String title, String episodeTitle, String secondary, String tertiary, String description, String imageUrl, String startTime, String endTime, Long segmentStartMs, Long segmentDurationMs, String nextShowTitle, Long nextShowStartTimeMs) {
        // Title is the only argument checked, so a null title throws here. This is also why
        // hashCode can call title.hashCode() without a null guard.
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.episodeTitle = episodeTitle;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.description = description;
        this.imageUrl = imageUrl;
        this.startTime = startTime;
        this.endTime = endTime;
        this.segmentStartMs = segmentStartMs;
        this.segmentDurationMs = segmentDurationMs;
        this.nextShowTitle = nextShowTitle;
        this.nextShowStartTimeMs = nextShowStartTimeMs;
        // These three are copied from episodeTitle, secondary and tertiary. Being final, they
        // always equal those fields, so leaving them out of equals and hashCode keeps both
        // consistent.
        this.episode = episodeTitle;
        this.artist = secondary;
        this.track = tertiary;
    }

    /**
     * Copy helper in which each bit of mask keeps the current value for its field (1 for title, 2 for
     * episodeTitle, 32 for imageUrl, 256 and up for the segment and next-show fields).
     * Description, start and end times are always kept, and secondary and tertiary become null
     * unless bits 4 and 8 are set.
     */
    public static CurrentShow copy$default(CurrentShow currentShow, String title, String episodeTitle, String imageUrl, Long segmentStartMs, Long segmentDurationMs, String nextShowTitle, Long nextShowStartTimeMs, int mask) {
        // Example: mask 3852 (4 + 8 + 256 + 512 + 1024 + 2048) keeps secondary, tertiary, the
        // segment fields and the next-show fields. It takes title, episodeTitle and imageUrl from
        // the arguments.
        String newTitle = (mask & 1) != 0 ? currentShow.title : title;
        String newEpisodeTitle = (mask & 2) != 0 ? currentShow.episodeTitle : episodeTitle;
        String newSecondary = (mask & 4) != 0 ? currentShow.secondary : null;
        String newTertiary = (mask & 8) != 0 ? currentShow.tertiary : null;
        String newDescription = currentShow.description;
        String newImageUrl = (mask & 32) != 0 ? currentShow.imageUrl : imageUrl;
        String newStartTime = currentShow.startTime;
        String newEndTime = currentShow.endTime;
        // The description read above has already dereferenced currentShow, so a null source throws
        // before any copy is built.
        currentShow.getClass();
        // With bit 1 clear, the title argument is used as given, so a null title fails here rather
        // than inside the constructor.
        Intrinsics.checkNotNullParameter(newTitle, "title");
        return new CurrentShow(newTitle, newEpisodeTitle, newSecondary, newTertiary, newDescription, newImageUrl, newStartTime, newEndTime, (mask & 256) != 0 ? currentShow.segmentStartMs : segmentStartMs, (mask & 512) != 0 ? currentShow.segmentDurationMs : segmentDurationMs, (mask & 1024) != 0 ? currentShow.nextShowTitle : nextShowTitle, (mask & 2048) != 0 ? currentShow.nextShowStartTimeMs : nextShowStartTimeMs);
    }

    public final String subtitle() {
        ArrayList arrayList = new ArrayList();
        String str = this.secondary;
        // Null and empty strings are both skipped, so a line that is present but empty never
        // produces a stray separator.
        if (str != null && str.length() != 0) {
            arrayList.add(str);
        }
        String str2 = this.tertiary;
        if (str2 != null && str2.length() != 0) {
            arrayList.add(str2);
        }
        if (!arrayList.isEmpty()) {
            // The limit of -1 means no truncation, so "..." is never used. Example: secondary
            // "Jazz Hour" and tertiary "Live" give "Jazz Hour - Live"; only secondary "Jazz Hour"
            // gives just "Jazz Hour".
            return CollectionsKt.joinToString(arrayList, " - ", "", "", -1, "...", null);
        }
        String str3 = this.episodeTitle;
        // With neither line present it falls back to the episode title, and to title when that is
        // null or empty, so the result is never null.
        return (str3 == null || str3.length() == 0) ? this.title : str3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurrentShow)) {
            return false;
        }
        CurrentShow currentShow = (CurrentShow) obj;
        // Fields are compared in declaration order and the comparison stops at the first mismatch;
        // Long fields compare by value, not identity.
        return Intrinsics.areEqual(this.title, currentShow.title) && Intrinsics.areEqual(this.episodeTitle, currentShow.episodeTitle) && Intrinsics.areEqual(this.secondary, currentShow.secondary) && Intrinsics.areEqual(this.tertiary, currentShow.tertiary) && Intrinsics.areEqual(this.description, currentShow.description) && Intrinsics.areEqual(this.imageUrl, currentShow.imageUrl) && Intrinsics.areEqual(this.startTime, currentShow.startTime) && Intrinsics.areEqual(this.endTime, currentShow.endTime) && Intrinsics.areEqual(this.segmentStartMs, currentShow.segmentStartMs) && Intrinsics.areEqual(this.segmentDurationMs, currentShow.segmentDurationMs) && Intrinsics.areEqual(this.nextShowTitle, currentShow.nextShowTitle) && Intrinsics.areEqual(this.nextShowStartTimeMs, currentShow.nextShowStartTimeMs);
    }

    @Override
    public final int hashCode() {
        // This is the usual 31-multiplier fold over the twelve fields in the same order as equals,
        // so equal objects always hash equally.
        int iHashCode = this.title.hashCode() * 31;
        String str = this.episodeTitle;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.secondary;
        int iHashCode3 = (iHashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.tertiary;
        int iHashCode4 = (iHashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.description;
        int iHashCode5 = (iHashCode4 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.imageUrl;
        int iHashCode6 = (iHashCode5 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.startTime;
        int iHashCode7 = (iHashCode6 + (str6 == null ? 0 : str6.hashCode())) * 31;
        String str7 = this.endTime;
        int iHashCode8 = (iHashCode7 + (str7 == null ? 0 : str7.hashCode())) * 31;
        Long l = this.segmentStartMs;
        int iHashCode9 = (iHashCode8 + (l == null ? 0 : l.hashCode())) * 31;
        Long l2 = this.segmentDurationMs;
        int iHashCode10 = (iHashCode9 + (l2 == null ? 0 : l2.hashCode())) * 31;
        String str8 = this.nextShowTitle;
        return ((iHashCode10 + (str8 == null ? 0 : str8.hashCode())) * 31) + (this.nextShowStartTimeMs != null ? this.nextShowStartTimeMs.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CurrentShow(title=");
        sb.append(this.title);
        sb.append(", episodeTitle=");
        sb.append(this.episodeTitle);
        sb.append(", secondary=");
        sb.append(this.secondary);
        sb.append(", tertiary=");
        sb.append(this.tertiary);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", imageUrl=");
        sb.append(this.imageUrl);
        sb.append(", startTime=");
        sb.append(this.startTime);
        sb.append(", endTime=");
        sb.append(this.endTime);
        sb.append(", segmentStartMs=");
        sb.append(this.segmentStartMs);
        sb.append(", segmentDurationMs=");
        sb.append(this.segmentDurationMs);
        sb.append(", nextShowTitle=");
        sb.append(this.nextShowTitle);
        sb.append(", nextShowStartTimeMs=");
        sb.append(this.nextShowStartTimeMs);
        sb.append(")");
        return sb.toString();
    }

    public CurrentShow(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, Long l, Long l2, String str9, Long l3, int i) {
        // Bit 1 has no effect because title is required. Example: i = 6 (2 + 4) makes episodeTitle
        // and secondary null whatever was passed for them, while the other arguments pass through.
        this(str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : str3, (i & 8) != 0 ? null : str4, (i & 16) != 0 ? null : str5, (i & 32) != 0 ? null : str6, (i & 64) != 0 ? null : str7, (i & 128) != 0 ? null : str8, (i & 256) != 0 ? null : l, (i & 512) != 0 ? null : l2, (i & 1024) != 0 ? null : str9, (i & 2048) != 0 ? null : l3);
    }

    /** The episode's title; the song now playing, when the schedule service gives one. */
    public final String episode;
    /** The song's artist and track: secondary and tertiary, under the names the service reads. */
    public final String artist;
    public final String track;

    /** "artist - track" while a song is known, else the title. */
    public final String getDisplayTitle() {
        // Both parts must be non-empty. Example: artist "Band" with track "" returns the title,
        // whereas subtitle() would still show "Band".
        return artist != null && artist.length() != 0 && track != null && track.length() != 0 ? artist + " - " + track : this.title;
    }
}
