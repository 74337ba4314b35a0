/*
 * Wraps the refer screen inflated from R.layout.activity_refer, a RelativeLayout root with
 * seventeen required children. One of them is an included toolbar, held as a nested
 * CommonToolbarBinding rather than a plain view. bind resolves ids in a fixed order, stops at the
 * first missing one and reports its resource name in a NullPointerException. The toolbar view is
 * handed to CommonToolbarBinding.bind only after it is found, so tooltop stores that binding
 * instead of the raw view.
 */
package com.mibeno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibeno.app.R;

public final class ActivityReferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final RelativeLayout codeWrap;

  @NonNull
  public final TextView heroSubtitle;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final FrameLayout point1;

  @NonNull
  public final FrameLayout point2;

  @NonNull
  public final FrameLayout point3;

  @NonNull
  public final LinearLayout pointsText;

  @NonNull
  public final Button referBtn;

  @NonNull
  public final TextView referCode;

  @NonNull
  public final TextView share1;

  @NonNull
  public final TextView share2;

  @NonNull
  public final TextView share3;

  @NonNull
  public final TextView statFriendAmt;

  @NonNull
  public final TextView statReferrerAmt;

  @NonNull
  public final TextView textView;

  /**
   * Nested binding built in bind from the view with id tooltop, not a view reference of its own.
   */
  @NonNull
  public final CommonToolbarBinding tooltop;

  /**
   * Private; bind is the only caller and supplies every argument non-null.
   */
  private ActivityReferBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCopy,
      @NonNull RelativeLayout codeWrap, @NonNull TextView heroSubtitle,
      @NonNull ImageView imageView21, @NonNull FrameLayout point1, @NonNull FrameLayout point2,
      @NonNull FrameLayout point3, @NonNull LinearLayout pointsText, @NonNull Button referBtn,
      @NonNull TextView referCode, @NonNull TextView share1, @NonNull TextView share2,
      @NonNull TextView share3, @NonNull TextView statFriendAmt, @NonNull TextView statReferrerAmt,
      @NonNull TextView textView, @NonNull CommonToolbarBinding tooltop) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.codeWrap = codeWrap;
    this.heroSubtitle = heroSubtitle;
    this.imageView21 = imageView21;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.pointsText = pointsText;
    this.referBtn = referBtn;
    this.referCode = referCode;
    this.share1 = share1;
    this.share2 = share2;
    this.share3 = share3;
    this.statFriendAmt = statFriendAmt;
    this.statReferrerAmt = statReferrerAmt;
    this.textView = textView;
    this.tooltop = tooltop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root; the parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_refer, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is invoked on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_copy;
      // Views are searched in this order, and id always holds the one currently sought, which is
      // what the error path reports.
      Button btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.code_wrap;
      RelativeLayout codeWrap = ViewBindings.findChildViewById(rootView, id);
      if (codeWrap == null) {
        break missingId;
      }

      id = R.id.hero_subtitle;
      TextView heroSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (heroSubtitle == null) {
        break missingId;
      }

      id = R.id.imageView21;
      ImageView imageView21 = ViewBindings.findChildViewById(rootView, id);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.point_1;
      FrameLayout point1 = ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point_2;
      FrameLayout point2 = ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point_3;
      FrameLayout point3 = ViewBindings.findChildViewById(rootView, id);
      if (point3 == null) {
        break missingId;
      }

      id = R.id.points_text;
      LinearLayout pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.refer_btn;
      Button referBtn = ViewBindings.findChildViewById(rootView, id);
      if (referBtn == null) {
        break missingId;
      }

      id = R.id.refer_code;
      TextView referCode = ViewBindings.findChildViewById(rootView, id);
      if (referCode == null) {
        break missingId;
      }

      id = R.id.share_1;
      TextView share1 = ViewBindings.findChildViewById(rootView, id);
      if (share1 == null) {
        break missingId;
      }

      id = R.id.share_2;
      TextView share2 = ViewBindings.findChildViewById(rootView, id);
      if (share2 == null) {
        break missingId;
      }

      id = R.id.share_3;
      TextView share3 = ViewBindings.findChildViewById(rootView, id);
      if (share3 == null) {
        break missingId;
      }

      id = R.id.stat_friend_amt;
      TextView statFriendAmt = ViewBindings.findChildViewById(rootView, id);
      if (statFriendAmt == null) {
        break missingId;
      }

      id = R.id.stat_referrer_amt;
      TextView statReferrerAmt = ViewBindings.findChildViewById(rootView, id);
      if (statReferrerAmt == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tooltop;
      // Looked up as a plain View because its concrete type is left to CommonToolbarBinding; only
      // its presence is checked here.
      View tooltop = ViewBindings.findChildViewById(rootView, id);
      if (tooltop == null) {
        break missingId;
      }
      // Runs only after tooltop was found non-null, so this call never passes null to
      // CommonToolbarBinding.bind.
      CommonToolbarBinding binding_tooltop = CommonToolbarBinding.bind(tooltop);

      // Reached only once all seventeen lookups succeed; casting rootView to RelativeLayout means
      // bind expects the root of this layout.
      return new ActivityReferBinding((RelativeLayout) rootView, btnCopy, codeWrap, heroSubtitle,
          imageView21, point1, point2, point3, pointsText, referBtn, referCode, share1, share2,
          share3, statFriendAmt, statReferrerAmt, textView, binding_tooltop);
    }
    // Example: if share_2 is absent, the eleven lookups before it succeed, id is left at
    // R.id.share_2, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
