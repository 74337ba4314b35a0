/*
 * Runs a phone verification step in a bottom sheet. It requests a code from the REST service as
 * soon as its view is created, keeps the returned code, and compares the user's entry against it
 * locally. The outcome goes to the OnSubmitListener as "1" for a match or "0" on cancel. Each
 * successful send starts a 60-second countdown that hides the resend button; after the third
 * successful send, the countdown ends with a limit message instead of bringing the button back.
 * The Volley queue is created lazily on the first send and stopped in onDestroy.
 */
package com.mibeno.app.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.mibeno.app.R;
import com.mibeno.app.network.AppJsonRequest;
import com.mibeno.app.ui.BrandAlert;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.json.JSONException;

public class OTPBottomDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    EditText otp_et;
    Button btn_change,btn_resend;
    TextView msg_error,timer_cnt;
    String callUrl, otpsent, otpentered;
    RequestQueue requestQueue;
    boolean isValid = false;
    /**
     * Counts successful sends: showTimer increments it, and the countdown's onFinish compares it
     * against 3.
     */
    Integer countFlag = 0;
    String mobilenumber, saved_mobile;
    SharedPreferences spref;
    SharedPreferences.Editor prefEditor;
    private OTPBottomDialog.OnSubmitListener mListener;

    public interface OnSubmitListener {
        void onCodeValidate(String result);
    }

    /**
     * defaultPhone is the number the code is sent to. When it is the empty string, the number
     * saved under logged_mobile in loginPrefs is used instead.
     */
    public OTPBottomDialog(OnSubmitListener mListener, String defaultPhone) {
        this.mListener = mListener;
        this.mobilenumber=defaultPhone;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
        View view = inflater.inflate(R.layout.btmsheet_otp, container, false);
        spref = getActivity().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        saved_mobile = spref.getString("logged_mobile",null);

        otp_et = view.findViewById(R.id.refcode_et);
        msg_error = view.findViewById(R.id.msg_error);
        btn_change = view.findViewById(R.id.btn_change);
        btn_resend = view.findViewById(R.id.btn_resend);
        timer_cnt = view.findViewById(R.id.timer_cnt);
        otp_et.setRawInputType(InputType.TYPE_CLASS_TEXT);

        btn_change.setOnClickListener(this);
        btn_resend.setOnClickListener(this);

        // The first code is requested here, so a new request goes out every time the view is
        // created.
        sendOTP();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only cancelling by touching outside is turned off here; other cancels still reach
        // onCancel.
        getDialog().setCanceledOnTouchOutside(false);
        // Any failure while adjusting the window or the sheet is swallowed, so the dialog still
        // opens with default sizing.
        try {
            // Open the sheet at full height and prevent collapsing when keyboard opens
            if (getDialog() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }

            if (getDialog() instanceof BottomSheetDialog) {
                BottomSheetDialog bottomDialog = (BottomSheetDialog) getDialog();
                // Looks up the Material bottom sheet container so its behavior can be expanded and
                // kept from collapsing. If it is not found, the sheet keeps its default state.
                FrameLayout sheet = bottomDialog.findViewById(com.developer.mtextfield.R.id.design_bottom_sheet);
                if (sheet != null) {
                    BottomSheetBehavior<FrameLayout> b = BottomSheetBehavior.from(sheet);
                    b.setState(BottomSheetBehavior.STATE_EXPANDED);
                    b.setSkipCollapsed(true);
                }

            }
        }catch(Throwable ignore){

        }

        // The listener is attached only when a ScrollView root exists at this point. On gaining
        // focus it scrolls so the bottom edge of the verify button is in view, posted so the
        // scroll runs on a later pass of the view's message queue.
        if (otp_et != null && bottomsheet_root() != null) {
            otp_et.setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus) return;
                ScrollView sv = bottomsheet_root();
                Button verify = btn_change;
                if (sv == null || verify == null) return;
                sv.post(() -> sv.smoothScrollTo(0, verify.getBottom()));
            });
        }
    }
    /**
     * Returns the fragment's root view when that root is itself a ScrollView, otherwise a
     * ScrollView child with id bottomsheet, or null when neither exists or there is no view.
     */
    private android.widget.ScrollView bottomsheet_root() {
        if (getView() instanceof android.widget.ScrollView) {
            return (android.widget.ScrollView) getView();
        }
        if (getView() != null) {
            View r = getView().findViewById(R.id.bottomsheet);
            if (r instanceof android.widget.ScrollView) return (android.widget.ScrollView) r;
        }
        return null;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // "0" reports a cancel, as distinct from the "1" sent by verifyOTP on a match.
        mListener.onCodeValidate("0");
        dismiss();
        msg_error.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        if(v ==btn_change){
             verifyOTP();
        }
        if(v == btn_resend){
            sendOTP();
        }

    }

    public void verifyOTP(){
        // Before any code has arrived, otpsent is null and every entry fails. After that, the
        // entry must equal the received code exactly, with no trimming.
        if(otpsent != null && otpsent.equals((otp_et.getText().toString()))){
            mListener.onCodeValidate("1");
            dismiss();
            msg_error.setVisibility(View.INVISIBLE);
        } else {
            msg_error.setVisibility(View.VISIBLE);
        }
    }

    private void sendOTP() {
        String restUrl = getString(R.string.rest_url);
        // For example, with defaultPhone "" and a saved number present, the saved number goes into
        // the query. If nothing was saved either, string concatenation appends "null" as the
        // mobile value.
        String mobile = mobilenumber.equals("") ? saved_mobile : mobilenumber;
        callUrl = restUrl + "verifyMobile&mobile=" + mobile;
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        JsonObjectRequest obreq = new AppJsonRequest(Request.Method.GET, callUrl, null,
                response -> {
                    try {
                        // An empty errorCode marks success, and only then is the code stored and
                        // the countdown started, so a failed send neither counts toward the limit
                        // nor hides the resend button. A response without errorCode or otp throws
                        // JSONException and is shown as an error alert.
                        if (response.getString("errorCode").length() == 0) {
                            otpsent = response.getString("otp");
                            showTimer();
                        }
                    } catch (JSONException e) {
                      BrandAlert.error(getContext(), "Error", e.getMessage() == null ? "Please try again." : e.getMessage()).show();
                    }
                },
                error -> BrandAlert.error(getContext(), "Request Failed", error.getMessage() == null ? "Please try again." : error.getMessage()).show());
        // The arguments are initial timeout 0 ms, one retry and backoff multiplier 1, in
        // DefaultRetryPolicy's constructor order.
        obreq.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        requestQueue.add(obreq);
    }

    @Override
    public void onDestroy() {
        // The queue is set to null after stopping, so a later sendOTP on this instance would build
        // a fresh one through the null check.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    public void showTimer(){
        countFlag = countFlag + 1;
            btn_resend.setVisibility(View.GONE);
            timer_cnt.setVisibility(View.VISIBLE);

            // Counts down 60000 ms in 1000 ms steps. For example, with 45000 ms left, min is 45000
            // / 60000 = 0 and sec is 45 % 60 = 45, shown as "Resend OTP in 00:45"; at 60000 ms
            // left, min is 1 and sec is 0, giving 01:00.
            new CountDownTimer(60000, 1000) {
                public void onTick(long millisUntilFinished) {
                    NumberFormat f = new DecimalFormat("00");
                    long min = (millisUntilFinished / 60000) % 60;
                    long sec = (millisUntilFinished / 1000) % 60;
                    timer_cnt.setText("Resend OTP in " + f.format(min) + ":" + f.format(sec));
                }

                public void onFinish() {
                    // With countFlag at 3 or more, the resend button stays hidden and the message
                    // replaces the countdown, so the user can only verify or cancel.
                    if(countFlag >= 3 ){
                        timer_cnt.setText("Resend limit reached. Please go back and try again.");
                        btn_resend.setVisibility(View.GONE);
                    }else{
                        timer_cnt.setVisibility(View.GONE);
                        btn_resend.setVisibility(View.VISIBLE);
                    }
                }
            }.start();

    }

}
