package app.podcast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Reads the app's parcelled values back: kind 0 an Episode, kind 1 a Podcast. */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        if (kind == 0) {
            return new Episode(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt(), in.readString());
        }
        String id = in.readString();
        String title = in.readString();
        String description = in.readString();
        String rssUrl = in.readString();
        String htmlUrl = in.readString();
        String imageUrl = in.readString();
        ArrayList<String> genres = in.createStringArrayList();
        return new Podcast(id, title, description, rssUrl, htmlUrl, imageUrl, genres, in.readInt());
    }

    @Override
    public final Object[] newArray(int size) {
        return kind == 0 ? new Episode[size] : new Podcast[size];
    }
}
