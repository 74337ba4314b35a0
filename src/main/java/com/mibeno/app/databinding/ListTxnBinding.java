/*
 * Binds one list_txn row to public final fields: two ImageViews, a FrameLayout icon holder and
 * seven TextViews under a LinearLayout root. inflate builds the row and passes it to bind. bind
 * resolves those ten children by id in a fixed order and gives up at the first null with an
 * exception naming that id. linlayout, the remaining field, is not looked up but taken from the
 * root, so it always equals getRoot().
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

public final class ListTxnBinding implements ViewBinding {
  /**
   * Only set through the private constructor, which bind calls after every lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout linlayout;

  @NonNull
  public final TextView txnAmount;

  @NonNull
  public final TextView txnBalance;

  @NonNull
  public final TextView txnDate;

  @NonNull
  public final TextView txnDetail;

  @NonNull
  public final TextView txnGame;

  @NonNull
  public final FrameLayout txnIconHolder;

  @NonNull
  public final TextView txnStat;

  @NonNull
  public final TextView txnStatusPill;

  @NonNull
  public final ImageView winSparkle;

  /**
   * Private so an instance exists only after bind has found all ten children; arguments are
   * positional and must follow the same order as the call in bind.
   */
  private ListTxnBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView5,
      @NonNull LinearLayout linlayout, @NonNull TextView txnAmount, @NonNull TextView txnBalance,
      @NonNull TextView txnDate, @NonNull TextView txnDetail, @NonNull TextView txnGame,
      @NonNull FrameLayout txnIconHolder, @NonNull TextView txnStat,
      @NonNull TextView txnStatusPill, @NonNull ImageView winSparkle) {
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.linlayout = linlayout;
    this.txnAmount = txnAmount;
    this.txnBalance = txnBalance;
    this.txnDate = txnDate;
    this.txnDetail = txnDetail;
    this.txnGame = txnGame;
    this.txnIconHolder = txnIconHolder;
    this.txnStat = txnStat;
    this.txnStatusPill = txnStatusPill;
    this.winSparkle = winSparkle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTxnBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller receives a detached row and must add it to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTxnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done separately below, so attachToParent true with a null parent throws at
    // addView rather than inside the inflater.
    View root = inflater.inflate(R.layout.list_txn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTxnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      // Taken from the root by cast; it sets no id, so a ClassCastException here is not reported
      // as a missing view.
      LinearLayout linlayout = (LinearLayout) rootView;

      id = R.id.txn_amount;
      TextView txnAmount = ViewBindings.findChildViewById(rootView, id);
      if (txnAmount == null) {
        break missingId;
      }

      id = R.id.txn_balance;
      TextView txnBalance = ViewBindings.findChildViewById(rootView, id);
      if (txnBalance == null) {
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

      id = R.id.txn_game;
      TextView txnGame = ViewBindings.findChildViewById(rootView, id);
      if (txnGame == null) {
        break missingId;
      }

      id = R.id.txn_icon_holder;
      FrameLayout txnIconHolder = ViewBindings.findChildViewById(rootView, id);
      if (txnIconHolder == null) {
        break missingId;
      }

      id = R.id.txn_stat;
      TextView txnStat = ViewBindings.findChildViewById(rootView, id);
      if (txnStat == null) {
        break missingId;
      }

      id = R.id.txn_status_pill;
      TextView txnStatusPill = ViewBindings.findChildViewById(rootView, id);
      if (txnStatusPill == null) {
        break missingId;
      }

      id = R.id.win_sparkle;
      ImageView winSparkle = ViewBindings.findChildViewById(rootView, id);
      if (winSparkle == null) {
        break missingId;
      }

      return new ListTxnBinding((LinearLayout) rootView, imageView5, linlayout, txnAmount,
          txnBalance, txnDate, txnDetail, txnGame, txnIconHolder, txnStat, txnStatusPill,
          winSparkle);
    }
    // Example: if txn_game is absent, the lookups for imageView5 through txn_detail succeed, then
    // id becomes R.id.txn_game and the break lands here. The message names txn_game, and later
    // views such as win_sparkle are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
