/*
 * Click handler that only dismisses the dialog given at construction, whichever view was clicked.
 */
package handlers;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public DismissDialogListener(Dialog dialogRef) {
        dialog = dialogRef;
    }
}
