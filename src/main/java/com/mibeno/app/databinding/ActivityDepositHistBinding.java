/*
 * Binds the activity_deposit_hist layout: a RelativeLayout root with a ListView, a LinearLayout
 * and an androidx Toolbar, each found by id and kept in a final field. Both inflate methods
 * inflate the layout detached and hand its root to bind. bind can also wrap a tree that was
 * inflated elsewhere.
 */
package com.mibeno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibeno.app.R;

public final class ActivityDepositHistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listTxn;

  @NonNull
  public final LinearLayout textView2;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDepositHistBinding(@NonNull RelativeLayout rootView, @NonNull ListView listTxn,
      @NonNull LinearLayout textView2, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.listTxn = listTxn;
    this.textView2 = textView2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepositHistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepositHistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the returned view; if attachToParent is true, parent
    // must not be null, or addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_deposit_hist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepositHistBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order list_txn, textView2, toolbar; the first null breaks out with id
    // still set to that view's id, and the throw below names it.
    missingId: {
      id = R.id.list_txn;
      ListView listTxn = ViewBindings.findChildViewById(rootView, id);
      if (listTxn == null) {
        break missingId;
      }

      id = R.id.textView2;
      LinearLayout textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three views are found, so a wrong root
      // type shows up here as ClassCastException.
      return new ActivityDepositHistBinding((RelativeLayout) rootView, listTxn, textView2, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
