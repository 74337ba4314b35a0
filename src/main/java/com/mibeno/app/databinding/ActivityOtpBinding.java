/*
 * Holds typed references to the activity_otp layout under a ScrollView root: the otp_link text,
 * the otp_no input and the verify_btn button. bind requires all three, looks them up in that
 * order, and throws a NullPointerException with the resource name of the first missing id. inflate
 * loads the layout and passes its root to bind.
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

public final class ActivityOtpBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView otpLink;

  /**
   * A plain EditText, unlike the OtpTextView entry fields on the login screens.
   */
  @NonNull
  public final EditText otpNo;

  @NonNull
  public final Button verifyBtn;

  private ActivityOtpBinding(@NonNull ScrollView rootView, @NonNull TextView otpLink,
      @NonNull EditText otpNo, @NonNull Button verifyBtn) {
    this.rootView = rootView;
    this.otpLink = otpLink;
    this.otpNo = otpNo;
    this.verifyBtn = verifyBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root; the optional addView below then
    // attaches it.
    View root = inflater.inflate(R.layout.activity_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpBinding bind(@NonNull View rootView) {
    // After a break this still holds the id whose lookup returned null.
    int id;
    missingId: {
      id = R.id.otp_link;
      TextView otpLink = ViewBindings.findChildViewById(rootView, id);
      if (otpLink == null) {
        break missingId;
      }

      id = R.id.otp_no;
      EditText otpNo = ViewBindings.findChildViewById(rootView, id);
      if (otpNo == null) {
        break missingId;
      }

      id = R.id.verify_btn;
      Button verifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView.
      return new ActivityOtpBinding((ScrollView) rootView, otpLink, otpNo, verifyBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
