/*
 * Routes a click on a saved-search row to one of the adapter's callbacks for that row's
 * SavedSearch. The kind fixed at construction picks the callback: 0 goes to onSearchClick, 1 to
 * onToggleNotifications, 2 to onEditClick, and any other value to onDeleteClick.
 */
package app.podcast;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Only 0, 1 and 2 have their own branch, so any other kind, negative ones included, ends in
     * the delete callback.
     */
    public final int kind;
    public final SavedSearchAdapter owner;
    public final SavedSearch item;

    public ActionClickListener2(SavedSearchAdapter owner, SavedSearch item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SavedSearchAdapter owner0 = this.owner;
                Intrinsics.checkNotNullParameter(owner0, "this$0");
                SavedSearch item0 = this.item;
                owner0.onSearchClick.b(item0);
                return;
            case 1:
                SavedSearchAdapter owner1 = this.owner;
                Intrinsics.checkNotNullParameter(owner1, "this$0");
                SavedSearch item1 = this.item;
                // Sends the opposite of the item's current flag, so a row with notifications
                // enabled (true) passes false.
                owner1.onToggleNotifications.i(item1, !item1.notificationsEnabled);
                return;
            case 2:
                SavedSearchAdapter owner2 = this.owner;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                SavedSearch item2 = this.item;
                owner2.onEditClick.b(item2);
                return;
            default:
                SavedSearchAdapter owner3 = this.owner;
                Intrinsics.checkNotNullParameter(owner3, "this$0");
                SavedSearch item3 = this.item;
                owner3.onDeleteClick.b(item3);
                return;
        }
    }
}
