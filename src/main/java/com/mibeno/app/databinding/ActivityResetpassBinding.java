/*
 * Wraps the screen inflated from R.layout.activity_resetpass, rooted at a LinearLayout, with nine
 * required children. These are two OtpTextView inputs, two ImageViews, three Buttons, a Toolbar
 * and a TextView. Both inflate overloads lead to bind, which finds each view by id. bind stops at
 * the first missing view with a NullPointerException that names it, and otherwise returns a holder
 * of all nine.
 */
package com.mibeno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibeno.app.R;

import in.aabhasjindal.otptextview.OtpTextView;

public final class ActivityResetpassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityName;

  @NonNull
  public final OtpTextView mpin;

  @NonNull
  public final ImageView mpinEye;

  @NonNull
  public final OtpTextView mpinRe;

  @NonNull
  public final ImageView mpinReEye;

  @NonNull
  public final Button otpBtn;

  @NonNull
  public final Button subBtn;

  /**
   * The androidx.appcompat Toolbar, so the layout's toolbar element must be that class or a
   * subclass for bind's assignment to hold.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button verBtn;

  /**
   * Private; only bind constructs instances, after checking all nine views.
   */
  private ActivityResetpassBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityName, @NonNull OtpTextView mpin, @NonNull ImageView mpinEye,
      @NonNull OtpTextView mpinRe, @NonNull ImageView mpinReEye, @NonNull Button otpBtn,
      @NonNull Button subBtn, @NonNull Toolbar toolbar, @NonNull Button verBtn) {
    this.rootView = rootView;
    this.activityName = activityName;
    this.mpin = mpin;
    this.mpinEye = mpinEye;
    this.mpinRe = mpinRe;
    this.mpinReEye = mpinReEye;
    this.otpBtn = otpBtn;
    this.subBtn = subBtn;
    this.toolbar = toolbar;
    this.verBtn = verBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetpassBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; attaching, when asked, follows
    // separately.
    View root = inflater.inflate(R.layout.activity_resetpass, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetpassBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.activity_name;
      TextView activityName = ViewBindings.findChildViewById(rootView, id);
      if (activityName == null) {
        break missingId;
      }

      id = R.id.mpin;
      // OtpTextView comes from an external library; this lookup only checks that a view of that
      // type exists with this id.
      OtpTextView mpin = ViewBindings.findChildViewById(rootView, id);
      if (mpin == null) {
        break missingId;
      }

      id = R.id.mpin_eye;
      ImageView mpinEye = ViewBindings.findChildViewById(rootView, id);
      if (mpinEye == null) {
        break missingId;
      }

      id = R.id.mpin_re;
      OtpTextView mpinRe = ViewBindings.findChildViewById(rootView, id);
      if (mpinRe == null) {
        break missingId;
      }

      id = R.id.mpin_re_eye;
      ImageView mpinReEye = ViewBindings.findChildViewById(rootView, id);
      if (mpinReEye == null) {
        break missingId;
      }

      id = R.id.otp_btn;
      Button otpBtn = ViewBindings.findChildViewById(rootView, id);
      if (otpBtn == null) {
        break missingId;
      }

      id = R.id.sub_btn;
      Button subBtn = ViewBindings.findChildViewById(rootView, id);
      if (subBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ver_btn;
      Button verBtn = ViewBindings.findChildViewById(rootView, id);
      if (verBtn == null) {
        break missingId;
      }

      // Reached once all nine lookups succeed; rootView must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ActivityResetpassBinding((LinearLayout) rootView, activityName, mpin, mpinEye,
          mpinRe, mpinReEye, otpBtn, subBtn, toolbar, verBtn);
    }
    // Example: a layout without ver_btn passes the first eight lookups and fails here with id
    // equal to R.id.ver_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
