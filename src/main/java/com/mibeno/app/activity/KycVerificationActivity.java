/*
 * Collects photos of three identity documents (Aadhaar front, Aadhaar back and PAN card) and
 * uploads them to the server in a single multipart request. When documents have already been
 * submitted, it shows the stored copies instead. onCreate sends logged-out users to LoginActivity,
 * reads the saved KYC state from settingsPrefs, binds the views and registers the picker launcher,
 * then lets updateStatusView choose between picking new photos and viewing stored ones. A box tap
 * records pendingPickTarget before opening either the picker or a full-screen view.
 * showSelectedDocument then stores the chosen Uri in the field for that box, and the submit branch
 * refuses to upload until all three Uris are set. handleSubmitResponse saves the server's reply
 * back into settingsPrefs, so the next visit opens in the pending state.
 */
package com.mibeno.app.activity;

import app.dispatch.LoadingDialog;

import tasks.ActivityTask;

import dialogs.DialogHelper;

import input.content.ActionDispatcher;

import app.adapters.DialogDismissListener;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.mibeno.app.R;

import java.io.File;

import com.mibeno.app.network.PrefsBridge;

import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest;

import org.json.JSONObject;

import locale.LocaleWrapper;

import urls.UrlHelper;

/**
 * KYC (Identity Verification).
 * The user uploads Aadhaar Front, Aadhaar Back and PAN Card photos here.
 *
 * Shows both the status banner and the 3 upload boxes. New photos can only be
 * picked while the status is "not_submitted" or "rejected" - once a user has
 * submitted or been approved, the stored documents are shown read-only.
 */
public class KycVerificationActivity extends BaseActivity implements View.OnClickListener {

    // Which of the 3 upload boxes triggered the picker, so the picker result
    // lands on the right preview + Uri field.
    private static final int DOC_AADHAAR_FRONT = 0;
    private static final int DOC_AADHAAR_BACK  = 1;
    private static final int DOC_PAN           = 2;
    /**
     * A value of -1 means no box has been tapped yet. showSelectedDocument returns at its default
     * branch for any target other than 0, 1 or 2, so a result that arrives while this is -1
     * changes nothing.
     */
    public int pendingPickTarget = -1;
    // Where a camera photo will be saved, set when the picker is launched.
    public Uri cameraOutputUri = null;

    public SharedPreferences loginPrefs;
    public SharedPreferences settingsPrefs;
    public String userId;
    public String walletBalance;

    public String kycStatus;      // "not_submitted" | "pending" | "approved" | "rejected"
    public String rejectReason;
    // When true, tapping a box shows the stored document instead of opening
    // the picker.
    public boolean hasSubmittedDocs = false;

    /**
     * These are the stored document locations, read from settingsPrefs in onCreate and written by
     * handleSubmitResponse. An empty string means nothing is stored, and both
     * loadDocumentThumbnails and showFullImage skip empty values.
     */
    public String aadhaarFrontUrl;
    public String aadhaarBackUrl;
    public String panCardUrl;

    public FrameLayout aadhaarFrontBox, aadhaarBackBox, panCardBox;
    public ImageView   aadhaarFrontImage, aadhaarBackImage, panCardImage;
    public View        aadhaarFrontPlaceholder, aadhaarBackPlaceholder, panCardPlaceholder;
    public Button      submitButton;
    public View        statusCard;
    public ImageView   statusIcon;
    public TextView    statusTitle, statusMessage;

    /**
     * Only showSelectedDocument sets these. The submit branch requires all three to be non-null,
     * and uriToPath turns each one into the string handed to the upload request.
     */
    public Uri aadhaarFrontUri, aadhaarBackUri, panCardUri;
    public ActivityResultLauncher<Intent> cameraLauncher;

    /**
     * Returns the filesystem path for a file:// Uri, otherwise the Uri's
     * string form.
     */
    public static String uriToPath(Uri uri) {
        // A null Uri gives an empty string instead of throwing, so the caller always gets a string
        // back.
        if (uri == null) return "";
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            String path = uri.getPath();
            return path != null ? path : uri.toString();
        }
        return uri.toString();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the incoming context so that resources resolve through LocaleWrapper before any
        // layout is inflated.
        super.attachBaseContext(LocaleWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc_verification);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView heading = findViewById(R.id.bindtextViewHeading);
        if (heading != null) heading.setText("Identity Verification");
        if (toolbar != null) setSupportActionBar(toolbar);

