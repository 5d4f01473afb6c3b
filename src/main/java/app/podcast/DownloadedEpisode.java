/*
 * Immutable value record for one episode stored on the device. It holds the episode's feed
 * metadata, the local file path, the owning podcast, the download time and size, and whether the
 * download was automatic. The constructor rejects null for id, title, description, imageUrl,
 * audioUrl, pubDate and podcastId, but accepts null for localFilePath and podcastTitle. Because
 * every field is final, withLocalFilePath builds a changed copy. equals, hashCode and toString all
 * cover the same thirteen fields, so two records are equal only when every field matches.
 */
package app.podcast;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadedEpisode {
    public final String id;
    public final String title;
    public final String description;
    public final String imageUrl;
    public final String audioUrl;
    /**
     * May be null: the constructor does not check it, and equals compares it with
     * Intrinsics.areEqual, which treats two nulls as equal.
     */
    public final String localFilePath;
    public final String pubDate;
    public final int durationMins;
    public final String podcastId;
    /**
     * Also left unchecked by the constructor, so it may be null.
     */
    public final String podcastTitle;
    /**
     * Download time in milliseconds; EpisodeComparator kind 1 sorts on it, newest first.
     */
    public final long downloadedAtMs;
    public final long fileSizeBytes;
    public final boolean isAutoDownloaded;

    public DownloadedEpisode(String id, String title, String description, String imageUrl, String audioUrl, String localFilePath,
               String pubDate, int durationMins, String podcastId, String podcastTitle,
               long downloadedAtMs, long fileSizeBytes, boolean isAutoDownloaded) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(audioUrl, "audioUrl");
        Intrinsics.checkNotNullParameter(pubDate, "pubDate");
        Intrinsics.checkNotNullParameter(podcastId, "podcastId");
        this.id = id;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.audioUrl = audioUrl;
        this.localFilePath = localFilePath;
        this.pubDate = pubDate;
        this.durationMins = durationMins;
        this.podcastId = podcastId;
        this.podcastTitle = podcastTitle;
        this.downloadedAtMs = downloadedAtMs;
        this.fileSizeBytes = fileSizeBytes;
        this.isAutoDownloaded = isAutoDownloaded;
    }

    /**
     * Returns a copy of entry that differs only in localFilePath. Each carried field is checked
     * again, and newLocalPath is checked as well. So unlike the constructor, this path refuses a
     * null local path and throws instead.
     */
    public static DownloadedEpisode withLocalFilePath(DownloadedEpisode entry, String newLocalPath) {

        String podcastTitle = entry.podcastTitle;
        String id = entry.id;
        Intrinsics.checkNotNullParameter(id, "id");
        String title = entry.title;
        Intrinsics.checkNotNullParameter(title, "title");
        String description = entry.description;
        Intrinsics.checkNotNullParameter(description, "description");
        String imageUrl = entry.imageUrl;
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        String audioUrl = entry.audioUrl;
        Intrinsics.checkNotNullParameter(audioUrl, "audioUrl");
        Intrinsics.checkNotNullParameter(newLocalPath, "localFilePath");
        String pubDate = entry.pubDate;
        Intrinsics.checkNotNullParameter(pubDate, "pubDate");
        String podcastId = entry.podcastId;
        Intrinsics.checkNotNullParameter(podcastId, "podcastId");
        return new DownloadedEpisode(id, title, description, imageUrl, audioUrl, newLocalPath, pubDate,
                entry.durationMins, podcastId, podcastTitle, entry.downloadedAtMs, entry.fileSizeBytes, entry.isAutoDownloaded);
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getPubDate() {
        return this.pubDate;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Compares fields in declaration order and stops at the first difference. Intrinsics.areEqual
     * covers the two nullable strings.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DownloadedEpisode)) return false;
        DownloadedEpisode that = (DownloadedEpisode) other;
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.title, that.title)) return false;
        if (!Intrinsics.areEqual(this.description, that.description)) return false;
        if (!Intrinsics.areEqual(this.imageUrl, that.imageUrl)) return false;
        if (!Intrinsics.areEqual(this.audioUrl, that.audioUrl)) return false;
        if (!Intrinsics.areEqual(this.localFilePath, that.localFilePath)) return false;
        if (!Intrinsics.areEqual(this.pubDate, that.pubDate)) return false;
        if (this.durationMins != that.durationMins) return false;
        if (!Intrinsics.areEqual(this.podcastId, that.podcastId)) return false;
        if (!Intrinsics.areEqual(this.podcastTitle, that.podcastTitle)) return false;
        if (this.downloadedAtMs != that.downloadedAtMs) return false;
        if (this.fileSizeBytes != that.fileSizeBytes) return false;
        if (this.isAutoDownloaded != that.isAutoDownloaded) return false;
        return true;
    }

    public final int hashCode() {
        // Starts from id's hash times 31. For int fields the value is added and the sum multiplied
        // by 31, as shown for durationMins below.
        int hash = this.id.hashCode() * 31;
        hash = app.work.Logger.combineHash(hash, 31, this.title);
        hash = app.work.Logger.combineHash(hash, 31, this.description);
        hash = app.work.Logger.combineHash(hash, 31, this.imageUrl);
        hash = app.work.Logger.combineHash(hash, 31, this.audioUrl);
        hash = app.work.Logger.combineHash(hash, 31, this.localFilePath);
        hash = app.work.Logger.combineHash(hash, 31, this.pubDate);
        hash = (hash + this.durationMins) * 31;
        hash = app.work.Logger.combineHash(hash, 31, this.podcastId);
        hash = app.work.Logger.combineHash(hash, 31, this.podcastTitle);
        long downloaded = this.downloadedAtMs;
        // Folds the 64-bit time to 32 bits by XOR of its high and low halves, the same mix
        // Long.hashCode uses. For example, 0x100000001 gives 0x100000000, which casts to 0.
        hash += (int) (downloaded ^ (downloaded >>> 32));
        hash *= 31;
        long size = this.fileSizeBytes;
        hash += (int) (size ^ (size >>> 32));
        hash *= 31;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        return hash + (this.isAutoDownloaded ? 1231 : 1237);
    }

    public final String toString() {
        // Prints every field, including the full description, under the label Entry.
        return "Entry(id=" + this.id + ", title=" + this.title + ", description=" + this.description
                + ", imageUrl=" + this.imageUrl + ", audioUrl=" + this.audioUrl + ", localFilePath="
                + this.localFilePath + ", pubDate=" + this.pubDate + ", durationMins=" + this.durationMins
                + ", podcastId=" + this.podcastId + ", podcastTitle=" + this.podcastTitle + ", downloadedAtMs="
                + this.downloadedAtMs + ", fileSizeBytes=" + this.fileSizeBytes + ", isAutoDownloaded=" + this.isAutoDownloaded + ")";
    }
}
