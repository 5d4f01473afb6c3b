/*
 * Draws a badge over its bounds: a background fill, a centred circle, and the label uppercased and
 * shrunk to fit across the circle. When the subtitle is non-blank after trimming, a small dark
 * circle with the subtitle in white is added toward the upper right. Every size derives from the
 * smaller side of the bounds, so the badge scales to any size. setAlpha and setColorFilter apply
 * to all five paints.
 */
package app.podcast;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import java.util.Locale;
import kotlin.text.StringsKt;

public final class LetterBadgeDrawable extends Drawable {
    public final Paint backgroundPaint;
    public final Paint circlePaint;
    public final String label;
    public final Paint letterPaint;
    public final String subtitle;
    public final Paint subtitleBackgroundPaint;
    public final Paint subtitlePaint;

    public LetterBadgeDrawable(int backgroundColor, int circleColor, int letterColor, String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "label");
        this.label = str;
        this.subtitle = str2;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, and style 1 in Typeface.create is BOLD.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        this.backgroundPaint = paint;
        Paint paint2 = new Paint(1);
        paint2.setStyle(Paint.Style.FILL);
        paint2.setColor(circleColor);
        this.circlePaint = paint2;
        Paint paint3 = new Paint(1);
        paint3.setStyle(Paint.Style.FILL);
        paint3.setColor(letterColor);
        paint3.setTextAlign(Paint.Align.CENTER);
        paint3.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, 1));
        this.letterPaint = paint3;
        Paint paint4 = new Paint(1);
        paint4.setStyle(Paint.Style.FILL);
        paint4.setColor(Color.parseColor("#111111"));
        this.subtitleBackgroundPaint = paint4;
        Paint paint5 = new Paint(1);
        paint5.setStyle(Paint.Style.FILL);
        // −1 as an ARGB int is opaque white.
        paint5.setColor(-1);
        paint5.setTextAlign(Paint.Align.CENTER);
        paint5.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, 1));
        this.subtitlePaint = paint5;
    }

    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Rect bounds = getBounds();
        Intrinsics.checkNotNullExpressionValue(bounds, "getBounds(...)");
        float width = (float) bounds.width();
        float height = (float) bounds.height();
        canvas.drawRect(bounds, this.backgroundPaint);
        float f2 = width / 2.0f;
        float f3 = height / 2.0f;
        // The circle radius is 41% of the smaller side, so 600 × 600 bounds give 246.
        float min = Math.min(width, height) * 0.41f;
        canvas.drawCircle(f2, f3, min, this.circlePaint);
        String upperCase = this.label.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        // Text size starts at 1.58 × radius (about 388.7 for radius 246). If the measured width
        // exceeds 1.72 × radius (about 423.1), the size is scaled by limit over width: a label
        // measuring 500 is shrunk by 423.1 / 500.
        float f4 = min * 1.58f;
        Paint paint = this.letterPaint;
        paint.setTextSize(f4);
        float f5 = min * 1.72f;
        float measureText = paint.measureText(upperCase);
        if (measureText > f5 && measureText > 0.0f) {
            paint.setTextSize((f5 / measureText) * f4);
        }
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Because ascent is negative, subtracting half of ascent + descent shifts the baseline
        // down so the glyphs are centred vertically on the circle centre.
        canvas.drawText(upperCase, f2, f3 - ((fontMetrics.ascent + fontMetrics.descent) / 2.0f), paint);
        String subtitle = this.subtitle;
        // A null subtitle becomes "", so a null, empty or whitespace-only subtitle draws no second
        // circle.
        String trimmed = subtitle != null ? StringsKt.trim(subtitle).toString() : null;
        if (trimmed == null) {
            trimmed = "";
        }
        if (trimmed.length() > 0) {
            // For 600 × 600, the small circle has radius 72, and its centre lies 0.78 × 246 ≈
            // 191.9 right of and above the main centre. The subtitle text is 1.4 × that radius,
            // with its baseline 0.33 × text size below the centre to roughly centre it; it is not
            // shrunk to fit.
            float min2 = Math.min(width, height) * 0.12f;
            float f6 = min * 0.78f;
            float f7 = f2 + f6;
            float f8 = f3 - f6;
            canvas.drawCircle(f7, f8, min2, this.subtitleBackgroundPaint);
            Paint paint2 = this.subtitlePaint;
            paint2.setTextSize(min2 * 1.4f);
            canvas.drawText(trimmed, f7, f8 + (paint2.getTextSize() * 0.33f), paint2);
        }
    }

    public final int getIntrinsicHeight() {
        return 600;
    }

    public final int getIntrinsicWidth() {
        return 600;
    }

    /**
     * −1 is PixelFormat.OPAQUE.
     */
    public final int getOpacity() {
        return -1;
    }

    public final void setAlpha(int i) {
        this.backgroundPaint.setAlpha(i);
        this.circlePaint.setAlpha(i);
        this.letterPaint.setAlpha(i);
        this.subtitleBackgroundPaint.setAlpha(i);
        this.subtitlePaint.setAlpha(i);
    }

    public final void setColorFilter(ColorFilter colorFilter) {
        this.backgroundPaint.setColorFilter(colorFilter);
        this.circlePaint.setColorFilter(colorFilter);
        this.letterPaint.setColorFilter(colorFilter);
        this.subtitleBackgroundPaint.setColorFilter(colorFilter);
        this.subtitlePaint.setColorFilter(colorFilter);
    }
}