        loginPrefs = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        settingsPrefs = getSharedPreferences("settingsPrefs", Context.MODE_PRIVATE);
        userId = loginPrefs.getString("uid", null);
        walletBalance = loginPrefs.getString("wbalanace", "0");

        // A missing flag, a flag of "0" or a missing uid sends the user to LoginActivity. The
        // early return then skips all view binding and listener setup below.
        String isLoggedIn = loginPrefs.getString("is_logged_in", null);
        if (isLoggedIn == null || isLoggedIn.equals("0") || userId == null) {
            startActivity(new android.content.Intent(this, LoginActivity.class));
            finish();
            return;
        }

        // With these defaults, a device that has no saved KYC data behaves as not_submitted and
        // has no stored documents.
        kycStatus = settingsPrefs.getString("kyc_status", "not_submitted");
        rejectReason = settingsPrefs.getString("kyc_reject_reason", "");
        aadhaarFrontUrl = settingsPrefs.getString("kyc_aadhaar_front", "");
        aadhaarBackUrl = settingsPrefs.getString("kyc_aadhaar_back", "");
        panCardUrl = settingsPrefs.getString("kyc_pan_card", "");

        TextView walletLabel = findViewById(R.id.balanceLabel);
        if (walletLabel != null) walletLabel.setText(BaseActivity.formatAmount(walletBalance));

        aadhaarFrontBox = findViewById(R.id.aadhaarFrontBox);
        aadhaarBackBox = findViewById(R.id.aadhaarBackBox);
        panCardBox = findViewById(R.id.panCardBox);

        aadhaarFrontImage = findViewById(R.id.aadhaarFrontImage);
        aadhaarBackImage = findViewById(R.id.aadhaarBackImage);
        panCardImage = findViewById(R.id.panCardImage);

        aadhaarFrontPlaceholder = findViewById(R.id.aadhaarFrontPlaceholder);
        aadhaarBackPlaceholder = findViewById(R.id.aadhaarBackPlaceholder);
        panCardPlaceholder = findViewById(R.id.panCardPlaceholder);

        submitButton = findViewById(R.id.submitDocsButton);
        statusCard = findViewById(R.id.kycStatusCard);
        statusIcon = findViewById(R.id.kycStatusIcon);
        statusTitle = findViewById(R.id.kycStatusTitle);
        statusMessage = findViewById(R.id.kycStatusMessage);

