/*
 * Click listener that closes the AlertDialog it was built with. The index stored at construction
 * selects a switch case, but every case, including the default, only dismisses the dialog, so any
 * index behaves the same.
 */
package app.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final int index;
    public final AlertDialog dialog;

    /**
     * The dialog must be non-null, because onClick calls dismiss on it without a check.
     */
    public DismissClickListener(AlertDialog alertDialog, int i) {
        index = i;
        dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        // Each play screen passes its own index; all of them just close the dialog
        switch (index) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            case 3:
                dialog.dismiss();
                return;
            case 4:
                dialog.dismiss();
                return;
            case 5:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
