package app.adapters;

import com.mibeno.app.activity.PlayActivity;

import app.dispatch.LoadingDialog;
import dialogs.DialogHelper;

/**
 * Error handler for PlayActivity requests. Both switch branches are identical, so mode does not
 * change the outcome.
 */
public final class PlayErrorCallback implements v0.l_2 {
    public final int mode;
    public final PlayActivity activity;
    public final LoadingDialog loader;

    public PlayErrorCallback(PlayActivity activity, LoadingDialog loader, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public final void i(v0.o error) {
        switch (mode) {
            case 0: {
                PlayActivity a = this.activity;
                LoadingDialog loader = this.loader;
                // The loader is closed first on every error, before any dialog appears.
                loader.close();
                // v0.g errors get the No Internet warning. Any other error shows its message, or
                // "Please try again." when that is null.
                if (error instanceof v0.g) {
                    DialogHelper.warning(a, "No Internet", "Please check your internet connection and try again.").display();
                } else {
                    DialogHelper.error(a, "Request Failed", error.getMessage() != null ? error.getMessage() : "Please try again.").display();
                }
                break;
            }
            default: {
                PlayActivity a = this.activity;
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
