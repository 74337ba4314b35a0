/*
 * Gives typed access to the activity_withdrawal_hist layout: a RelativeLayout root with a
 * ListView, a LinearLayout and a Toolbar below it. inflate builds the layout and passes its top
 * view to bind. bind finds the three children in order and either returns a binding with all of
 * them or throws NullPointerException naming the first id it could not find.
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

public final class ActivityWithdrawalHistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listTxn;

  @NonNull
  public final LinearLayout textView2;

  /**
   * This is the androidx.appcompat Toolbar; bind casts the found view to this class, so a view of
   * a different class under the toolbar id throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  private ActivityWithdrawalHistBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listTxn, @NonNull LinearLayout textView2, @NonNull Toolbar toolbar) {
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
  public static ActivityWithdrawalHistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalHistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_withdrawal_hist, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalHistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id set to the id just searched. For example, if textView2 is absent, toolbar
    // is never looked up, and the message names textView2 even if toolbar is absent too.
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

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new ActivityWithdrawalHistBinding((RelativeLayout) rootView, listTxn, textView2,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
