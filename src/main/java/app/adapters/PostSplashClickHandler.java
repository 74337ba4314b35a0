/*
 * Handles the two buttons on PostSplashActivity. Mode 0 opens the login screen and closes this
 * one, and any other mode opens a support chat with a prefilled message.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import app.support.SupportHelper;

import com.mibeno.app.activity.LoginActivity;
import com.mibeno.app.activity.PostSplashActivity;

/**
 * Click handler for {@link PostSplashActivity}: mode 0 opens the login screen, other modes contact support.
 */
public final class PostSplashClickHandler implements View.OnClickListener {

    public final int mode;
    public final PostSplashActivity activity;

    public PostSplashClickHandler(PostSplashActivity what, int bracket) {
        mode = bracket;
        activity = what;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
            {
                activity.startActivity(new Intent(activity, LoginActivity.class));

                // Finishing after the start removes this screen from the back stack, so Back from
                // login does not return here.
                activity.finish();

                return;
            }
            default:
            {
                // The greeting is fixed text, with \n splitting it into two lines.
                SupportHelper.openChat(activity, "Hi FF PRO Support\nI need help creating my account.");

                return;
            }
        }

    }
}
