/*
 * Image-load listener for a station's artwork in NowPlayingActivity. When a bitmap drawable
 * arrives, the activity's isUnusableArtwork test decides its fate: an unusable bitmap makes the
 * activity load fallback artwork for the station's id and the listener returns true, while a
 * usable one goes to onArtworkLoaded and the listener returns false. A failed load always switches
 * to the fallback and returns true. The mode only picks between branches whose code is the same.
 */
package app.podcast;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.ralbelix.bbcradioplayer.NowPlayingActivity;

import checks.NullChecks;
import imageerrors.ImageLoadException;
import imageload.ImageLoadListener;

public final class NowPlayingCallbacks implements ImageLoadListener {
    /**
     * Only 0 is told apart from other values, and both branches do the same work.
     */
    public final int mode;
    public final NowPlayingActivity activity;
    public final RadioStation data;

    public NowPlayingCallbacks(NowPlayingActivity activity, RadioStation data, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final boolean onResourceReady(Object obj) {
        switch (this.mode) {
            case 0: {
                Drawable resource = (Drawable) obj;
                // A drawable that is not a BitmapDrawable is left alone, and false is returned
                // without loading the fallback.
                if (resource instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                    NowPlayingActivity nowPlayingActivity = this.activity;
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    NullChecks.checkValueNotNull(bitmap, "getBitmap(...)");
                    if (NowPlayingActivity.isUnusableArtwork(nowPlayingActivity, bitmap)) {
                        nowPlayingActivity.loadFallbackArtwork(this.data.id);
                        return true;
                    } else {
                        // The bitmap is read again from the drawable and null-checked before it is
                        // handed to the activity.
                        Bitmap bitmap2 = bitmapDrawable.getBitmap();
                        NullChecks.checkValueNotNull(bitmap2, "getBitmap(...)");
                        NowPlayingActivity.onArtworkLoaded(nowPlayingActivity, bitmap2);
                    }
                }
                return false;
            }
            default: {
                Drawable resource2 = (Drawable) obj;
                if (resource2 instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable2 = (BitmapDrawable) resource2;
                    NowPlayingActivity nowPlayingActivity2 = this.activity;
                    Bitmap bitmap3 = bitmapDrawable2.getBitmap();
                    NullChecks.checkValueNotNull(bitmap3, "getBitmap(...)");
                    if (NowPlayingActivity.isUnusableArtwork(nowPlayingActivity2, bitmap3)) {
                        nowPlayingActivity2.loadFallbackArtwork(this.data.id);
                        return true;
                    } else {
                        Bitmap bitmap4 = bitmapDrawable2.getBitmap();
                        NullChecks.checkValueNotNull(bitmap4, "getBitmap(...)");
                        NowPlayingActivity.onArtworkLoaded(nowPlayingActivity2, bitmap4);
                    }
                }
                return false;
            }
        }
    }

    @Override
    public final boolean onLoadFailed(ImageLoadException exception) {
        NowPlayingActivity nowPlayingActivity = this.activity;
        RadioStation analyticsInfo = this.data;
        switch (this.mode) {
            case 0: {
                nowPlayingActivity.loadFallbackArtwork(analyticsInfo.id);
                return true;
            }
            default: {
                nowPlayingActivity.loadFallbackArtwork(analyticsInfo.id);
                return true;
            }
        }
    }
}
