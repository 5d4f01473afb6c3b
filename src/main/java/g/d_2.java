/*
 * Plain holder of alert dialog settings that its callers fill in directly; k starts true and every
 * other field starts null.
 */
package g;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;

/** The parameters an alert dialog is built from: title, message, view, list and cancelable. */
public class d_2 {
    public CharSequence d;
    public CharSequence f;
    public boolean k = true;
    public CharSequence[] m;
    public ListAdapter n;
    public DialogInterface.OnClickListener o;
    public View p;
}
