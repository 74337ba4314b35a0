/*
 * Shows the main screen's lock notice as a non-cancellable dialog built from the lock-notice
 * layout. Its button routes to the add-fund screen through ClickAction type 0.
 */
package app.adapters;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.mibeno.app.R;
import com.mibeno.app.activity.MainActivity;

public final class MainDialogHelper {

    public final MainActivity activity;

    public MainDialogHelper(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void showMessage(MainActivity mainActivity, String str) {
        Dialog dialog = new Dialog(mainActivity);
        dialog.requestWindowFeature(1);
        // Back presses and outside taps cannot close it, so the button is the way out.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_lock_notice);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        TextView textView = dialog.findViewById(R.id.lock_message);
        // A blank message keeps the layout's default text, and a null message throws on trim.
        if (textView != null && !str.trim().isEmpty()) {
            textView.setText(str);
        }
        ((Button) dialog.findViewById(R.id.lock_button)).setOnClickListener(new ClickAction(this, dialog, 0));
        dialog.show();
    }
}
