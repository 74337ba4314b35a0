/*
 * Wraps the receipt screen inflated from R.layout.activity_receipt, rooted at a RelativeLayout,
 * and exposes nine required children: eight TextViews and the LinearLayout receiptHolder. Either
 * inflate overload loads the layout and passes the root to bind. bind looks each id up in field
 * order and throws on the first one missing, so a returned binding never holds a null view.
 */
package com.mibeno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibeno.app.R;

public final class ActivityReceiptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bankAcc;

  @NonNull
  public final TextView bankIfsc;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView payAmt;

  @NonNull
  public final TextView payDate;

  /**
   * Typed LinearLayout rather than TextView, so the receipt_holder element must be a LinearLayout
   * or a subclass for bind's assignment to succeed.
   */
  @NonNull
  public final LinearLayout receiptHolder;

  @NonNull
  public final TextView txnId;

  @NonNull
  public final TextView txnStatus;

  @NonNull
  public final TextView txnType;

  private ActivityReceiptBinding(@NonNull RelativeLayout rootView, @NonNull TextView bankAcc,
      @NonNull TextView bankIfsc, @NonNull TextView bankName, @NonNull TextView payAmt,
      @NonNull TextView payDate, @NonNull LinearLayout receiptHolder, @NonNull TextView txnId,
      @NonNull TextView txnStatus, @NonNull TextView txnType) {
    this.rootView = rootView;
    this.bankAcc = bankAcc;
    this.bankIfsc = bankIfsc;
    this.bankName = bankName;
    this.payAmt = payAmt;
    this.payDate = payDate;
    this.receiptHolder = receiptHolder;
    this.txnId = txnId;
    this.txnStatus = txnStatus;
    this.txnType = txnType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned View is the layout root itself; attaching happens on the
    // next lines only when asked.
    View root = inflater.inflate(R.layout.activity_receipt, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiptBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.bank_acc;
      // id is assigned before each search, so the error path can name whichever view was not
      // found.
      TextView bankAcc = ViewBindings.findChildViewById(rootView, id);
      if (bankAcc == null) {
        break missingId;
      }

      id = R.id.bank_ifsc;
      TextView bankIfsc = ViewBindings.findChildViewById(rootView, id);
      if (bankIfsc == null) {
        break missingId;
      }

      id = R.id.bank_name;
      TextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.pay_amt;
      TextView payAmt = ViewBindings.findChildViewById(rootView, id);
      if (payAmt == null) {
        break missingId;
      }

      id = R.id.pay_date;
      TextView payDate = ViewBindings.findChildViewById(rootView, id);
      if (payDate == null) {
        break missingId;
      }

      id = R.id.receipt_holder;
      LinearLayout receiptHolder = ViewBindings.findChildViewById(rootView, id);
      if (receiptHolder == null) {
        break missingId;
      }

      id = R.id.txn_id;
      TextView txnId = ViewBindings.findChildViewById(rootView, id);
      if (txnId == null) {
        break missingId;
      }

      id = R.id.txn_status;
      TextView txnStatus = ViewBindings.findChildViewById(rootView, id);
      if (txnStatus == null) {
        break missingId;
      }

      id = R.id.txn_type;
      TextView txnType = ViewBindings.findChildViewById(rootView, id);
      if (txnType == null) {
        break missingId;
      }

      // The cast to RelativeLayout assumes bind was given the root of this layout; any other view
      // type fails with ClassCastException.
      return new ActivityReceiptBinding((RelativeLayout) rootView, bankAcc, bankIfsc, bankName,
          payAmt, payDate, receiptHolder, txnId, txnStatus, txnType);
    }
    // Turns the numeric id into its resource name. For example, a missing txn_status is reported
    // here after bank_acc through txn_id were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
