/*
 * Binds the list_withdrawals layout, whose root is a LinearLayout, to typed final fields: ten
 * child views plus the root. Both inflate overloads end in bind. bind looks up every child by id
 * in a fixed order, then either builds the instance or throws on the first id it cannot find.
 * Callers keep the returned object and read views from its fields instead of searching the
 * hierarchy again.
 */
package com.mibeno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibeno.app.R;

public final class ListWithdrawalsBinding implements ViewBinding {
  /**
   * The same object as linlayout, because bind passes the root view in both positions.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView extraMsg;

  @NonNull
  public final ImageView imageView10;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot() return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout linlayout;

  @NonNull
  public final TextView txnAmount;

  @NonNull
  public final TextView txnDate;

  @NonNull
  public final TextView txnDetail;

  @NonNull
  public final TextView txnMode;

  @NonNull
  public final TextView txnStatus;

  @NonNull
  public final FrameLayout wdhistIconHolder;

  @NonNull
  public final TextView wdhistModeDescriptor;

  @NonNull
  public final TextView wdhistStatusPill;

  private ListWithdrawalsBinding(@NonNull LinearLayout rootView, @NonNull TextView extraMsg,
      @NonNull ImageView imageView10, @NonNull LinearLayout linlayout, @NonNull TextView txnAmount,
      @NonNull TextView txnDate, @NonNull TextView txnDetail, @NonNull TextView txnMode,
      @NonNull TextView txnStatus, @NonNull FrameLayout wdhistIconHolder,
      @NonNull TextView wdhistModeDescriptor, @NonNull TextView wdhistStatusPill) {
    this.rootView = rootView;
    this.extraMsg = extraMsg;
    this.imageView10 = imageView10;
    this.linlayout = linlayout;
    this.txnAmount = txnAmount;
    this.txnDate = txnDate;
    this.txnDetail = txnDetail;
    this.txnMode = txnMode;
    this.txnStatus = txnStatus;
    this.wdhistIconHolder = wdhistIconHolder;
    this.wdhistModeDescriptor = wdhistModeDescriptor;
    this.wdhistStatusPill = wdhistStatusPill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWithdrawalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attach set to false so the parent's layout params apply to the
   * root, then adds the root itself only when asked. parent must be non-null whenever
   * attachToParent is true, since addView is called on it directly.
   */
  @NonNull
  public static ListWithdrawalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_withdrawals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListWithdrawalsBinding bind(@NonNull View rootView) {
    // Keeps the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the exception below.
    missingId: {
      id = R.id.extra_msg;
      TextView extraMsg = ViewBindings.findChildViewById(rootView, id);
      if (extraMsg == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      // Casts the root instead of searching for it. A root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view error.
      LinearLayout linlayout = (LinearLayout) rootView;

      id = R.id.txn_amount;
      TextView txnAmount = ViewBindings.findChildViewById(rootView, id);
      if (txnAmount == null) {
        break missingId;
      }

      id = R.id.txn_date;
      TextView txnDate = ViewBindings.findChildViewById(rootView, id);
      if (txnDate == null) {
        break missingId;
      }

      id = R.id.txn_detail;
      TextView txnDetail = ViewBindings.findChildViewById(rootView, id);
      if (txnDetail == null) {
        break missingId;
      }

      id = R.id.txn_mode;
      TextView txnMode = ViewBindings.findChildViewById(rootView, id);
      if (txnMode == null) {
        break missingId;
      }

      id = R.id.txn_status;
      TextView txnStatus = ViewBindings.findChildViewById(rootView, id);
      if (txnStatus == null) {
        break missingId;
      }

      id = R.id.wdhist_icon_holder;
      FrameLayout wdhistIconHolder = ViewBindings.findChildViewById(rootView, id);
      if (wdhistIconHolder == null) {
        break missingId;
      }

      id = R.id.wdhist_mode_descriptor;
      TextView wdhistModeDescriptor = ViewBindings.findChildViewById(rootView, id);
      if (wdhistModeDescriptor == null) {
        break missingId;
      }

      id = R.id.wdhist_status_pill;
      TextView wdhistStatusPill = ViewBindings.findChildViewById(rootView, id);
      if (wdhistStatusPill == null) {
        break missingId;
      }

      return new ListWithdrawalsBinding((LinearLayout) rootView, extraMsg, imageView10, linlayout,
          txnAmount, txnDate, txnDetail, txnMode, txnStatus, wdhistIconHolder,
          wdhistModeDescriptor, wdhistStatusPill);
    }
    // Example: if extra_msg, imageView10 and txn_amount resolve but txn_date does not, id still
    // holds R.id.txn_date, and the message ends with that id's full resource name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
