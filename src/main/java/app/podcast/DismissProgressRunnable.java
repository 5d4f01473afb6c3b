/*
 * Runnable that dismisses the given ProgressDialog; mode 0 and every other mode take the same
 * path, checking that the dialog is non-null and then calling dismiss.
 */
package app.podcast;

import android.app.ProgressDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DismissProgressRunnable implements Runnable {
  public final int mode;
  public final ProgressDialog dialog;

  public DismissProgressRunnable(ProgressDialog progressDialog, int i) {
    this.mode = i;
    this.dialog = progressDialog;
  }

  public final void run() {
    switch (this.mode) {
      case 0: {
        ProgressDialog progressDialog = this.dialog;
        // A null dialog throws here from Intrinsics rather than at dismiss.
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        progressDialog.dismiss();
        return;
      }
      default: {
        ProgressDialog progressDialog = this.dialog;
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        progressDialog.dismiss();
        return;
      }
    }
  }
}
