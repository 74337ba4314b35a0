/*
 * Runs one of two checks on the bank-details form, chosen by the kind passed in. With kind 0 it
 * compares the account number and confirmation fields after each edit and shows or hides the
 * mismatch label. With any other kind it watches the IFSC field. Reaching exactly 11 characters
 * sends a signed lookup whose result IfscLookupCallback handles. Any other length clears the
 * validated state, hides the bank form and disables Save.
 */
package app.adapters;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;

import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.mibeno.app.R;
import com.mibeno.app.activity.UpdateBankActivity;
import httptoolbox.ApiRequest;

import net.SignedRequest;

/**
 * kind 0 — watches the account number fields for a mismatch.
 * Otherwise — looks up the bank once an 11-character IFSC is entered.
 */
public final class BankTextWatcher implements TextWatcher {

    public final int KIND;
    public final UpdateBankActivity activity;

    public BankTextWatcher(UpdateBankActivity activity, int kind) {
        this.KIND = kind;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (KIND != 0) {
            // Only this exact length sends a request. Typing a 12th character resets the form, and
            // deleting back to 11 sends the lookup again.
            if (s.length() == 11) {
                String ifsc = s.toString();
                if (!ifsc.isEmpty()) {
                    String baseUrl = activity.getString(R.string.rest_url);
                    // The URL is stored on the activity; the code is URL-encoded and the
                    // activity's uid is appended as a further parameter.
                    activity.updateUrl = baseUrl + "fetchIfsc&code=" + Uri.encode(ifsc) + "&uid=" + activity.uid;

                    // The queue is created on first use and reused by later lookups.
                    if (activity.requestQueue == null) {
                        activity.requestQueue = Volley.newRequestQueue(activity);
                    }
                    activity.progressBar.setVisibility(View.VISIBLE);
                    // Two separate callback instances serve as success and error listener, and
                    // both write to the same activity fields.
                    ApiRequest ifscJsonRequest = new SignedRequest(
                            activity.updateUrl,
                            new IfscLookupCallback(activity),
                            new IfscLookupCallback(activity)
                    );
                    // Volley takes the initial timeout in milliseconds, the retry count and the
                    // backoff multiplier, here 0, 1 and 1.
                    ifscJsonRequest.retryPolicy = new DefaultRetryPolicy(0, 1, 1);
                    activity.requestQueue.add(ifscJsonRequest);
                }
            } else {
                // IFSC incomplete/removed - reset form and disable save button.
                activity.ifscValid = false;
                if (activity.bankFormLayout != null) {
                    activity.bankFormLayout.setVisibility(View.GONE);
                }
                activity.saveButton.setBackgroundResource(R.drawable.btn_save_disabled);
                activity.saveButton.setEnabled(false);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (KIND == 0) {
            if (activity.mismatchText == null) {
                return;
            }
            // A null Editable is read as an empty string, so the comparison never dereferences
            // null.
            String accountNumber = activity.accountNumberInput.getText() == null 
                    ? "" : activity.accountNumberInput.getText().toString();
            String confirmAccount = activity.confirmAccountInput.getText() == null 
                    ? "" : activity.confirmAccountInput.getText().toString();
            
            // The label shows only when the confirmation is non-empty and differs; an empty
            // confirmation hides it even if the first field has text.
            if (confirmAccount.isEmpty()) {
                activity.mismatchText.setVisibility(View.GONE);
            } else if (accountNumber.equals(confirmAccount)) {
                activity.mismatchText.setVisibility(View.GONE);
            } else {
                activity.mismatchText.setVisibility(View.VISIBLE);
            }
        }
    }
}
