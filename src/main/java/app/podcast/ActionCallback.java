/*
 * Two-argument callback whose behaviour is chosen by kind. Kind 0 stores a saved search's
 * notification toggle and then refreshes the activity. Every other kind forwards a message and a
 * number to the status callback held in target.
 */
package app.podcast;

import com.ralbelix.bbcradioplayer.MainActivity;

import app.index.notify.StatusLambda;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ActionCallback extends Lambda implements E4.p_2 {
    public final int kind;
    public final Object target;

    public ActionCallback(int kind, Object target) {
        // Arity 2 tells the Kotlin Lambda base how many arguments this callback takes.
        super(2);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Here target must be a MainActivity, obj a SavedSearch and obj2 a Boolean, or the
                // casts throw ClassCastException.
                SavedSearch search = (SavedSearch) obj;
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                MainActivity activity = (MainActivity) this.target;
                DownloadRecorder.setSavedSearchNotificationsEnabled(activity, search.id, booleanValue);
                activity.refreshSavedSearches();
                return Unit.INSTANCE;
            case 1:
                String message = (String) obj;
                int intValue = ((Number) obj2).intValue();
                ((StatusLambda) this.target).invoke(message, Integer.valueOf(intValue), Boolean.FALSE);
                return Unit.INSTANCE;
            // Any kind other than 0 and 1 takes this path, which does the same as case 1: the
            // third argument is always false.
            default:
                String message2 = (String) obj;
                int intValue2 = ((Number) obj2).intValue();
                ((StatusLambda) this.target).invoke(message2, Integer.valueOf(intValue2), Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
