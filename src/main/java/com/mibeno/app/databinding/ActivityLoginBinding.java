/*
 * Holds typed references to the views of the activity_login layout, whose root is a ScrollView.
 * inflate loads the layout and hands its root to bind. bind looks up ten required views by id in a
 * fixed order and builds the instance only when all of them are found; otherwise it throws a
 * NullPointerException naming the first missing id. The password field is an OtpTextView from the
 * otptextview library, found in the same way as the standard widgets.
 */
package com.mibeno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibeno.app.R;

import in.aabhasjindal.otptextview.OtpTextView;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * bind casts its argument to ScrollView, so the layout's top element must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView contactSupport;

  @NonNull
  public final LinearLayout loginErrorBanner;

  @NonNull
  public final TextView loginErrorText;

  @NonNull
  public final EditText mobileNo;

  @NonNull
  public final LinearLayout mobileReadyChip;

  @NonNull
  public final ImageView mpinEye;

  /**
   * Typed as the library's OtpTextView, not as a standard EditText like mobileNo.
   */
  @NonNull
  public final OtpTextView password;

  @NonNull
  public final Button playBtn;

  @NonNull
  public final Button regBtn;

  @NonNull
  public final TextView registerLink;

  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull TextView contactSupport,
      @NonNull LinearLayout loginErrorBanner, @NonNull TextView loginErrorText,
      @NonNull EditText mobileNo, @NonNull LinearLayout mobileReadyChip, @NonNull ImageView mpinEye,
      @NonNull OtpTextView password, @NonNull Button playBtn, @NonNull Button regBtn,
      @NonNull TextView registerLink) {
    this.rootView = rootView;
    this.contactSupport = contactSupport;
    this.loginErrorBanner = loginErrorBanner;
    this.loginErrorText = loginErrorText;
    this.mobileNo = mobileNo;
    this.mobileReadyChip = mobileReadyChip;
    this.mpinEye = mpinEye;
    this.password = password;
    this.playBtn = playBtn;
    this.regBtn = regBtn;
    this.registerLink = registerLink;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root itself; attaching happens in the
    // next step, so bind still gets that root.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // This is the only place parent is dereferenced, so a null parent works only when
      // attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the first view that was not
    // found.
    int id;
    missingId: {
      id = R.id.contact_support;
      TextView contactSupport = ViewBindings.findChildViewById(rootView, id);
      if (contactSupport == null) {
        break missingId;
      }

      id = R.id.login_error_banner;
      LinearLayout loginErrorBanner = ViewBindings.findChildViewById(rootView, id);
      if (loginErrorBanner == null) {
        break missingId;
      }

      id = R.id.login_error_text;
      TextView loginErrorText = ViewBindings.findChildViewById(rootView, id);
      if (loginErrorText == null) {
        break missingId;
      }

      id = R.id.mobile_no;
      EditText mobileNo = ViewBindings.findChildViewById(rootView, id);
      if (mobileNo == null) {
        break missingId;
      }

      id = R.id.mobile_ready_chip;
      LinearLayout mobileReadyChip = ViewBindings.findChildViewById(rootView, id);
      if (mobileReadyChip == null) {
        break missingId;
      }

      id = R.id.mpin_eye;
      ImageView mpinEye = ViewBindings.findChildViewById(rootView, id);
      if (mpinEye == null) {
        break missingId;
      }

      id = R.id.password;
      // Found like any other view; the generic lookup returns it as the declared OtpTextView type.
      OtpTextView password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.play_btn;
      Button playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.reg_btn;
      Button regBtn = ViewBindings.findChildViewById(rootView, id);
      if (regBtn == null) {
        break missingId;
      }

      id = R.id.register_link;
      TextView registerLink = ViewBindings.findChildViewById(rootView, id);
      if (registerLink == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new ActivityLoginBinding((ScrollView) rootView, contactSupport, loginErrorBanner,
          loginErrorText, mobileNo, mobileReadyChip, mpinEye, password, playBtn, regBtn,
          registerLink);
    }
    // Turns the failing id into its resource name, so if password were the first view absent, the
    // exception message would name id/password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
