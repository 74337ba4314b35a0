/*
 * Wraps one row of the list_deposits layout, giving typed access to an icon holder, a status pill
 * and four transaction text views. inflate creates the row and passes it to bind, which finds each
 * child by id in declaration order. The first failed lookup jumps past the constructor to an
 * exception naming that id. linlayout is not looked up at all but is the row's own root, so it and
 * getRoot() return the same object.
 */
package com.mibeno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibeno.app.R;

public final class ListDepositsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dephistIconHolder;

  @NonNull
  public final TextView dephistStatusPill;

  /**
   * Same object as rootView; bind sets it from the root itself rather than finding it by id.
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
  public final TextView txnStatus;

  private ListDepositsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dephistIconHolder, @NonNull TextView dephistStatusPill,
      @NonNull LinearLayout linlayout, @NonNull TextView txnAmount, @NonNull TextView txnDate,
      @NonNull TextView txnDetail, @NonNull TextView txnStatus) {
    this.rootView = rootView;
    this.dephistIconHolder = dephistIconHolder;
    this.dephistStatusPill = dephistStatusPill;
    this.linlayout = linlayout;
    this.txnAmount = txnAmount;
    this.txnDate = txnDate;
    this.txnDetail = txnDetail;
    this.txnStatus = txnStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDepositsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDepositsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attach false lets the inflater build layout params from it
    // without adding the row; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_deposits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDepositsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.dephist_icon_holder;
      FrameLayout dephistIconHolder = ViewBindings.findChildViewById(rootView, id);
      if (dephistIconHolder == null) {
        break missingId;
      }

      id = R.id.dephist_status_pill;
      TextView dephistStatusPill = ViewBindings.findChildViewById(rootView, id);
      if (dephistStatusPill == null) {
        break missingId;
      }

      // This step is a cast, not a lookup, so it sets no id. If the root is not a LinearLayout,
      // the ClassCastException comes from here, before any txn_ view is checked.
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

      id = R.id.txn_status;
      TextView txnStatus = ViewBindings.findChildViewById(rootView, id);
      if (txnStatus == null) {
        break missingId;
      }

      return new ListDepositsBinding((LinearLayout) rootView, dephistIconHolder,
          dephistStatusPill, linlayout, txnAmount, txnDate, txnDetail, txnStatus);
    }
    // Example: if dephist_status_pill exists but txn_date does not, id was last set to
    // R.id.txn_date, so the exception names txn_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
