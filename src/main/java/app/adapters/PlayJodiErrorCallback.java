package app.adapters;

import com.mibeno.app.activity.PlayJodiActivity;

import app.dispatch.LoadingDialog;
import dialogs.DialogHelper;

/**
 * Error handler for PlayJodiActivity requests. Both branches behave the same, so mode does not
 * alter the outcome.
 */
public final class PlayJodiErrorCallback implements v0.l_2 {
    public final int mode;
    public final PlayJodiActivity activity;
    public final LoadingDialog loader;

    public PlayJodiErrorCallback(PlayJodiActivity activity, LoadingDialog loader, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public final void i(v0.o error) {
        switch (mode) {
            case 0: {
                PlayJodiActivity a = this.activity;
                LoadingDialog loader = this.loader;
                // The loader is closed before any dialog is shown.
                loader.close();
                // v0.g errors get the No Internet warning. Other errors show their message, or
                // "Please try again." when the message is null.
                if (error instanceof v0.g) {
                    DialogHelper.warning(a, "No Internet", "Please check your internet connection and try again.").display();
                } else {
                    DialogHelper.error(a, "Request Failed", error.getMessage() != null ? error.getMessage() : "Please try again.").display();
                }
                break;
            }
            default: {
                PlayJodiActivity a = this.activity;
                LoadingDialog loader = this.loader;
                loader.close();
                if (error instanceof v0.g) {
                    DialogHelper.warning(a, "No Internet", "Please check your internet connection and try again.").display();
                } else {
                    DialogHelper.error(a, "Request Failed", error.getMessage() != null ? error.getMessage() : "Please try again.").display();
                }
                break;
            }
        }
    }
}
