/*
 * Reduces ActivityResultCallback to one method c, and the default onActivityResult forwards each
 * result unchanged.
 */
package d;

import androidx.activity.result.ActivityResultCallback;

/** ActivityResultCallback whose result goes to c(). */
public interface b_2 extends ActivityResultCallback<Object> {
    void c(Object result);

    @Override
    default void onActivityResult(Object result) {
        c(result);
    }
}
