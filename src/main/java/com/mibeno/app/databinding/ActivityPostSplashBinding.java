/*
 * Binds the twelve required views of the activity_post_splash layout, which is rooted in a
 * ScrollView, to typed fields. The inflate overloads create the tree without attaching it to the
 * parent, optionally attach it afterwards, and then call bind. bind looks up each id in a fixed
 * order and constructs the holder only after all twelve lookups succeed. Otherwise it reports the
 * first id that could not be found in a NullPointerException.
 */
package com.mibeno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibeno.app.R;

import in.aabhasjindal.otptextview.OtpTextView;

@SuppressWarnings("all")
public final class ActivityPostSplashBinding implements ViewBinding {
  /**
   * The ScrollView passed to bind; getRoot hands back this same instance.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView backToLogin;

  @NonNull
  public final TextView backToLoginLink;

  @NonNull
  public final EditText emailAdd;

  @NonNull
  public final EditText fname;

  @NonNull
  public final RelativeLayout layHowto;

  @NonNull
  public final EditText mobileNo;

  /**
   * Typed as OtpTextView from the otptextview library, so the view at mpin_code must be that class
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final OtpTextView mpinCode;

  @NonNull
  public final ImageView mpinEye;

  @NonNull
  public final EditText refcodeEt;

  @NonNull
  public final TextView refcodeStatus;

  @NonNull
  public final Button submit;

  @NonNull
  public final LinearLayout welcomeBanner;

  /**
   * Private; bind supplies every argument after its null checks, so the fields are all non-null.
   */
  private ActivityPostSplashBinding(@NonNull ScrollView rootView, @NonNull ImageView backToLogin,
      @NonNull TextView backToLoginLink, @NonNull EditText emailAdd, @NonNull EditText fname,
      @NonNull RelativeLayout layHowto, @NonNull EditText mobileNo, @NonNull OtpTextView mpinCode,
      @NonNull ImageView mpinEye, @NonNull EditText refcodeEt, @NonNull TextView refcodeStatus,
      @NonNull Button submit, @NonNull LinearLayout welcomeBanner) {
    this.rootView = rootView;
    this.backToLogin = backToLogin;
    this.backToLoginLink = backToLoginLink;
    this.emailAdd = emailAdd;
    this.fname = fname;
    this.layHowto = layHowto;
    this.mobileNo = mobileNo;
    this.mpinCode = mpinCode;
    this.mpinEye = mpinEye;
    this.refcodeEt = refcodeEt;
    this.refcodeStatus = refcodeStatus;
    this.submit = submit;
    this.welcomeBanner = welcomeBanner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the root is detached and gets no parent layout
   * parameters.
   */
  @NonNull
  public static ActivityPostSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the root is added to it
   * directly.
   */
  @NonNull
  public static ActivityPostSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attaching, when requested,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.activity_post_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of checks decides which id is reported: if fname and submit are both missing, the
   * exception names fname, since it is looked up earlier.
   */
  @NonNull
  public static ActivityPostSplashBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // A flat chain with no nested bindings; any null lookup breaks out with id still set to that
    // view.
    missingId: {
      id = R.id.back_to_login;
      ImageView backToLogin = ViewBindings.findChildViewById(rootView, id);
      if (backToLogin == null) {
        break missingId;
      }

      id = R.id.back_to_login_link;
      TextView backToLoginLink = ViewBindings.findChildViewById(rootView, id);
      if (backToLoginLink == null) {
        break missingId;
      }

      id = R.id.email_add;
      EditText emailAdd = ViewBindings.findChildViewById(rootView, id);
      if (emailAdd == null) {
        break missingId;
      }

      id = R.id.fname;
      EditText fname = ViewBindings.findChildViewById(rootView, id);
      if (fname == null) {
        break missingId;
      }

      id = R.id.lay_howto;
      RelativeLayout layHowto = ViewBindings.findChildViewById(rootView, id);
      if (layHowto == null) {
        break missingId;
      }

      id = R.id.mobile_no;
      EditText mobileNo = ViewBindings.findChildViewById(rootView, id);
      if (mobileNo == null) {
        break missingId;
      }

      id = R.id.mpin_code;
      // findChildViewById is generic, so the OtpTextView cast is applied at this assignment and a
      // mismatched type fails here.
      OtpTextView mpinCode = ViewBindings.findChildViewById(rootView, id);
      if (mpinCode == null) {
        break missingId;
      }

      id = R.id.mpin_eye;
      ImageView mpinEye = ViewBindings.findChildViewById(rootView, id);
      if (mpinEye == null) {
        break missingId;
      }

      id = R.id.refcode_et;
      EditText refcodeEt = ViewBindings.findChildViewById(rootView, id);
      if (refcodeEt == null) {
        break missingId;
      }

      id = R.id.refcode_status;
      TextView refcodeStatus = ViewBindings.findChildViewById(rootView, id);
      if (refcodeStatus == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.welcome_banner;
      LinearLayout welcomeBanner = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBanner == null) {
        break missingId;
      }

      // Requires a ScrollView root; another root type throws ClassCastException at this cast.
      return new ActivityPostSplashBinding((ScrollView) rootView, backToLogin, backToLoginLink,
          emailAdd, fname, layHowto, mobileNo, mpinCode, mpinEye, refcodeEt, refcodeStatus, submit,
          welcomeBanner);
    }
    // getResourceName converts the failing integer id into its package:type/entry name, so a
    // missing submit button yields "com.mibeno.app:id/submit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
