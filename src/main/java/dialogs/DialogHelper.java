package dialogs;

import android.content.Context;

import com.mibeno.app.ui.BrandAlert;

/**
 * The app's message dialog: a {@link BrandAlert} with an OK button and, when a negative action is
 * set, a Cancel button. The actions run after their button closes the dialog; onDismiss runs
 * after either button.
 */
public final class DialogHelper {
    public Runnable positiveAction;
    public Runnable negativeAction;
    public Runnable onDismiss;

    private final BrandAlert alert;

    private DialogHelper(BrandAlert alert) {
        this.alert = alert;
    }

    public static DialogHelper success(Context context, String title, String message) {
        return new DialogHelper(BrandAlert.success(context, title, message));
    }

    public static DialogHelper error(Context context, String title, String message) {
        return new DialogHelper(BrandAlert.error(context, title, message));
    }

    public static DialogHelper info(Context context, String title, String message) {
        return new DialogHelper(BrandAlert.info(context, title, message));
    }

    public static DialogHelper warning(Context context, String title, String message) {
        return new DialogHelper(BrandAlert.warning(context, title, message));
    }

    public void setPositiveText(String label) {
        alert.okLabel(label);
    }

    public void setNegativeText(String label) {
        alert.cancelLabel(label);
    }

    public void show() {
        alert.onOk(() -> finish(positiveAction));
        if (negativeAction != null) {
            alert.onCancel(() -> finish(negativeAction));
        }
        alert.show();
    }

    private void finish(Runnable action) {
        if (action != null) action.run();
        if (onDismiss != null) onDismiss.run();
    }
}
