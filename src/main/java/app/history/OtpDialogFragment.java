/*
 * A bottom sheet that fetches a one-time code for a mobile number and checks what the user types
 * against it, reporting the outcome through OtpCallback. onCreateView wires the views and calls
 * requestOtp, whose OtpRequestListener stores the server's code in expectedOtp and starts the
 * resend countdown; the resend button calls requestOtp again. Verify reports "1" on an exact match
 * and dismisses, a mismatch only shows the error text, and cancelling reports "0". The request
 * queue is created on first use and stopped in onDestroy.
 */
package app.history;

import android.content.Context;
import android.view.WindowManager;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.mibeno.app.R;
import httptoolbox.ApiRequest;

import urls.UrlHelper;
import app.ui.listeners.FocusChangeDispatcher;

import net.SignedRequest;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class OtpDialogFragment
extends BottomSheetDialogFragment
implements View.OnClickListener {
    public final OtpCallback callback;
    /**
     * Set only by OtpRequestListener on a successful reply; until then it is null and every verify
     * attempt shows the error.
     */
    public String expectedOtp;
    public EditText otpInput;
    public Button resendButton;
    public TextView resendText;
    public RequestQueue requestQueue;
    public String url;
    public String loggedMobile;
    public final String mobile;
    public Button verifyButton;
    public TextView errorText;
    /**
     * Counts the codes received; OtpRequestListener increments it on each successful reply.
     */
    public Integer attempts = 0;

    public OtpDialogFragment(OtpCallback callback, String mobile) {
        this.callback = callback;
        this.mobile = mobile;
    }

    /**
     * Returns the root view when it is a ScrollView, else its R.id.bottomsheet child if that is
     * one; returns null before a view exists or when neither matches.
     */
    public final ScrollView findScrollView() {
        if (this.getView() instanceof ScrollView) {
            return (ScrollView) this.getView();
        }
        if (this.getView() != null) {
            View view = this.getView().findViewById(R.id.bottomsheet);
            if (view instanceof ScrollView) {
                return (ScrollView) view;
            }
        }
        return null;
    }

    public final void requestOtp() {
        String baseUrl = this.getString(R.string.rest_url);
        // mobile must be non-null, since equals is called on it; an empty mobile falls back to
        // logged_mobile, read from loginPrefs in onCreateView, so this must run after that read.
        String mobileNumber = this.mobile.equals("") ? this.loggedMobile : this.mobile;
        this.url = UrlHelper.concat(baseUrl, "verifyMobile&mobile=", mobileNumber);
        if (this.requestQueue == null) {
            this.requestQueue = Volley.newRequestQueue(this.getContext());
        }
        // Two listener instances over the same sheet serve as the success and error handlers.
        ApiRequest request = new SignedRequest(this.url, new OtpRequestListener(this), new OtpRequestListener(this));
        request.retryPolicy = new DefaultRetryPolicy(0, 1, 1);
        this.requestQueue.add(request);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.getDialog().setCanceledOnTouchOutside(false);
        try {
            if (this.getDialog() != null && this.getDialog().getWindow() != null) {
                this.getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
            // Opens the sheet fully expanded and skips the collapsed state; any failure while
            // styling the window is ignored.
            if (this.getDialog() instanceof BottomSheetDialog) {
                FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) this.getDialog()).findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    bottomSheetBehavior.setSkipCollapsed(true);
                }
            }
        }
        catch (Throwable throwable) {
        }
        // The focus listener is attached only when findScrollView finds a scroll view.
        if (this.otpInput != null && this.findScrollView() != null) {
            this.otpInput.setOnFocusChangeListener(new FocusChangeDispatcher(this, 2));
        }
    }

    @Override
    public void onDestroy() {
        if (this.requestQueue != null) {
            this.requestQueue.stop();
            this.requestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.callback.onResult("0");
        this.dismiss();
        this.errorText.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onClick(View view) {
        if (view == this.verifyButton) {
            // Compares the typed text to expectedOtp exactly, so extra spaces fail; on a match the
            // callback gets "1" before the sheet closes.
            if (this.expectedOtp != null && this.expectedOtp.equals(this.otpInput.getText().toString())) {
                this.callback.onResult("1");
                this.dismiss();
                this.errorText.setVisibility(View.INVISIBLE);
            } else {
                this.errorText.setVisibility(View.VISIBLE);
            }
        }
        // Checked separately from verify: resend sends a fresh request, and the next successful
        // reply replaces expectedOtp.
        if (view == this.resendButton) {
            this.requestOtp();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.setStyle(0, R.style.DialogStyle);
        View view = layoutInflater.inflate(R.layout.btmsheet_otp, viewGroup, false);
        this.loggedMobile = this.getActivity().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).getString("logged_mobile", null);
        this.otpInput = view.findViewById(R.id.refcode_et);
        this.errorText = view.findViewById(R.id.msg_error);
        this.verifyButton = view.findViewById(R.id.btn_change);
        this.resendButton = view.findViewById(R.id.btn_resend);
        this.resendText = view.findViewById(R.id.timer_cnt);
        this.otpInput.setRawInputType(1);
        this.verifyButton.setOnClickListener(this);
        this.resendButton.setOnClickListener(this);
        this.requestOtp();
        return view;
    }
}
