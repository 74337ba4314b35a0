/*
 * Holds typed references to the five required views of the activity_mpin_login layout under a
 * ScrollView root. inflate loads the layout unattached, optionally adds it to a parent, and passes
 * its root to bind. bind finds forgot_pin, img_fingerprint, mpin_code, mpin_eye and validate_btn
 * in that order, and throws a NullPointerException naming the first one that is absent.
 */
package com.mibeno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibeno.app.R;

import in.aabhasjindal.otptextview.OtpTextView;

public final class ActivityMpinLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView forgotPin;

  @NonNull
  public final ImageView imgFingerprint;

  /**
   * The code entry is an OtpTextView from the otptextview library rather than an EditText.
   */
  @NonNull
  public final OtpTextView mpinCode;

  @NonNull
  public final ImageView mpinEye;

  @NonNull
  public final Button validateBtn;

  private ActivityMpinLoginBinding(@NonNull ScrollView rootView, @NonNull TextView forgotPin,
      @NonNull ImageView imgFingerprint, @NonNull OtpTextView mpinCode, @NonNull ImageView mpinEye,
      @NonNull Button validateBtn) {
    this.rootView = rootView;
    this.forgotPin = forgotPin;
    this.imgFingerprint = imgFingerprint;
    this.mpinCode = mpinCode;
    this.mpinEye = mpinEye;
    this.validateBtn = validateBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMpinLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMpinLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout root, which is the view
    // bind must receive.
    View root = inflater.inflate(R.layout.activity_mpin_login, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, since it runs only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMpinLoginBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the error path below reports exactly the id whose lookup
    // broke out.
    int id;
    missingId: {
      id = R.id.forgot_pin;
      TextView forgotPin = ViewBindings.findChildViewById(rootView, id);
      if (forgotPin == null) {
        break missingId;
      }

      id = R.id.img_fingerprint;
      ImageView imgFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (imgFingerprint == null) {
        break missingId;
      }

      id = R.id.mpin_code;
      OtpTextView mpinCode = ViewBindings.findChildViewById(rootView, id);
      if (mpinCode == null) {
        break missingId;
      }

      id = R.id.mpin_eye;
      ImageView mpinEye = ViewBindings.findChildViewById(rootView, id);
      if (mpinEye == null) {
        break missingId;
      }

      id = R.id.validate_btn;
      Button validateBtn = ViewBindings.findChildViewById(rootView, id);
      if (validateBtn == null) {
        break missingId;
      }

      // The cast to ScrollView requires the layout's top element to be a ScrollView.
      return new ActivityMpinLoginBinding((ScrollView) rootView, forgotPin, imgFingerprint,
          mpinCode, mpinEye, validateBtn);
    }
    // For example, if mpin_code is not in the tree, id is R.id.mpin_code at this point and the
    // message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
