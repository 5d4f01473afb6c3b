/*
 * Callback interface that receives the loaded typeface once font retrieval finishes.
 */
package fonts;

import android.graphics.Typeface;

/**
 * Given a font once it is retrieved.
 */
public interface FontCallback {
    void onFontRetrieved(Typeface typeface);
}
