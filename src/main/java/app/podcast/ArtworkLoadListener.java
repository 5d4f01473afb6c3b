/*
 * Reacts to a finished artwork image load for a media item shown in the main activity's mini
 * player. When the loaded drawable is a bitmap that MainActivity.isPlaceholderArtwork flags for
 * the activity, the mini player artwork is replaced with a badge built from the item's id, and a
 * returns true. In every other case a returns false and the view is left alone. Failures passed to
 * g are never reported as handled. The type value fixed at construction picks the switch branch.
 */
package app.podcast;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ralbelix.bbcradioplayer.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ArtworkLoadListener implements m2.f_2 {
    private final int type;
    private final MainActivity activity;
    private final MediaItem item;

    public ArtworkLoadListener(MainActivity activity, MediaItem item, int type) {
        this.type = type;
        this.activity = activity;
        this.item = item;
    }

    /**
     * Returns true only when the badge was applied. A resource that is not a BitmapDrawable, or a
     * bitmap that is not flagged as placeholder, leaves the view untouched and gives false.
     */
    @Override
    public final boolean a(Object resource) {
        boolean handled = false;
        MediaItem item = this.item;
        MainActivity activity = this.activity;
        switch (this.type) {
            case 0: {
                // The cast requires resource to be a Drawable, and any other object throws
                // ClassCastException. A null passes the cast, fails the instanceof test and gives
                // false.
                Drawable drawable = (Drawable) resource;
                if (drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    // Placeholder artwork is replaced with the item's fallback drawable
                    if (MainActivity.isPlaceholderArtwork(activity, bitmap)) {
                        ImageView miniPlayerArtwork = activity.miniPlayerArtwork;
                        // miniPlayerArtwork is a late-initialised activity view, so reaching this
                        // point before it is set throws rather than skipping the badge.
                        if (miniPlayerArtwork == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("miniPlayerArtwork");
                            throw null;
                        }
                        miniPlayerArtwork.setImageDrawable(ArtworkUtil.createBadge(item.id));
                        handled = true;
                    }
                }
                return handled;
            }
            default: {
                Drawable drawable = (Drawable) resource;
                if (drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    if (MainActivity.isPlaceholderArtwork(activity, bitmap)) {
                        ImageView miniPlayerArtwork = activity.miniPlayerArtwork;
                        if (miniPlayerArtwork == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("miniPlayerArtwork");
                            throw null;
                        }
                        miniPlayerArtwork.setImageDrawable(ArtworkUtil.createBadge(item.id));
                        handled = true;
                    }
                }
                return handled;
            }
        }
    }

    /**
     * Returns false whatever the type.
     */
    @Override
    public final boolean g(X1.w_2 exception) {
        switch (this.type) {
            case 0:
                return false;
            default:
                return false;
        }
    }
}
