/*
 * Wraps either content an IME committed or a ContentInfoCompat builder made from a clip and a
 * source. On the clip path, h and f set the link URI and extras on the builder, and a() builds the
 * content info.
 */
package A2;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/**
 * InputContentInfoCompat (o its content) and, made from a clip and a source, ContentInfoCompat's
 * builder on API 31+.
 */
public final class i_2 implements O.c_2 {
    public final Q.g_2 o;
    private final ContentInfoCompat.Builder builder;

    /**
     * Keeps the content in o and leaves builder null, so h, f and a apply only to instances made
     * from a clip.
     */
    public i_2(Q.g_2 content) {
        this.o = content;
        this.builder = null;
    }

    public i_2(ClipData clip, int source) {
        this.o = null;
        this.builder = new ContentInfoCompat.Builder(clip, source);
    }

    @Override
    public void h(Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    @Override
    public void f(Bundle extras) {
        builder.setExtras(extras);
    }

    @Override
    public O.f_2 a() {
        return new O.f_2(builder.build());
    }
}
