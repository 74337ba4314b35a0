/*
 * Holds typed references to the views of the activity_kyc layout, so callers can reach them
 * without doing their own lookups. Callers either call inflate, which loads the layout and hands
 * its root to bind, or call bind directly on a root that is already inflated. bind finds each
 * required view by id in a fixed order and passes them all to the private constructor. The first
 * id not found stops the lookups and raises a NullPointerException naming that id, so no instance
 * is built with a view missing. The toolbar include is wrapped in its own CommonToolbarBinding
 * rather than kept as a raw view.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibeno.app.R;

public final class ActivityKycBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to RelativeLayout, so the layout's top
   * element must be one or the cast throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Via @+id/box_aadhaar_back
   */
  @NonNull
  public final FrameLayout boxAadhaarBack;

  /**
   * Via @+id/box_aadhaar_front
   */
  @NonNull
  public final FrameLayout boxAadhaarFront;

  /**
   * Via @+id/box_pan
   */
  @NonNull
  public final FrameLayout boxPan;

  /**
   * Via @+id/empty_aadhaar_back
   */
  @NonNull
  public final LinearLayout emptyAadhaarBack;

  /**
   * Via @+id/empty_aadhaar_front
   */
  @NonNull
  public final LinearLayout emptyAadhaarFront;

  /**
   * Via @+id/empty_pan
   */
  @NonNull
  public final LinearLayout emptyPan;

  @NonNull
  public final LinearLayout kycHeaderCard;

  @NonNull
  public final ScrollView kycScroll;

  @NonNull
  public final LinearLayout kycStatusBanner;

  @NonNull
  public final ImageView kycStatusIcon;

  @NonNull
  public final TextView kycStatusMsg;

  @NonNull
  public final TextView kycStatusTitle;

  @NonNull
  public final Button kycSubmit;

  @NonNull
  public final ImageView previewAadhaarBack;

  @NonNull
  public final ImageView previewAadhaarFront;

  @NonNull
  public final ImageView previewPan;

  /**
   * Holds the binding of the included toolbar layout instead of a raw view, so the include's own
   * children are reached through it, for example tooltop.getRoot() for the include's root.
   */
  @NonNull
  public final CommonToolbarBinding tooltop;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no argument arrives as null.
   */
  private ActivityKycBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout boxAadhaarBack, @NonNull FrameLayout boxAadhaarFront,
      @NonNull FrameLayout boxPan, @NonNull LinearLayout emptyAadhaarBack,
      @NonNull LinearLayout emptyAadhaarFront, @NonNull LinearLayout emptyPan,
      @NonNull LinearLayout kycHeaderCard, @NonNull ScrollView kycScroll,
      @NonNull LinearLayout kycStatusBanner, @NonNull ImageView kycStatusIcon,
      @NonNull TextView kycStatusMsg, @NonNull TextView kycStatusTitle, @NonNull Button kycSubmit,
      @NonNull ImageView previewAadhaarBack, @NonNull ImageView previewAadhaarFront,
      @NonNull ImageView previewPan, @NonNull CommonToolbarBinding tooltop) {
    this.rootView = rootView;
    this.boxAadhaarBack = boxAadhaarBack;
    this.boxAadhaarFront = boxAadhaarFront;
    this.boxPan = boxPan;
    this.emptyAadhaarBack = emptyAadhaarBack;
    this.emptyAadhaarFront = emptyAadhaarFront;
    this.emptyPan = emptyPan;
    this.kycHeaderCard = kycHeaderCard;
    this.kycScroll = kycScroll;
    this.kycStatusBanner = kycStatusBanner;
    this.kycStatusIcon = kycStatusIcon;
    this.kycStatusMsg = kycStatusMsg;
    this.kycStatusTitle = kycStatusTitle;
    this.kycSubmit = kycSubmit;
    this.previewAadhaarBack = previewAadhaarBack;
    this.previewAadhaarFront = previewAadhaarFront;
    this.previewPan = previewPan;
    this.tooltop = tooltop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that bind received, typed as RelativeLayout; it is the whole tree that
    // every field points into.
    return rootView;
  }

  @NonNull
  public static ActivityKycBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so inflate returns the layout's own root rather
    // than the parent; attaching is done by hand below, and bind receives the layout root in both
    // cases.
    View root = inflater.inflate(R.layout.activity_kyc, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKycBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the one shared throw below instead of
    // repeating it; on success the block returns, so the throw is reached only after a break.
    missingId: {
      id = R.id.box_aadhaar_back;
      FrameLayout boxAadhaarBack = ViewBindings.findChildViewById(rootView, id);
      if (boxAadhaarBack == null) {
        break missingId;
      }

      id = R.id.box_aadhaar_front;
      FrameLayout boxAadhaarFront = ViewBindings.findChildViewById(rootView, id);
      if (boxAadhaarFront == null) {
        break missingId;
      }

      id = R.id.box_pan;
      FrameLayout boxPan = ViewBindings.findChildViewById(rootView, id);
      if (boxPan == null) {
        break missingId;
      }

      id = R.id.empty_aadhaar_back;
      LinearLayout emptyAadhaarBack = ViewBindings.findChildViewById(rootView, id);
      if (emptyAadhaarBack == null) {
        break missingId;
      }

      id = R.id.empty_aadhaar_front;
      LinearLayout emptyAadhaarFront = ViewBindings.findChildViewById(rootView, id);
      if (emptyAadhaarFront == null) {
        break missingId;
      }

      id = R.id.empty_pan;
      LinearLayout emptyPan = ViewBindings.findChildViewById(rootView, id);
      if (emptyPan == null) {
        break missingId;
      }

      id = R.id.kyc_header_card;
      LinearLayout kycHeaderCard = ViewBindings.findChildViewById(rootView, id);
      if (kycHeaderCard == null) {
        break missingId;
      }

      id = R.id.kyc_scroll;
      ScrollView kycScroll = ViewBindings.findChildViewById(rootView, id);
      if (kycScroll == null) {
        break missingId;
      }

      id = R.id.kyc_status_banner;
      LinearLayout kycStatusBanner = ViewBindings.findChildViewById(rootView, id);
      if (kycStatusBanner == null) {
        break missingId;
      }

      id = R.id.kyc_status_icon;
      ImageView kycStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (kycStatusIcon == null) {
        break missingId;
      }

      id = R.id.kyc_status_msg;
      TextView kycStatusMsg = ViewBindings.findChildViewById(rootView, id);
      if (kycStatusMsg == null) {
        break missingId;
      }

      id = R.id.kyc_status_title;
      TextView kycStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (kycStatusTitle == null) {
        break missingId;
      }

      id = R.id.kyc_submit;
      Button kycSubmit = ViewBindings.findChildViewById(rootView, id);
      if (kycSubmit == null) {
        break missingId;
      }

      id = R.id.preview_aadhaar_back;
      ImageView previewAadhaarBack = ViewBindings.findChildViewById(rootView, id);
      if (previewAadhaarBack == null) {
        break missingId;
      }

      id = R.id.preview_aadhaar_front;
      ImageView previewAadhaarFront = ViewBindings.findChildViewById(rootView, id);
      if (previewAadhaarFront == null) {
        break missingId;
      }

      id = R.id.preview_pan;
      ImageView previewPan = ViewBindings.findChildViewById(rootView, id);
      if (previewPan == null) {
        break missingId;
      }

      id = R.id.tooltop;
      // Looked up as a plain View because the include's root type comes from the toolbar layout;
      // it is then wrapped by CommonToolbarBinding.bind.
      View tooltop = ViewBindings.findChildViewById(rootView, id);
      if (tooltop == null) {
        break missingId;
      }
      CommonToolbarBinding binding_ = CommonToolbarBinding.bind(tooltop);

      // The cast assumes the layout root is a RelativeLayout; any other root element throws
      // ClassCastException here.
      return new ActivityKycBinding((RelativeLayout) rootView, boxAadhaarBack, boxAadhaarFront,
          boxPan, emptyAadhaarBack, emptyAadhaarFront, emptyPan, kycHeaderCard, kycScroll,
          kycStatusBanner, kycStatusIcon, kycStatusMsg, kycStatusTitle, kycSubmit,
          previewAadhaarBack, previewAadhaarFront, previewPan, binding_);
    }
    // Turns the numeric id into its resource name in package:id/name form, so if kyc_scroll were
    // the first view absent, the message would end in id/kyc_scroll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
