/*
 * Wraps a branded loader so screens can label, show and close it. A second instance, built around
 * a screen and the display instance that owns the loader, becomes the callback that closes that
 * loader when a request or upload ends. Each callback method first dismisses the owner's loader,
 * then shows an error dialog or hands the parsed JSON reply to the screen that made the upload.
 * The display constructor keeps its style number in kind and sets no screen or owner; the callback
 * constructor sets no loader of its own, so the show and dismiss calls go through the owner.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.mibeno.app.R;
import com.mibeno.app.activity.KycVerificationActivity;
import com.mibeno.app.activity.ProfileActivity;
import com.mibeno.app.activity.SubmitProofActivity;
import com.mibeno.app.ui.BrandLoader;

import net.gotev.uploadservice.network.ServerResponse;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;

import org.json.JSONException;
import org.json.JSONObject;

import dialogs.DialogHelper;

/**
 * The app's loading dialog (a {@link BrandLoader}), and, built with an activity, a loader and a
 * kind, the listener that closes that loader when a request ends: kinds 8 (deposit history) and
 * 10 (notifications) handle request errors; kinds 9 (KYC documents), 11 (profile photo) and
 * 12 (deposit proof) handle the replies of multipart uploads.
 */
public final class LoadingDialog implements Response.ErrorListener, RequestObserverDelegate {
    /**
     * Set only by the display constructor; it is null in a callback instance.
     */
    private final BrandLoader loader;
    private final Activity activity;
    /**
     * The display instance whose loader a callback closes; null in a display instance.
     */
    private final LoadingDialog owner;
    /**
     * Holds the style number for a display instance (the add-money screen passes 15), or the
     * callback kind that picks the reply handler in onSuccess.
     */
    private final int kind;

    public LoadingDialog(Context context, int style) {
        this.loader = new BrandLoader(context);
        this.activity = null;
        this.owner = null;
        this.kind = style;
    }

    public LoadingDialog(Activity activity, LoadingDialog owner, int kind) {
        this.loader = null;
        this.activity = activity;
        this.owner = owner;
        this.kind = kind;
    }

    public void setMessage(String message) {
        loader.setMessage(message);
    }

    /** Back press and outside touches don't close the loader. */
    public void prepare() {
        loader.setCancelable(false);
    }

    public void show() {
        loader.show();
    }

    public void dismiss() {
        loader.dismiss();
    }

    public boolean isShowing() {
        return loader.isShowing();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The owner's loader is closed first, so the spinner is gone before any message dialog
        // appears; a NoConnectionError gets the connection warning, and any other error shows
        // Volley's message or a generic line when it has none.
        owner.dismiss();
        if (error instanceof NoConnectionError) {
            DialogHelper.warning(activity, "No Internet", "Please check your internet connection and try again.").show();
        } else {
            DialogHelper.error(activity, "Request Failed", error.getMessage() != null ? error.getMessage() : "Please try again.").show();
        }
    }

    @Override
    public void onSuccess(Context context, ServerResponse serverResponse) {
        owner.dismiss();
        JSONObject json;
        try {
            // The reply body must be a JSON object; if it is not, an error dialog is shown and no
            // screen handler runs.
            json = new JSONObject(serverResponse.getBodyString());
        } catch (JSONException e) {
            DialogHelper.error(activity, "Upload Failed", "The server sent an unreadable reply. Please try again.").show();
            return;
        }
        // Kinds 9 and 12 pass the parsed reply to the screen that made the upload; every other
        // kind is treated as the profile-photo upload.
        switch (kind) {
            case 9:
                ((KycVerificationActivity) activity).handleSubmitResponse(json);
                break;
            case 12:
                ((SubmitProofActivity) activity).handleSubmitResponse(json);
                break;
            default: {
                // 11: the profile photo; the reply carries the new photo's URL as "photo".
                ProfileActivity profile = (ProfileActivity) activity;
                String message = json.optString("response", "");
                // An empty or absent errorCode means success: the new URL is saved under "photo"
                // in loginPrefs, stored on the screen and loaded into its image with the user
                // placeholder, and the server's response text, when present, replaces the default
                // dialog text.
                if (json.optString("errorCode", "").isEmpty()) {
                    String photo = json.optString("photo", "");
                    SharedPreferences prefs = profile.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
                    prefs.edit().putString("photo", photo).apply();
                    profile.photoUrl = photo;
                    Glide.with(profile).load(photo).centerCrop().placeholder(R.drawable.user).into(profile.profileImage);
                    DialogHelper.success(profile, "Photo Updated", message.isEmpty() ? "Your profile photo has been saved." : message).show();
                } else {
                    DialogHelper.error(profile, "Upload Failed", message.isEmpty() ? "Please try again." : message).show();
                }
                break;
            }
        }
    }

    @Override
    public void onError(Context context, Throwable exception) {
        // Reached when the upload fails without a server answer; the exception message is shown,
        // or a generic line when it is null.
        owner.dismiss();
        DialogHelper.error(activity, "Upload Failed", exception.getMessage() != null ? exception.getMessage() : "Please try again.").show();
    }
}
