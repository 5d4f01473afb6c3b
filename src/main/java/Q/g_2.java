/*
 * Wraps an InputContentInfoCompat and forwards each call to it. Call b() before reading the
 * content URI so that read access is granted; the URIs and the description come straight from the
 * wrapped info.
 */
package Q;

import android.content.ClipDescription;
import android.net.Uri;

import androidx.core.view.inputmethod.InputContentInfoCompat;

/** Content an IME commits: b() asks for read permission, i() the platform object, h/k/g description, content and link URIs. */
public final class g_2 {
    public final InputContentInfoCompat info;

    public g_2(InputContentInfoCompat info) {
        this.info = info;
    }

    public void b() {
        info.requestPermission();
    }

    public Object i() {
        return info.unwrap();
    }

    public ClipDescription h() {
        return info.getDescription();
    }

    public Uri k() {
        return info.getContentUri();
    }

    public Uri g() {
        return info.getLinkUri();
    }
}