        // The layout must contain these four views, because they are used without null checks. The
        // heading, wallet label and status views are checked for null instead.
        aadhaarFrontBox.setOnClickListener(this);
        aadhaarBackBox.setOnClickListener(this);
        panCardBox.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // The Activity Result API only accepts registration before the activity is started, so
        // this has to happen in onCreate. launchDocumentPicker later launches through this
        // launcher.
        cameraLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActionDispatcher(this, 2)
        );

        // This runs last because it touches the boxes, the submit button and the status views,
        // which must already be bound.
        updateStatusView();
    }

    @Override
    public void onClick(View v) {
        // The target is recorded before the picker or viewer opens, so a later result can be
        // routed to the box that was tapped.
        if (v == aadhaarFrontBox) {
            pendingPickTarget = DOC_AADHAAR_FRONT;
            if (hasSubmittedDocs) showFullImage(aadhaarFrontUrl);
            else launchDocumentPicker();
        } else if (v == aadhaarBackBox) {
            pendingPickTarget = DOC_AADHAAR_BACK;
            if (hasSubmittedDocs) showFullImage(aadhaarBackUrl);
            else launchDocumentPicker();
        } else if (v == panCardBox) {
            pendingPickTarget = DOC_PAN;
            if (hasSubmittedDocs) showFullImage(panCardUrl);
            else launchDocumentPicker();
        } else if (v == submitButton) {
            // The checks run in box order and stop at the first missing photo. If front and PAN
            // are both missing, for example, only the Aadhaar Front error appears.
            if (aadhaarFrontUri == null) {
                DialogHelper.error(this, "Aadhaar Front Required", "Please tap the Aadhaar Front box and pick a photo of the front side of your Aadhaar card.").show();
                return;
            }
            if (aadhaarBackUri == null) {
                DialogHelper.error(this, "Aadhaar Back Required", "Please tap the Aadhaar Back box and pick a photo of the back side of your Aadhaar card.").show();
                return;
            }
            if (panCardUri == null) {
                DialogHelper.error(this, "PAN Card Required", "Please tap the PAN Card box and pick a photo of your PAN card.").show();
                return;
            }

            // This dialog stays visible while the request is built. The catch block below
            // dismisses it if building fails.
            final LoadingDialog loading = new LoadingDialog(this, 15);
            loading.setMessage("Uploading documents...");
            loading.prepare();
            loading.show();

            // The upload endpoint is the base string from R.string.setup with kycUpload appended
            // by UrlHelper.
            final String uploadUrl = UrlHelper.concat(getString(R.string.setup), "kycUpload");
            String appKey = "";
            // If reading the key resource throws, appKey stays empty, and the key is then sent
            // neither as a form parameter nor as a header.
            try {
                appKey = getString(R.string.key);
            } catch (Throwable ignored) {
            }
            final String finalAppKey = appKey;
            // The session id is only attached when PrefsBridge returns a non-empty value.
            String sidValue = PrefsBridge.readSid();

            try {
                // Each photo goes under its own form field name. The uid is always sent, falling
                // back to an empty string when it is null.
                MultipartUploadRequest request = new MultipartUploadRequest(this, uploadUrl);
                request.addFileToUpload(uriToPath(aadhaarFrontUri), "aadhaar_front");
                request.addFileToUpload(uriToPath(aadhaarBackUri), "aadhaar_back");
                request.addFileToUpload(uriToPath(panCardUri), "pan_card");
                request.addParameter("uid", userId != null ? userId : "");
                if (finalAppKey != null && !finalAppKey.isEmpty()) {
                    request.addParameter("appkey", finalAppKey);
                    request.addHeader("X-App-Key", finalAppKey);
                }
                if (sidValue != null && !sidValue.isEmpty()) {
                    request.addParameter("sid", sidValue);
                }

                // subscribe starts the upload, passing the activity as both context and lifecycle
                // owner. It also passes a second LoadingDialog, built around the visible one, as
                // the receiver of upload events.
                request.subscribe(this, this, new LoadingDialog(this, loading, 9));
            } catch (Exception e) {
                // If building or starting the request throws, the loading dialog is closed here,
                // the error is logged, and a generic retry message is shown.
                loading.dismiss();
                android.util.Log.e("ffres", "kyc upload init failed", e);
                DialogHelper.error(this, "Something Went Wrong", "Please try again in a moment.").show();
            }
        }
    }

    public final void launchDocumentPicker() {
        try {
            // The gallery intent filtered to images is the base of the chooser. The camera capture
            // intent is only added as an extra option.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");

            Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            // A new output Uri is created on each launch, and the camera is told to write its
            // photo there. The read and write grants let the camera app use the FileProvider Uri.
            cameraOutputUri = createCameraOutputUri();
            if (cameraOutputUri != null) {
                cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, cameraOutputUri);
                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            Intent chooser = Intent.createChooser(pick, "Select document photo");
            // Offer the camera as an extra chooser option when a camera app
            // can take the shot.
            if (cameraOutputUri != null && cameraIntent.resolveActivity(getPackageManager()) != null) {
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
            }

            // The result goes to the callback registered in onCreate. onActivityResult below only
            // handles the crop request code.
            cameraLauncher.launch(chooser);
        } catch (Exception e) {
            android.util.Log.e("ffres", "kyc picker launch failed", e);
            DialogHelper.error(this, "Picker Error", "Could not open the image picker. Please try again.").show();
        }
    }

    public final Uri createCameraOutputUri() {
        try {
            // Photos are saved under the app cache directory, in kyc_camera, and the directory is
            // created only when it is missing.
            File dir = new File(getCacheDir(), "kyc_camera");
            if (!dir.exists()) dir.mkdirs();
            // The millisecond timestamp keeps names distinct from one launch to the next, giving
            // names of the form kyc_cam_<millis>.jpg.
            File photoFile = new File(dir, "kyc_cam_" + System.currentTimeMillis() + ".jpg");
            // The authority is the package name plus .provider, which has to match a FileProvider
            // declared for the app. Any failure is logged and returns null, which keeps the camera
            // out of the chooser.
            return FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
        } catch (Throwable t) {
            android.util.Log.e("ffres", "createCameraOutputUri failed", t);
            return null;
        }
    }

    public final void showSelectedDocument(Uri uri, int target) {
        ImageView preview;
        View placeholder;
        View box;
        // Each case stores the Uri in its own field and picks the views to update. An unknown
        // target returns before any field or view changes.
        switch (target) {
            case DOC_AADHAAR_FRONT:
                aadhaarFrontUri = uri;
                preview = aadhaarFrontImage;
                placeholder = aadhaarFrontPlaceholder;
                box = aadhaarFrontBox;
                break;
            case DOC_AADHAAR_BACK:
                aadhaarBackUri = uri;
                preview = aadhaarBackImage;
                placeholder = aadhaarBackPlaceholder;
                box = aadhaarBackBox;
                break;
            case DOC_PAN:
                panCardUri = uri;
                preview = panCardImage;
                placeholder = panCardPlaceholder;
                box = panCardBox;
                break;
            default:
                return;
        }
        // The image replaces the placeholder, and the box switches to its filled background so the
        // user can see which documents are already chosen.
        preview.setVisibility(View.VISIBLE);
        placeholder.setVisibility(View.GONE);
        box.setBackgroundResource(R.drawable.bg_kyc_upload_box_filled);
        Glide.with(this).load(uri).centerCrop().into(preview);
    }

    /**
     * updateStatusView passes true for pending and approved, and false for rejected and
     * not_submitted. The argument is stored as hasSubmittedDocs, which onClick reads.
     */
    public final void setUploadEnabled(boolean enabled) {
        aadhaarFrontBox.setClickable(true);
        aadhaarBackBox.setClickable(true);
        panCardBox.setClickable(true);
        // The boxes stay clickable either way; the flag decides between
        // zooming a stored document and picking a new photo.
        hasSubmittedDocs = enabled;
    }

    /**
     * This is only called for the pending and approved states. Each box with a non-empty stored
     * URL swaps its placeholder for the image, and a box with an empty URL keeps its placeholder.
     */
    public final void loadDocumentThumbnails() {
        if (aadhaarFrontUrl != null && !aadhaarFrontUrl.isEmpty()) {
            aadhaarFrontImage.setVisibility(View.VISIBLE);
            aadhaarFrontPlaceholder.setVisibility(View.GONE);
            Glide.with(this).load(aadhaarFrontUrl).centerCrop().into(aadhaarFrontImage);
        }
        if (aadhaarBackUrl != null && !aadhaarBackUrl.isEmpty()) {
            aadhaarBackImage.setVisibility(View.VISIBLE);
            aadhaarBackPlaceholder.setVisibility(View.GONE);
            Glide.with(this).load(aadhaarBackUrl).centerCrop().into(aadhaarBackImage);
        }
        if (panCardUrl != null && !panCardUrl.isEmpty()) {
            panCardImage.setVisibility(View.VISIBLE);
            panCardPlaceholder.setVisibility(View.GONE);
            Glide.with(this).load(panCardUrl).centerCrop().into(panCardImage);
        }
    }

    /** Shows a stored document full-screen; tapping anywhere closes it. */
    public final void showFullImage(String url) {
        // Nothing opens when no stored URL exists. This covers taps on boxes whose document was
        // never saved.
        if (url == null || url.isEmpty()) return;
        // A full-screen dialog is built in code, without a layout file, from a dark backdrop, the
        // image and a close button.
        android.app.Dialog dialog = new android.app.Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xEE000000);
        root.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        ImageView image = new ImageView(this);
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // These margins and the close button's padding are raw pixels. The close button's 44 size
        // is scaled by density, so at density 3.0 it becomes 132 pixels.
        imageParams.setMargins(24, 24, 24, 24);
        image.setLayoutParams(imageParams);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(this).load(url).into(image);
        root.addView(image);

        ImageView closeButton = new ImageView(this);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(
                (int) (44 * getResources().getDisplayMetrics().density),
                (int) (44 * getResources().getDisplayMetrics().density));
        closeParams.gravity = android.view.Gravity.TOP | android.view.Gravity.END;
        closeParams.setMargins(0, 24, 24, 0);
        closeButton.setLayoutParams(closeParams);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setBackgroundColor(0x66FFFFFF);
        closeButton.setPadding(8, 8, 8, 8);
        // Each of the three views gets its own dismiss listener, so a tap on the close button, the
        // backdrop or the image closes the dialog.
        closeButton.setOnClickListener(new DialogDismissListener(dialog, 0));
        root.addView(closeButton);

        root.setOnClickListener(new DialogDismissListener(dialog, 1));
        image.setOnClickListener(new DialogDismissListener(dialog, 2));

        dialog.setContentView(root);
        dialog.show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 69 is uCrop's request code, 96 its error result code.
        if (requestCode == 69 && resultCode == RESULT_OK && data != null) {
            Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            if (resultUri != null) showSelectedDocument(resultUri, pendingPickTarget);
        } else if (resultCode == 96 && data != null) {
            android.util.Log.e("ffres", "uCrop error", (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error"));
            DialogHelper.error(this, "Crop Failed", "Could not crop the image. Please try a different photo.").show();
        }
    }

    public final void handleSubmitResponse(JSONObject response) {
        // A missing errorCode defaults to empty, which counts as success.
        String error = response.optString("errorCode", "");
        String message = response.optString("response", "");

        if (error.isEmpty()) {
            // On success, the returned document URLs are saved with the status set to pending and
            // the reject reason cleared. The fields in memory are not updated, so the new state
            // shows the next time onCreate reads these preferences.
            settingsPrefs.edit()
                    .putString("kyc_status", "pending")
                    .putString("kyc_aadhaar_front", response.optString("aadhaar_front", ""))
                    .putString("kyc_aadhaar_back", response.optString("aadhaar_back", ""))
                    .putString("kyc_pan_card", response.optString("pan_card", ""))
                    .putString("kyc_reject_reason", "")
                    .apply();
            // The server's message replaces the default text only when it is non-empty. The
            // ActivityTask runs when the dialog is dismissed.
            DialogHelper dialog = DialogHelper.success(this, "Submitted Successfully", message.isEmpty() ? "Your documents have been received. Admin will verify and enable your withdrawals." : message);
            dialog.onDismiss = new ActivityTask(this, 8);
            dialog.show();
        } else {
            DialogHelper.error(this, "Submission Failed", message.isEmpty() ? "Please try again." : message).show();
        }
    }

    public final void updateStatusView() {
        // A null status is treated as not_submitted.
        if (kycStatus == null) kycStatus = "not_submitted";
        int statusIndex;
        // The status string is mapped to an index first. Any unrecognised value becomes -1 and
        // falls to the default case, which gets the not_submitted layout.
        switch (kycStatus) {
            case "pending":
                statusIndex = 0;
                break;
            case "approved":
                statusIndex = 1;
                break;
            case "rejected":
                statusIndex = 2;
                break;
            case "not_submitted":
                statusIndex = 3;
                break;
            default:
                statusIndex = -1;
        }

        switch (statusIndex) {
            case 0:
                showStatusCard("Verification Pending",
                        "Your documents are under review. Withdrawals will be enabled once admin approves.",
                        R.drawable.bg_kyc_status_pending, R.drawable.ic_kyc_status_pending);
                // Once submitted, show the stored photos and hide the submit
                // button.
                loadDocumentThumbnails();
                setUploadEnabled(true);
                submitButton.setVisibility(View.GONE);
                break;
            case 1:
                showStatusCard("Verified",
                        "Your identity has been verified. You can withdraw freely.",
                        R.drawable.bg_kyc_status_verified, R.drawable.ic_kyc_status_verified);
                loadDocumentThumbnails();
                setUploadEnabled(true);
                submitButton.setVisibility(View.GONE);
                break;
            case 2:
                // An empty or null reject reason is replaced by a generic request to upload
                // clearer photos.
                String reason = (rejectReason != null && !rejectReason.isEmpty())
                        ? rejectReason
                        : "Admin could not verify your documents. Please upload clearer photos and submit again.";
                showStatusCard("Rejected  Please Re-upload",
                        reason,
                        R.drawable.bg_kyc_status_rejected, R.drawable.ic_kyc_status_rejected);
                // Rejected users pick fresh photos. Stored thumbnails are not loaded in this
                // state, so the boxes keep their placeholders.
                setUploadEnabled(false);
                submitButton.setVisibility(View.VISIBLE);
                break;
            case 3:
            default:
                // In this state the card is hidden rather than filled. Like showStatusCard, this
                // tolerates a layout that has no card.
                if (statusCard != null) statusCard.setVisibility(View.GONE);
                setUploadEnabled(false);
                submitButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    public final void showStatusCard(String title, String message, int backgroundRes, int iconRes) {
        // If the layout has no status card, nothing is shown. The icon, title and message views
        // are each optional.
        if (statusCard == null) return;
        statusCard.setVisibility(View.VISIBLE);
        statusCard.setBackgroundResource(backgroundRes);
        if (statusIcon != null) statusIcon.setImageResource(iconRes);
        if (statusTitle != null) statusTitle.setText(title);
        if (statusMessage != null) statusMessage.setText(message);
    }
}
