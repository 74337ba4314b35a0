/*
 * Lets a logged-in user edit first name, last name and mobile number, and upload a profile photo.
 * onCreate fills the fields and the wallet balance from the "loginPrefs" store. When
 * "is_phone_updated" is not "1", the save button sends checkPhone first; otherwise it calls
 * updateProfile directly, and onResult("1") also leads to updateProfile, which sends the
 * updateprofile query with the stored session id. Choosing a photo returns through
 * onActivityResult with request code 10001, which starts a multipart upload to UpdateProfilePhoto.
 * Each request path overwrites the shared requestUrl, and all requests use one request queue
 * created on first need.
 */
package com.mibeno.app.activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import httptoolbox.ApiRequest;

import app.dispatch.LoadingDialog;



import dialogs.DialogHelper;

import app.adapters.ProfileSaveCallback;
import app.adapters.ProfileErrorCallback;
import app.adapters.ResponseHandler2;

import app.history.OtpCallback;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.UUID;

import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest;

import net.SignedRequest;





import com.mibeno.app.R;

import toast.ToastHelper;

import urls.UrlHelper;

public class ProfileActivity extends BaseActivity implements View.OnClickListener, OtpCallback {

    public EditText firstNameField;
    public EditText lastNameField;
    public EditText mobileField;
    public Button saveButton;
    public CircleImageView editPhotoView;
    public CircleImageView profileImage;

    /**
     * Session values are copied from loginPrefs in onCreate and not reread later, so changes to
     * the store while the activity lives are not seen here.
     */
    public String userId;
    public String requestUrl;
    public String firstName;
    public String lastName;
    public String photoUrl;
    public String loggedInFlag;
    /**
     * Defaults to "" rather than null, so the equals calls on it in onCreate and onClick do not
     * throw when the key is missing.
     */
    public String phoneUpdated;
    public String loggedMobile;

    public SharedPreferences loginPrefs;
    public SharedPreferences.Editor prefsEditor;

    public RequestQueue requestQueue;
    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onResult(String result) {

        // result must not be null; any value other than "1" is ignored.
        if (result.equals("1")) {

            updateProfile();

        }
    }

