/*
 * Immutable podcast record that Android can pass in a Parcel and that compares, hashes and prints
 * by value over eight fields: id, title, description, RSS, HTML and image URLs, genres and typical
 * duration. The id, title and RSS URL are also copied into alias fields (id and key, title,
 * feedUrl) that equals, hashCode, toString and the parcel all leave out.
 */
package app.podcast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.work.Logger;

public final class Podcast implements Parcelable {

    /**
     * Android reads this static field to rebuild instances, so its reads must follow the exact
     * order in which writeToParcel writes.
     */
    public static final Creator<Podcast> CREATOR = new ParcelableCreator(1);
    public final String podcastDescription;
    public final String podcastId;
    public final String podcastTitle;
    public final String htmlUrl;
    public final int typicalDurationMins;
    public final String rssUrl;
    public final String imageUrl;
    /**
     * Typed Object, yet only a List can reach it through the constructor, which getGenres and
     * writeToParcel rely on when they cast.
     */
    public final Object genres;
    public final String id, title, feedUrl, key;

    /**
     * Every reference argument is checked and a null throws at once; typicalDurationMins is taken
     * as given, with no range check.
     */
    public Podcast(String id, String title, String description, String rssUrl, String htmlUrl, String imageUrl, List genres, int typicalDurationMins) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(rssUrl, "rssUrl");
        Intrinsics.checkNotNullParameter(htmlUrl, "htmlUrl");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(genres, "genres");
        this.podcastId = this.id = this.key = id;
        this.title = title;
        this.feedUrl = rssUrl;
        this.podcastTitle = title;
        this.podcastDescription = description;
        this.rssUrl = rssUrl;
        this.htmlUrl = htmlUrl;
        this.imageUrl = imageUrl;
        this.genres = genres;
        this.typicalDurationMins = typicalDurationMins;
    }

    @Override
    public final int describeContents() {
        // Zero says the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Podcast)) {
            return false;
        }
        Podcast podcast = (Podcast) other;
        if (!Intrinsics.areEqual(podcastId, podcast.podcastId)) {
            return false;
        }
        if (!Intrinsics.areEqual(podcastTitle, podcast.podcastTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(podcastDescription, podcast.podcastDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual(rssUrl, podcast.rssUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(htmlUrl, podcast.htmlUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(imageUrl, podcast.imageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(genres, podcast.genres)) {
            return false;
        }
        // The alias fields are not compared; the constructor fills them from the same arguments as
        // the compared fields, and all are final.
        return typicalDurationMins == podcast.typicalDurationMins;
    }

    @Override
    public final int hashCode() {
        // Folds the six strings in field order, passing 31 to Logger.combineHash at each step,
        // then adds the genres' hash, multiplies by 31 and adds the duration; it reads the same
        // fields as equals.
        return (genres.hashCode() + Logger.combineHash(Logger.combineHash(Logger.combineHash(Logger.combineHash(Logger.combineHash(podcastId.hashCode() * 31, 31, podcastTitle), 31, podcastDescription), 31, rssUrl), 31, htmlUrl), 31, imageUrl)) * 31 + typicalDurationMins;
    }

    @Override
    public final String toString() {
        String str = podcastId;
        String str2 = podcastTitle;
        String str3 = podcastDescription;
        String str4 = rssUrl;
        String str5 = htmlUrl;
        String str6 = imageUrl;
        Object list = genres;
        int i4 = typicalDurationMins;
        StringBuilder sb = new StringBuilder("Podcast(id=");
        sb.append(str);
        sb.append(", title=");
        sb.append(str2);
        sb.append(", description=");
        sb.append(str3);
        sb.append(", rssUrl=");
        sb.append(str4);
        sb.append(", htmlUrl=");
        sb.append(str5);
        sb.append(", imageUrl=");
        sb.append(str6);
        sb.append(", genres=");
        sb.append(list);
        sb.append(", typicalDurationMins=");
        return k0.b_2.k(sb, i4, ")");
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(podcastId);
        out.writeString(podcastTitle);
        out.writeString(podcastDescription);
        out.writeString(rssUrl);
        out.writeString(htmlUrl);
        out.writeString(imageUrl);
        // Genres go out as a string list between the image URL and the duration; a reader that
        // skips or reorders one field misaligns every later one.
        out.writeStringList((List) genres);
        out.writeInt(typicalDurationMins);
    }

    public final List getGenres() {
        return (List) this.genres;
    }

    public final String getPodcastId() {
        return this.podcastId;
    }
}
