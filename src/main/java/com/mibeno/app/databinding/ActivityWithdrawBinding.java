/*
 * Gives typed access to the views of the activity_withdraw layout: a CoordinatorLayout root
 * holding one Button, one EditText, one LinearLayout and ten TextViews. Callers either call
 * inflate, which creates the layout and hands its top view to bind, or call bind on a view they
 * already have. bind looks up every required child in a fixed order and builds the object only
 * when all are found, so each public field of an instance is non-null. The first id that cannot be
 * found ends the lookups and is reported in a NullPointerException.
 */
package com.mibeno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibeno.app.R;

public final class ActivityWithdrawBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and returned by getRoot. It is typed CoordinatorLayout
   * because bind casts to that class, and that cast throws ClassCastException when the layout's
   * top view is of another class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final TextView chipWd1000;

  @NonNull
  public final TextView chipWd10000;

  @NonNull
  public final TextView chipWd1500;

  @NonNull
  public final TextView chipWd2000;

  @NonNull
  public final TextView chipWd3500;

  @NonNull
  public final TextView chipWd4500;

  @NonNull
  public final TextView chipWd500;

  @NonNull
  public final TextView chipWd5000;

  @NonNull
  public final LinearLayout layHist;

  @NonNull
  public final EditText wdBal;

  @NonNull
  public final TextView withdrawMsgBn;

  @NonNull
  public final TextView withdrawMsgEn;

  /**
   * Private, so instances come only from bind, after all 13 lookups have succeeded; nothing here
   * checks for null again.
   */
  private ActivityWithdrawBinding(@NonNull CoordinatorLayout rootView, @NonNull Button addBtn,
      @NonNull TextView chipWd1000, @NonNull TextView chipWd10000, @NonNull TextView chipWd1500,
      @NonNull TextView chipWd2000, @NonNull TextView chipWd3500, @NonNull TextView chipWd4500,
      @NonNull TextView chipWd500, @NonNull TextView chipWd5000, @NonNull LinearLayout layHist,
      @NonNull EditText wdBal, @NonNull TextView withdrawMsgBn, @NonNull TextView withdrawMsgEn) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.chipWd1000 = chipWd1000;
    this.chipWd10000 = chipWd10000;
    this.chipWd1500 = chipWd1500;
    this.chipWd2000 = chipWd2000;
    this.chipWd3500 = chipWd3500;
    this.chipWd4500 = chipWd4500;
    this.chipWd500 = chipWd500;
    this.chipWd5000 = chipWd5000;
    this.layHist = layHist;
    this.wdBal = wdBal;
    this.withdrawMsgBn = withdrawMsgBn;
    this.withdrawMsgEn = withdrawMsgEn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. The result is then the layout's own top view, which bind needs,
    // whereas inflating attached would return the parent itself.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so when a break leaves this block, id still holds the id
    // that was not found. The steps run in the order below, which sorts the ids as text:
    // chip_wd_10000 comes before chip_wd_1500, and chip_wd_500 comes after chip_wd_4500. If wd_bal
    // and chip_wd_500 are both absent, only chip_wd_500 is reported.
    missingId: {
      id = R.id.add_btn;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id. The result is cast to Button on assignment, so a view of another class under add_btn
      // throws ClassCastException instead of taking the break.
      Button addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.chip_wd_1000;
      TextView chipWd1000 = ViewBindings.findChildViewById(rootView, id);
      if (chipWd1000 == null) {
        break missingId;
      }

      id = R.id.chip_wd_10000;
      TextView chipWd10000 = ViewBindings.findChildViewById(rootView, id);
      if (chipWd10000 == null) {
        break missingId;
      }

      id = R.id.chip_wd_1500;
      TextView chipWd1500 = ViewBindings.findChildViewById(rootView, id);
      if (chipWd1500 == null) {
        break missingId;
      }

      id = R.id.chip_wd_2000;
      TextView chipWd2000 = ViewBindings.findChildViewById(rootView, id);
      if (chipWd2000 == null) {
        break missingId;
      }

      id = R.id.chip_wd_3500;
      TextView chipWd3500 = ViewBindings.findChildViewById(rootView, id);
      if (chipWd3500 == null) {
        break missingId;
      }

      id = R.id.chip_wd_4500;
      TextView chipWd4500 = ViewBindings.findChildViewById(rootView, id);
      if (chipWd4500 == null) {
        break missingId;
      }

      id = R.id.chip_wd_500;
      TextView chipWd500 = ViewBindings.findChildViewById(rootView, id);
      if (chipWd500 == null) {
        break missingId;
      }

      id = R.id.chip_wd_5000;
      TextView chipWd5000 = ViewBindings.findChildViewById(rootView, id);
      if (chipWd5000 == null) {
        break missingId;
      }

      id = R.id.lay_hist;
      LinearLayout layHist = ViewBindings.findChildViewById(rootView, id);
      if (layHist == null) {
        break missingId;
      }

      id = R.id.wd_bal;
      EditText wdBal = ViewBindings.findChildViewById(rootView, id);
      if (wdBal == null) {
        break missingId;
      }

      id = R.id.withdraw_msg_bn;
      TextView withdrawMsgBn = ViewBindings.findChildViewById(rootView, id);
      if (withdrawMsgBn == null) {
        break missingId;
      }

      id = R.id.withdraw_msg_en;
      TextView withdrawMsgEn = ViewBindings.findChildViewById(rootView, id);
      if (withdrawMsgEn == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the root cast here throws
      // ClassCastException if rootView is not a CoordinatorLayout.
      return new ActivityWithdrawBinding((CoordinatorLayout) rootView, addBtn, chipWd1000,
          chipWd10000, chipWd1500, chipWd2000, chipWd3500, chipWd4500, chipWd500, chipWd5000,
          layHist, wdBal, withdrawMsgBn, withdrawMsgEn);
    }
    // Runs only after a break. getResourceName gives the full name, for example
    // "com.mibeno.app:id/wd_bal" when wd_bal is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