    public final void updateProfile() {

            String firstNameValue = firstNameField.getText().toString();
            String lastNameValue = lastNameField.getText().toString();
            String mobileValue = mobileField.getText().toString();

            // Values are compared to "" without trimming, so a field holding only spaces passes
            // this check.
            if (firstNameValue.equals("") || lastNameValue.equals("") || mobileValue.equals("")) {
                ToastHelper.make(ProfileActivity.this, 1,
                                "Please enter all details")
                        .show();
                return;
            }

            LoadingDialog checkDialog = new LoadingDialog(this, 15);
            checkDialog.setMessage("Please wait...");
            checkDialog.prepare();

            // Without a stored "sid", the dialog is dismissed and a session-expired dialog is
            // shown instead of sending anything.
            String sessionId = loginPrefs.getString("sid", "");

            if (sessionId == null || sessionId.isEmpty()) {
                checkDialog.dismiss();
                DialogHelper.error(ProfileActivity.this, "Session Expired", "Please login again to update your profile.").show();
                return;
            }

            String url = getString(R.string.api_base);
            String query = "updateprofile&up_fname=";

            try {
                String encodedFirstName = URLEncoder.encode(firstNameValue, "UTF-8");
                String encodedLastName = URLEncoder.encode(lastNameValue, "UTF-8");
                // URLEncoder turns spaces into "+", so "Ann Marie" is sent as up_fname=Ann+Marie;
                // uid, phone_updated and sid are appended unencoded.
                requestUrl = url + query + encodedFirstName +
                        "&up_lname=" + encodedLastName +
                        "&up_mobile=" + URLEncoder.encode(mobileValue, "UTF-8") +
                        "&uid=" + userId +
                        "&phone_updated=" + phoneUpdated +
                        "&sid=" + sessionId;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if (requestQueue == null) requestQueue = Volley.newRequestQueue(ProfileActivity.this);

            ApiRequest updateRequest = new SignedRequest(requestUrl
                    , new ProfileSaveCallback(this, firstNameValue, lastNameValue, mobileValue, checkDialog, DEFAULT_CODE)
                    , new ProfileErrorCallback(this, checkDialog, DEFAULT_CODE));

            // Same retry policy as the phone check: 0 ms initial timeout, one retry, backoff
            // multiplier 1.
            updateRequest.retryPolicy = new DefaultRetryPolicy(0, 1, 1);
            requestQueue.add(updateRequest);


    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the photo chooser started in onClick with code 10001 goes
        // on; cancelled picks and other request codes stop here.
        if (resultCode != RESULT_OK || requestCode != 10001) {
            return;
        }

        String baseUrl = getString(R.string.api_base);
        String endpoint = "UpdateProfilePhoto";
        requestUrl = UrlHelper.concat(baseUrl, endpoint);

        // The chosen content Uri is passed as a string to the upload, which sends it as the
        // "filename" part together with the user id as "uid".
        Uri uri = data.getData();
        Log.d("ffres", requestUrl);

        LoadingDialog loadingDialog = new LoadingDialog(this, 15);
        loadingDialog.setMessage("Uploading photo...");
        loadingDialog.show();
        loadingDialog.prepare();

        UUID.randomUUID().toString();

        try {
            // A second LoadingDialog, built around the progress dialog with code 11, is subscribed
            // below to the upload's state changes.
            MultipartUploadRequest multipartRequest = new MultipartUploadRequest(this, requestUrl)
                    .addFileToUpload(uri.toString(), "filename")
                    .addParameter("uid", userId);

            // Subscribe to upload state changes
            multipartRequest.subscribe(this, null, new LoadingDialog(this, loadingDialog, 11));
        } catch (FileNotFoundException fileNotFoundException) {
            // If the picked file can't be opened, the progress dialog is closed and a toast
            // reports the failure, so no spinner is left on screen.
            fileNotFoundException.printStackTrace();
            loadingDialog.dismiss();
            ToastHelper.make(ProfileActivity.this, 1, "Unable to open the selected photo").show();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // MainActivity is started after the default back handling, so leaving this screen with
        // back opens it.
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onClick(View v) {

        if (v == saveButton) {

            // A mobile number not yet marked as updated is checked with the server first. Once
            // "is_phone_updated" is "1", onCreate disables the field and saving goes straight to
            // updateProfile.
            if (!phoneUpdated.equals("1")) {

                String mobileVal = mobileField.getText().toString();
                if (!mobileVal.equals("")) {

                    // Start screen progress indicator
                    LoadingDialog checkingDialog = new LoadingDialog(this, 15);
                    checkingDialog.setMessage("Please wait...");
                    checkingDialog.prepare();

                    // Create the url based on params
                    String urlPrefix = getString(R.string.api_base);
                    String suffix = "&uid=";
                    String endpoint = "checkPhone&up_mobile=";
                    // Example: mobile 9876543210 and uid 42 give the base URL followed by
                    // checkPhone&up_mobile=9876543210&uid=42.
                    requestUrl = urlPrefix + endpoint + Uri.encode(mobileVal) + suffix + userId;

                    if (requestQueue == null) requestQueue = Volley.newRequestQueue(ProfileActivity.this);

                    // ResponseHandler2 gets the activity, dialog and number with code 11, a
                    // different argument order and code from the verifyMobile call; errors go to
                    // ProfileErrorCallback with code 1.
                    ApiRequest stringRequest = new SignedRequest(requestUrl
                            , new ResponseHandler2((Object) this, (Object) checkingDialog, (Object) mobileVal, 11)
                            , new ProfileErrorCallback(this, checkingDialog, 1));

                    stringRequest.retryPolicy = new DefaultRetryPolicy(0, 1, 1);
                    requestQueue.add(stringRequest);

                } else {

                    ToastHelper.make(ProfileActivity.this, 1,
                                    "Please enter mobile number")
                            .show();

                }
            } else {

                updateProfile();

            }

        }

        if (v == editPhotoView) {

            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // This request code, 10001, must match the one checked in onActivityResult.
            startActivityForResult(Intent.createChooser(intent, "Select a photo"), 10001);

        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile);

        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        if (toolbarTitle != null) toolbarTitle.setText("Update Profile");

        // Permits every operation StrictMode would flag on this thread, such as disk or network
        // access on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        loginPrefs = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);

        TextView walletText = findViewById(R.id.wbal);
        if (walletText != null) {
            String rawBalance = loginPrefs.getString("wbalanace", "0");
            try {
                // The stored balance is parsed as a double and cut to an int, so "12345.67" shows
                // as "12,345"; text that doesn't parse is shown as stored.
                int formatted = (int) Double.parseDouble(rawBalance);
                walletText.setText(NumberFormat.getNumberInstance(Locale.US).format(formatted));
            } catch (Exception e) {
                walletText.setText(rawBalance);
            }
        }

        loggedInFlag = loginPrefs.getString("is_logged_in", null);
        userId = loginPrefs.getString("uid", null);
        loggedMobile = loginPrefs.getString("logged_mobile", null);
        firstName = loginPrefs.getString("fname", null);
        lastName = loginPrefs.getString("lname", null);
        photoUrl = loginPrefs.getString("photo", null);
        phoneUpdated = loginPrefs.getString("is_phone_updated", "");

        // A missing or "0" login flag opens LoginActivity, but onCreate keeps going and binds the
        // views; onResume repeats the check and finishes this activity.
        if (loggedInFlag == null || loggedInFlag.equals("0")) {
            Intent loginActivityIntent = new Intent(ProfileActivity.this, LoginActivity.class);
            startActivity(loginActivityIntent);
        }

        firstNameField = findViewById(R.id.user_fname);
        lastNameField = findViewById(R.id.user_lname);
        mobileField = findViewById(R.id.user_mobile);
        saveButton = findViewById(R.id.btnSubmit);
        editPhotoView = findViewById(R.id.btn_edit_photo);
        profileImage = findViewById(R.id.page_image);

        firstNameField.setText(firstName);
        lastNameField.setText(lastName);
        mobileField.setText(loggedMobile);

        Glide.with(getApplicationContext())
                .load(photoUrl)
                .centerCrop()
                .placeholder(R.drawable.user)
                .into(profileImage);

        if (phoneUpdated.equals("1")) {
            mobileField.setEnabled(false);
        } else {
            mobileField.setEnabled(true);
        }

        saveButton.setOnClickListener(this);
        editPhotoView.setOnClickListener(this);

    }

    @Override
    public final void onResume() {
        super.onResume();

        // Going offline opens NoConnectionActivity without finishing this one, and the login check
        // below still runs.
        boolean connected = BaseActivity.isConnected(getApplicationContext());
        if (!connected) {
            Intent intent = new Intent(this, NoConnectionActivity.class);
            startActivity(intent);
        }

        if (loggedInFlag == null || loggedInFlag.equals("0")) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
