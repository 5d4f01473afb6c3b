/*
 * The default onActivityResult forwards to onResult, so implementations write only onResult and
 * still work as an ActivityResultCallback.
 */
package callbacks;

import androidx.activity.result.ActivityResultCallback;

/** ActivityResultCallback under a readable name: the result goes to onResult(). */
public interface ResultCallback extends ActivityResultCallback<Object> {
    void onResult(Object result);

    @Override
    default void onActivityResult(Object result) {
        onResult(result);
    }
}
