/*
 * Gives typed access to the views of one list_play row: three ImageViews, a FrameLayout icon
 * holder and six TextViews, all under a LinearLayout root. The inflate overloads create the row
 * and route it through bind. bind performs the ten lookups in a fixed order and stops at the first
 * one that returns null, throwing with that view's resource name. The eleventh field, linlayout,
 * is the root itself, so in a successful bind linlayout and getRoot() are the same view.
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

public final class ListPlayBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout, which bind ensures through its casts.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bidhistAnimLeft;

  @NonNull
  public final ImageView bidhistAnimRight;

  @NonNull
  public final FrameLayout bidhistIconHolder;

  @NonNull
  public final TextView bidhistStatusPill;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout linlayout;

  @NonNull
  public final TextView txnAmount;

  @NonNull
  public final TextView txnBaji;

  @NonNull
  public final TextView txnDate;

  @NonNull
  public final TextView txnDetail;

  @NonNull
  public final TextView txnStat;

  private ListPlayBinding(@NonNull LinearLayout rootView, @NonNull ImageView bidhistAnimLeft,
      @NonNull ImageView bidhistAnimRight, @NonNull FrameLayout bidhistIconHolder,
      @NonNull TextView bidhistStatusPill, @NonNull ImageView imageView5,
      @NonNull LinearLayout linlayout, @NonNull TextView txnAmount, @NonNull TextView txnBaji,
      @NonNull TextView txnDate, @NonNull TextView txnDetail, @NonNull TextView txnStat) {
    this.rootView = rootView;
    this.bidhistAnimLeft = bidhistAnimLeft;
    this.bidhistAnimRight = bidhistAnimRight;
    this.bidhistIconHolder = bidhistIconHolder;
    this.bidhistStatusPill = bidhistStatusPill;
    this.imageView5 = imageView5;
    this.linlayout = linlayout;
    this.txnAmount = txnAmount;
    this.txnBaji = txnBaji;
    this.txnDate = txnDate;
    this.txnDetail = txnDetail;
    this.txnStat = txnStat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned row is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the parent, when non-null, only supplies layout params, and
    // the optional addView below requires it to be non-null.
    View root = inflater.inflate(R.layout.list_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bidhist_anim_left;
      ImageView bidhistAnimLeft = ViewBindings.findChildViewById(rootView, id);
      if (bidhistAnimLeft == null) {
        break missingId;
      }

      id = R.id.bidhist_anim_right;
      ImageView bidhistAnimRight = ViewBindings.findChildViewById(rootView, id);
      if (bidhistAnimRight == null) {
        break missingId;
      }

      id = R.id.bidhist_icon_holder;
      FrameLayout bidhistIconHolder = ViewBindings.findChildViewById(rootView, id);
      if (bidhistIconHolder == null) {
        break missingId;
      }

      id = R.id.bidhist_status_pill;
      TextView bidhistStatusPill = ViewBindings.findChildViewById(rootView, id);
      if (bidhistStatusPill == null) {
        break missingId;
      }

      // Fifth lookup; if it fails, the exception names imageView5 even when txn_ views are also
      // absent, because checks stop at the first failure.
      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      // A cast of the root, not a lookup, so id still holds R.id.imageView5 here; a
      // non-LinearLayout root throws ClassCastException instead of the missing-view message.
      LinearLayout linlayout = (LinearLayout) rootView;

      id = R.id.txn_amount;
      TextView txnAmount = ViewBindings.findChildViewById(rootView, id);
      if (txnAmount == null) {
        break missingId;
      }

      id = R.id.txn_baji;
      TextView txnBaji = ViewBindings.findChildViewById(rootView, id);
      if (txnBaji == null) {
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

      id = R.id.txn_stat;
      TextView txnStat = ViewBindings.findChildViewById(rootView, id);
      if (txnStat == null) {
        break missingId;
      }

      return new ListPlayBinding((LinearLayout) rootView, bidhistAnimLeft, bidhistAnimRight,
          bidhistIconHolder, bidhistStatusPill, imageView5, linlayout, txnAmount, txnBaji, txnDate,
          txnDetail, txnStat);
    }
    // Example: a row lacking txn_baji passes the first five lookups and txn_amount, then breaks
    // with id equal to R.id.txn_baji, so its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
