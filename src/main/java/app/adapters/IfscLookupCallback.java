/*
 * Receives the IFSC lookup result for the bank-details screen and sets the form state from it. An
 * empty errorCode fills the bank name, branch and address labels, marks the IFSC valid, enables
 * Save, shows the form and queues a scroll to the button. Code E002, a JSON parse failure or a
 * transport error each leave the IFSC invalid and Save disabled, then show a dialog.
 */
package app.adapters;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.view.View;

import com.mibeno.app.R;
import dialogs.DialogHelper;
import com.mibeno.app.activity.UpdateBankActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class IfscLookupCallback implements Response.Listener<JSONObject>, Response.ErrorListener {

    public final UpdateBankActivity activity;

    public IfscLookupCallback(UpdateBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        UpdateBankActivity activity = this.activity;
        // The progress bar shown when the request was sent is hidden first, whatever the outcome,
        // including parse failures.
        activity.progressBar.setVisibility(View.INVISIBLE);
        try {
            // An errorCode that is neither empty nor E002 changes nothing here besides hiding the
            // progress bar.
            if (response.getString("errorCode").length() == 0) {
                // A missing BANK, BRANCH or ADDRESS key throws JSONException, which lands in the
                // catch below and disables Save.
                JSONObject bankResponse = response.getJSONObject("response");
                // Parse bank details from the response.
                activity.bankName    = bankResponse.getString("BANK");
                String bankBranch    = bankResponse.getString("BRANCH");
                String bankAddress   = bankResponse.getString("ADDRESS");

                activity.ifscValid = true;
                // IFSC validated — reveal the bank-details form and enable Save.
                activity.saveButton.setBackgroundResource(R.drawable.btn_save_enabled);
                activity.saveButton.setEnabled(true);
                activity.bankFormLayout.setVisibility(View.VISIBLE);
                activity.aadhaarLabel.setText(activity.bankName);
                // The branch gets a suffix, so a BRANCH value of MAIN reads "MAIN Branch".
                activity.panLabel.setText(bankBranch + " Branch");
                activity.kycStatusLabel.setText(bankAddress);
                // Scroll so the Save button is in view.
                if (activity.scrollView != null && activity.saveButton != null) {
                    // Posted to the scroll view so the scroll runs later on the UI thread rather
                    // than inside this callback; action 1 selects the scroll branch of
                    // UpdateBankTask.
                    activity.scrollView.post(new UpdateBankTask(activity, 1));
                }
            } else if (response.getString("errorCode").equals("E002")) {
                // Bad IFSC — keep form hidden + button disabled, surface the error.
                activity.bankFormLayout.setVisibility(View.GONE);
                activity.ifscValid = false;
                activity.saveButton.setBackgroundResource(R.drawable.btn_save_disabled);
                activity.saveButton.setEnabled(false);
                // If the response key is missing, getString throws and the catch below shows the
                // exception message instead.
                DialogHelper.error(
                    activity,
                    "Something Happened",
                    response.getString("response")
                ).show();
            }
        } catch (JSONException e) {
            // Parse failure: disable Save and show the error.
            activity.ifscValid = false;
            activity.saveButton.setBackgroundResource(R.drawable.btn_save_disabled);
            activity.saveButton.setEnabled(false);
            DialogHelper.error(
                activity,
                "Error",
                e.getMessage() != null ? e.getMessage() : "Please try again."
            ).show();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        UpdateBankActivity activity = this.activity;
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.ifscValid = false;
        activity.saveButton.setBackgroundResource(R.drawable.btn_save_disabled);
        activity.saveButton.setEnabled(false);
        // Transport failure of the IFSC lookup.
        if (error instanceof NoConnectionError) {
            DialogHelper.warning(
                activity,
                "No Internet",
                "Please check your internet connection and try again."
            ).show();
        } else {
            String msg = error.getMessage();
            DialogHelper.error(
                activity,
                "Request Failed",
                msg != null ? msg : "Please try again."
            ).show();
        }
    }
}
