/*
 * Binds the OTP bottom-sheet layout, whose root is a ScrollView, to typed fields for its change
 * and resend buttons, error text, reference-code input and timer text. inflate hands the inflated
 * root to bind. bind finds each child by id and returns only when all five are present; otherwise
 * it throws with the missing id's resource name. rootView and bottomsheet refer to the same
 * ScrollView.
 */
package com.mibeno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibeno.app.R;

public final class BtmsheetOtpBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView bottomsheet;

  @NonNull
  public final Button btnChange;

  @NonNull
  public final Button btnResend;

  @NonNull
  public final TextView msgError;

  @NonNull
  public final EditText refcodeEt;

  @NonNull
  public final TextView timerCnt;

  private BtmsheetOtpBinding(@NonNull ScrollView rootView, @NonNull ScrollView bottomsheet,
      @NonNull Button btnChange, @NonNull Button btnResend, @NonNull TextView msgError,
      @NonNull EditText refcodeEt, @NonNull TextView timerCnt) {
    this.rootView = rootView;
    this.bottomsheet = bottomsheet;
    this.btnChange = btnChange;
    this.btnResend = btnResend;
    this.msgError = msgError;
    this.refcodeEt = refcodeEt;
    this.timerCnt = timerCnt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BtmsheetOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtmsheetOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the view only joins the parent when the caller asks; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.btmsheet_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtmsheetOtpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so on a break it names the view that failed. Lookups
    // stop at the first miss: a missing btn_resend is reported even if refcode_et is also absent.
    missingId: {
      // Because the cast comes first, a root that is not a ScrollView throws ClassCastException
      // rather than the missing-id error.
      ScrollView bottomsheet = (ScrollView) rootView;

      id = R.id.btn_change;
      Button btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      Button btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.msg_error;
      TextView msgError = ViewBindings.findChildViewById(rootView, id);
      if (msgError == null) {
        break missingId;
      }

      id = R.id.refcode_et;
      EditText refcodeEt = ViewBindings.findChildViewById(rootView, id);
      if (refcodeEt == null) {
        break missingId;
      }

      id = R.id.timer_cnt;
      TextView timerCnt = ViewBindings.findChildViewById(rootView, id);
      if (timerCnt == null) {
        break missingId;
      }

      return new BtmsheetOtpBinding((ScrollView) rootView, bottomsheet, btnChange, btnResend,
          msgError, refcodeEt, timerCnt);
    }
    // Only reached after a break, when id is the last value assigned before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
