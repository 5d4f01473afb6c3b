/*
 * Handles the result of picking a document. caseId 0 starts a BackupRestoreTask on a new thread
 * for the chosen Uri. Any other caseId runs the restore flow: it requests persistent read access,
 * shows a blocking progress dialog, and starts a SmallTaskRunnable on a new thread with the Uri
 * and that dialog. A null Uri does nothing in either case.
 */
package app.podcast;

import android.app.Dialog;
import android.net.Uri;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ralbelix.bbcradioplayer.SettingsDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RestoreBackupListener implements d.b_2 {
    public final int caseId;
    public final SettingsDetailActivity activity;

    public RestoreBackupListener(SettingsDetailActivity settingsDetailActivity, int i) {
        this.caseId = i;
        this.activity = settingsDetailActivity;
    }

    @Override
    public final void c(Object obj) {
        switch (this.caseId) {
            case 0:
                Uri uri = (Uri) obj;
                SettingsDetailActivity settingsDetailActivity = this.activity;
                Intrinsics.checkNotNullParameter(settingsDetailActivity, "this$0");
                // A null Uri starts nothing, so no task runs without a document.
                if (uri != null) {
                    new Thread(new D0.BackupRestoreTask(19, settingsDetailActivity, uri)).start();
                    break;
                }
                break;
            default:
                Uri uri2 = (Uri) obj;
                SettingsDetailActivity settingsDetailActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(settingsDetailActivity2, "this$0");
                if (uri2 != null) {
                    try {
                        // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION. A failure is ignored so
                        // that the restore still proceeds with whatever access the picker granted.
                        settingsDetailActivity2.getContentResolver().takePersistableUriPermission(uri2, 1);
                    } catch (Exception unused) {
                    }
                    C0.k_2 alertDialogBuilder = new C0.k_2(settingsDetailActivity2);
                    g.d_2 alertParams = (g.d_2) alertDialogBuilder.p;
                    // The message strings, the progress indicator and k = false are stored in the
                    // builder's params before g() creates the dialog.
                    alertParams.d = "Restoring backup…";
                    alertParams.f = "Restoring your subscriptions and preferences. Please wait.";
                    CircularProgressIndicator circularProgressIndicator = new CircularProgressIndicator(settingsDetailActivity2, null);
                    circularProgressIndicator.setIndeterminate(true);
                    // This converts 16 dp to pixels. Example: density 2.0 gives 32 px on every
                    // side.
                    int padding = (int) (16 * circularProgressIndicator.getResources().getDisplayMetrics().density);
                    circularProgressIndicator.setPadding(padding, padding, padding, padding);
                    alertParams.p = circularProgressIndicator;
                    alertParams.k = false;
                    Dialog alertDialogCreate = alertDialogBuilder.g();
                    alertDialogCreate.show();
                    // The dialog is shown before the thread starts and is passed to the task, so
                    // the task receives the same instance that is on screen.
                    new Thread(new SmallTaskRunnable(settingsDetailActivity2, uri2, alertDialogCreate, 9)).start();
                    break;
                }
                break;
        }
    }
}
