/*
 * Keeps the link URI and extras in fields and applies them only when a() builds. p and q must be
 * set before a() is called, and each call builds a new content info from the current values.
 */
package O;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/** ContentInfoCompat's builder before API 31: p the clip, q the source. */
public final class d_2 implements c_2 {
    public ClipData p;
    public int q;
    private Uri linkUri;
    private Bundle extras;

    @Override
    public void h(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void f(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public f_2 a() {
        return new f_2(new ContentInfoCompat.Builder(p, q).setLinkUri(linkUri).setExtras(extras).build());
    }
}
