/*
 * Draws a two-letter badge for a station onto a square bitmap, taking the name from StationCatalog
 * or, when no station is found, from the id itself.
 */
package app.podcast;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/** Station artwork drawn from the station's name: a letter badge in a colour of its own. */
public final class ArtworkUtil {
    public static final ArtworkUtil INSTANCE = new ArtworkUtil();

    private ArtworkUtil() {
    }

    public static LetterBadgeDrawable createBadge(String id) {
        RadioStation station = StationCatalog.findStation(id);
        String name = station != null ? station.name : id;
        StringBuilder label = new StringBuilder();
        // Takes up to two initials: "Jazz Night Live" gives "JN", and a blank name gives an empty
        // label.
        for (String word : name.trim().split("\\s+")) {
            if (!word.isEmpty() && label.length() < 2) label.append(word.charAt(0));
        }
        // The low 16 bits of the hash are scaled onto 0..360, so 0x8000 gives a hue of 180;
        // String.hashCode is fixed, so a given name always gets the same colours.
        float hue = (name.hashCode() & 0xffff) * 360f / 0x10000;
        int background = Color.HSVToColor(new float[]{hue, 0.6f, 0.35f});
        int circle = Color.HSVToColor(new float[]{hue, 0.5f, 0.8f});
        return new LetterBadgeDrawable(background, circle, Color.WHITE, label.toString(), null);
    }

    public final Bitmap loadStationArtwork(String id, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        LetterBadgeDrawable badge = createBadge(id);
        badge.setBounds(0, 0, size, size);
        badge.draw(new Canvas(bitmap));
        return bitmap;
    }
}
