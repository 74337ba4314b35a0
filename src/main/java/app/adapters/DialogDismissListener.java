/*
 * Click listener bound to one Dialog that dismisses it when clicked. Every kind value, including
 * unlisted ones, takes the same dismiss path, so kind does not change the outcome.
 */
package app.adapters;

import android.app.Dialog;
import android.view.View;

/** Click listener that dismisses a Dialog. */
public final class DialogDismissListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Dialog d = dialog;
        switch (kind) {
            case 0:
                d.dismiss();
                return;
            case 1:
                d.dismiss();
                return;
            case 2:
                d.dismiss();
                return;
            case 3:
                d.dismiss();
                return;
            case 4:
                d.dismiss();
                return;
            default:
                d.dismiss();
                return;
        }
    }
}
