package h0;

import androidx.media3.common.MediaItem;

/** Media3 MediaItem factory under its short name. */
public final class x_2 {
    private x_2() {
    }

    public static MediaItem a(String uri) {
        return MediaItem.fromUri(uri);
    }
}
