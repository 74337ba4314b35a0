/*
 * Lets a logged-in user set a new MPIN, typed twice into OTP-style fields. Pressing submit with a
 * non-empty, matching pair opens an OtpDialogFragment. When the OtpCallback result "1" arrives,
 * onResult checks the pair again and posts the new value as the form field "password" to the
 * changepass query for the stored uid. Replies go to TaskCallback and errors to ActionDispatcher,
 * while onCreate wires the show buttons and text listeners with PasswordToggleListener and
 * TextInputCallback.
 */
package com.mibeno.app.activity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import httptoolbox.ApiRequest;

import app.dispatch.LoadingDialog;



import dialogs.DialogHelper;

import app.adapters.PasswordToggleListener;
import app.adapters.TaskCallback;
import app.adapters.TextInputCallback;

import app.history.OtpCallback;
import app.history.OtpDialogFragment;

import input.content.ActionDispatcher;

import net.FormEncodedRequest;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import in.aabhasjindal.otptextview.OtpTextView;

import java.util.HashMap;

import urls.UrlHelper;





import com.mibeno.app.R;

public class ResetPassActivity extends BaseActivity implements View.OnClickListener, OtpCallback {

    public Button submitButton;
    public OtpTextView newMpinField;
    public OtpTextView confirmMpinField;
    public ImageView showNewButton;
    public ImageView showConfirmButton;

    public boolean newVisible = true;
    public boolean confirmVisible = true;

    /**
     * Both start empty, so submit is refused until both values have changed from "".
     */
    public String newMpin = "";
    public String confirmMpin = "";
    /**
     * Holds the changepass request URL built in onResult.
     */
    public String resetToken;

    public String loggedInFlag;
    public SharedPreferences loginPrefs;

    public String userId;

    public RequestQueue requestQueue;
    public static final int DEFAULT_CODE = 0;

    /**
     * Walks the view tree depth first: every ViewGroup's children are visited recursively, each
     * TextView leaf (EditText included) gets the transformation method, and other views are left
     * alone.
     */
    public static void setPasswordTransformation(View view, PasswordTransformationMethod transformationMethod) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setPasswordTransformation(group.getChildAt(i), transformationMethod);
            }
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTransformationMethod(transformationMethod);
        }
    }

    @Override
    public final void onResult(String result) {

        // result must not be null, and other results do nothing. The pair is compared again at
        // this point, and a mismatch shows a warning instead of sending a request.
        if (result.equals("1")) {
            if (newMpin.equals(confirmMpin)) {
                LoadingDialog changeDialog = new LoadingDialog(this, 15);
                changeDialog.setMessage("Please wait...");
                changeDialog.prepare();

                // With uid 42 the URL is the base followed by changepass&uid=42.
                resetToken = UrlHelper.builder(getString(R.string.api_base), "changepass&uid=")
                        .append(userId).toString();

                // The MPIN travels in the form body, not in the URL.
                HashMap<String, String> params = new HashMap<>();
                params.put("password", newMpin);

                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(ResetPassActivity.this);
                }

                ApiRequest stringRequest = new FormEncodedRequest(resetToken, params,
                        new TaskCallback(this, changeDialog, 5),
                        new ActionDispatcher(this, 8));

                // Volley retry arguments: 0 ms initial timeout, one retry, backoff multiplier 1.
                stringRequest.retryPolicy = new DefaultRetryPolicy(0, 1, 1);
                requestQueue.add(stringRequest);

            } else {
                DialogHelper.warning(this, "MPIN Mismatch", "The two MPINs do not match. Please re-enter.").show();
            }
        }
    }

    @Override
    public void onClick(View v) {

        if (v == submitButton) {

            // Only a non-empty matching pair opens the dialog; anything else shows the warning.
            if (!newMpin.equals("") && newMpin.equals(confirmMpin)) {

                OtpDialogFragment passwordDialog = new OtpDialogFragment(this, "");
                passwordDialog.show(getSupportFragmentManager(), "refercode");

            } else {

                DialogHelper.warning(this, "Invalid MPIN", "Both MPINs must match and be 4 digits.").show();

            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_resetpass);

        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
        }
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        if (toolbarTitle != null) toolbarTitle.setText("Reset MPIN");

        loginPrefs = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);

        loggedInFlag = loginPrefs.getString("is_logged_in", null);
        userId = loginPrefs.getString("uid", null);

        loginPrefs.getString("logged_mobile", null);

        // Starts LoginActivity when the user is not logged in, but neither finishes nor returns,
        // so the setup below still runs.
        if (loggedInFlag == null || loggedInFlag.equals("0")) {
            Intent intent = new Intent(ResetPassActivity.this, LoginActivity.class);
            startActivity(intent);
        }

        submitButton = findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);

        newMpinField = findViewById(R.id.pin_new);
        confirmMpinField = findViewById(R.id.pin_confirm);
        showNewButton = findViewById(R.id.show_new);
        showConfirmButton = findViewById(R.id.show_confirm);

        // The two toggle listeners and two input callbacks differ only by the code passed: 0 for
        // the new-MPIN field and 1 for the confirm field.
        showNewButton.setOnClickListener(new PasswordToggleListener(this, 0));
        showConfirmButton.setOnClickListener(new PasswordToggleListener(this, 1));

        newMpinField.requestFocusOTP();
        newMpinField.setOtpListener(new TextInputCallback(this, 0));
        confirmMpinField.setOtpListener(new TextInputCallback(this, 1));

    }

}
