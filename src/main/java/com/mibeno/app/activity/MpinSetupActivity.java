/*
 * Collects the MPIN and its confirmation during onboarding. onCreate copies the registration
 * details passed from the previous screen, opens the loginPrefs file and wires the MPIN field, the
 * next button and the back button to helper listeners, each step guarded against a view missing
 * from the layout. The submit and back buttons share one listener class, told apart by the index
 * passed in.
 */
package com.mibeno.app.activity;

import com.android.volley.RequestQueue;

import prompt.PromptHelper;

import app.adapters.MpinClickListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.mibeno.app.R;

import in.aabhasjindal.otptextview.OtpTextView;

import locale.LocaleWrapper;



/**
 * Onboarding step that collects the user's MPIN.
 */
public class MpinSetupActivity extends BaseActivity {


    // variables
    public String firstName;
    public String lastName;
    public String mobile;
    public String referralCode;

    public Button submitButton;

    public static final int DEFAULT_CODE = 0;


    public OtpTextView mpinField;
    public OtpTextView confirmField;


    /**
     * Starts false on each new instance of the screen.
     */
    public boolean submitted = false;

    public RequestQueue requestQueue;
    public SharedPreferences prefs;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mpinsetup);

        Bundle extras = getIntent().getExtras();

        // Without extras the four registration fields stay null.
        if (extras != null) {
            firstName = extras.getString("fname");
            lastName = extras.getString("lname");
            mobile = extras.getString("mobile");
            referralCode = extras.getString("rfcode");
        }

        // get the shared pref file
        prefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);

        mpinField = findViewById(R.id.otp_mpin);
        confirmField = findViewById(R.id.confirm_mpin_field);
        submitButton = findViewById(R.id.nextButton);

        if (mpinField != null) {
            mpinField.setOtpListener(new PromptHelper(this, 20));
        }
        if (submitButton != null) {
            // Index 0 here and index 1 on the back button select different behaviour within the
            // same listener class.
            submitButton.setOnClickListener(new MpinClickListener(this, 0));
        }
        View btnBack = findViewById(R.id.btnBackFromSetup);
        if (btnBack != null) {
            btnBack.setOnClickListener(new MpinClickListener(this, 1));
        }
    }

}
