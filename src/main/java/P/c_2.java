package P;

import android.os.Bundle;

import app.podcast.Podcast;

/** BundleCompat: the typed "podcast" parcelable of a bundle (API 33+). */
public final class c_2 {
    private c_2() {
    }

    public static Object g(Bundle args) {
        return args.getParcelable("podcast", Podcast.class);
    }
}
