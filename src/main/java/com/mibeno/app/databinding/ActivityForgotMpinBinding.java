/*
 * Binds the activity_forgot_mpin layout, whose root is a ScrollView, to final fields for thirteen
 * child views, two of them OtpTextView inputs. Both inflate methods inflate the layout detached
 * and then call bind, which can also wrap an existing tree. bind looks up each child id in a fixed
 * order and throws on the first one it cannot find. The root is stored twice: as the private
 * rootView behind getRoot, and as the public forgotScroll.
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

public final class ActivityForgotMpinBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final OtpTextView confirmMpin;

  /**
   * Refers to the same ScrollView object as rootView and is never looked up as a child.
   */
  @NonNull
  public final ScrollView forgotScroll;

  @NonNull
  public final EditText mobileNo;

  @NonNull
  public final OtpTextView newMpin;

  @NonNull
  public final EditText otpNo;

  @NonNull
  public final TextView resendLink;

  @NonNull
  public final Button resetBtn;

  @NonNull
  public final LinearLayout resetErrorBanner;

  @NonNull
  public final TextView resetErrorText;

  @NonNull
  public final Button sendOtpBtn;

  @NonNull
  public final LinearLayout stageMobile;

  @NonNull
  public final LinearLayout stageReset;

  @NonNull
  public final TextView subtitle;

  /**
   * Private; only bind creates instances, after checking every looked-up view for null.
   */
  private ActivityForgotMpinBinding(@NonNull ScrollView rootView, @NonNull ImageView backArrow,
      @NonNull OtpTextView confirmMpin, @NonNull ScrollView forgotScroll,
      @NonNull EditText mobileNo, @NonNull OtpTextView newMpin, @NonNull EditText otpNo,
      @NonNull TextView resendLink, @NonNull Button resetBtn,
      @NonNull LinearLayout resetErrorBanner, @NonNull TextView resetErrorText,
      @NonNull Button sendOtpBtn, @NonNull LinearLayout stageMobile,
      @NonNull LinearLayout stageReset, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.confirmMpin = confirmMpin;
    this.forgotScroll = forgotScroll;
    this.mobileNo = mobileNo;
    this.newMpin = newMpin;
    this.otpNo = otpNo;
    this.resendLink = resendLink;
    this.resetBtn = resetBtn;
    this.resetErrorBanner = resetErrorBanner;
    this.resetErrorText = resetErrorText;
    this.sendOtpBtn = sendOtpBtn;
    this.stageMobile = stageMobile;
    this.stageReset = stageReset;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotMpinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotMpinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the ScrollView root; parent, if given, only
    // supplies layout parameters until addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_forgot_mpin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotMpinBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id naming the missing view; if every lookup
    // succeeds, control reaches the constructor call.
    missingId: {
      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.confirm_mpin;
      // The generic result of findChildViewById is cast on assignment, so the view under
      // confirm_mpin must be an OtpTextView, or this line throws ClassCastException.
      OtpTextView confirmMpin = ViewBindings.findChildViewById(rootView, id);
      if (confirmMpin == null) {
        break missingId;
      }

      // The root itself is used with no lookup or null check, because findChildViewById searches
      // only below the root. This cast runs before the remaining lookups, so a non-ScrollView root
      // fails here even if later ids are also missing.
      ScrollView forgotScroll = (ScrollView) rootView;

      id = R.id.mobile_no;
      EditText mobileNo = ViewBindings.findChildViewById(rootView, id);
      if (mobileNo == null) {
        break missingId;
      }

      id = R.id.new_mpin;
      OtpTextView newMpin = ViewBindings.findChildViewById(rootView, id);
      if (newMpin == null) {
        break missingId;
      }

      id = R.id.otp_no;
      EditText otpNo = ViewBindings.findChildViewById(rootView, id);
      if (otpNo == null) {
        break missingId;
      }

      id = R.id.resend_link;
      TextView resendLink = ViewBindings.findChildViewById(rootView, id);
      if (resendLink == null) {
        break missingId;
      }

      id = R.id.reset_btn;
      Button resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.reset_error_banner;
      LinearLayout resetErrorBanner = ViewBindings.findChildViewById(rootView, id);
      if (resetErrorBanner == null) {
        break missingId;
      }

      id = R.id.reset_error_text;
      TextView resetErrorText = ViewBindings.findChildViewById(rootView, id);
      if (resetErrorText == null) {
        break missingId;
      }

      id = R.id.send_otp_btn;
      Button sendOtpBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendOtpBtn == null) {
        break missingId;
      }

      id = R.id.stage_mobile;
      LinearLayout stageMobile = ViewBindings.findChildViewById(rootView, id);
      if (stageMobile == null) {
        break missingId;
      }

      id = R.id.stage_reset;
      LinearLayout stageReset = ViewBindings.findChildViewById(rootView, id);
      if (stageReset == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new ActivityForgotMpinBinding((ScrollView) rootView, backArrow, confirmMpin,
          forgotScroll, mobileNo, newMpin, otpNo, resendLink, resetBtn, resetErrorBanner,
          resetErrorText, sendOtpBtn, stageMobile, stageReset, subtitle);
    }
    // Reached only through a break, when id still holds the value set before the failed lookup;
    // for example, a missing send_otp_btn yields a message naming id/send_otp_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
