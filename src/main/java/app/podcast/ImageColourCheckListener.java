/*
 * Decides whether a loaded image is a blank placeholder and, if so, shows a fallback drawable in
 * its place. The a method accepts only BitmapDrawable results. A 1x1 bitmap, or a bitmap at least
 * 10 pixels each way whose five sampled pixels are nearly the same grey, is swapped for the
 * fallback on the holder's image view, and a then returns true. Every other case returns false,
 * and g always returns false.
 */
package app.podcast;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ImageColourCheckListener implements m2.f_2 {
    public final EpisodeViewHolder4 view;
    public final LetterBadgeDrawable drawable;
    public final EpisodeAdapter owner;

    public ImageColourCheckListener(EpisodeAdapter episodeAdapter, EpisodeViewHolder4 episodeViewHolder4, LetterBadgeDrawable fallbackDrawable) {
        this.owner = episodeAdapter;
        this.view = episodeViewHolder4;
        this.drawable = fallbackDrawable;
    }

    @Override // m2.f_2
    public final boolean a(Object obj) {
        boolean z;
        Drawable drawable = (Drawable) obj;
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            Intrinsics.checkNotNullExpressionValue(bitmap, "getBitmap(...)");
            this.owner.getClass();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // A single-pixel bitmap counts as blank at once; bitmaps under 10 pixels on either
            // side return false without sampling.
            if (width == 1 && height == 1) {
                z = true;
            } else if (width < 10 || height < 10) {
                return false;
            } else {
                // Samples sit 5 pixels in from each corner, plus one at the centre; a width and
                // height of at least 10 keep them inside the bitmap.
                int pixel = bitmap.getPixel(5, 5);
                int pixel2 = bitmap.getPixel(width - 5, 5);
                int pixel3 = bitmap.getPixel(5, height - 5);
                int pixel4 = bitmap.getPixel(width - 5, height - 5);
                int pixel5 = bitmap.getPixel(width / 2, height / 2);
                List pixels = CollectionsKt.listOf(new Integer[]{Integer.valueOf(pixel), Integer.valueOf(pixel2), Integer.valueOf(pixel3), Integer.valueOf(pixel4), Integer.valueOf(pixel5)});
                int intValue = ((Number) pixels.get(0)).intValue();
                int i = (intValue >> 16) & 255;
                int i2 = (intValue >> 8) & 255;
                int i3 = intValue & 255;
                Iterator it = pixels.iterator();
                while (it.hasNext()) {
                    int intValue2 = ((Number) it.next()).intValue();
                    // Alpha is ignored. Each sample's summed red, green and blue difference from
                    // the first must stay under 30. For example, 128,128,128 against 138,128,128
                    // gives 10 and passes, while against 128,150,138 it gives 32 and fails.
                    if (Math.abs(((intValue2 >> 16) & 255) - i) + Math.abs(((intValue2 >> 8) & 255) - i2) + Math.abs((intValue2 & 255) - i3) >= 30) {
                        return false;
                    }
                }
                z = true;
                // The first sample must also be near grey: a channel spread of 20 or more, as in
                // 150,128,128 (spread 22), returns false.
                if (Math.max(Math.abs(i - i2), Math.max(Math.abs(i - i3), Math.abs(i2 - i3))) >= 20) {
                    return false;
                }
            }
            this.view.imageView.setImageDrawable(this.drawable);
            return z;
        }
        return false;
    }

    @Override // m2.f_2
    public final boolean g(X1.w_2 error) {
        return false;
    }
}
