/*
 * Holds typed references to the activity_notif layout: a RelativeLayout root containing a
 * ListView, a LinearLayout with id textView2 and an AppCompat Toolbar. bind finds these three
 * views in that order and throws a NullPointerException naming the first id that is missing.
 * inflate loads the layout and then routes through bind.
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

public final class ActivityNotifBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listTxn;

  @NonNull
  public final LinearLayout textView2;

  /**
   * This is the androidx.appcompat Toolbar; the lookup result is cast to it on assignment, so the
   * layout must declare this class or a subclass of it.
   */
  @NonNull
  public final Toolbar toolbar;

  private ActivityNotifBinding(@NonNull RelativeLayout rootView, @NonNull ListView listTxn,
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
  public static ActivityNotifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root for bind.
    View root = inflater.inflate(R.layout.activity_notif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the error path can name it.
    int id;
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

      // Reached only after all three lookups found a view; the cast needs a RelativeLayout root.
      return new ActivityNotifBinding((RelativeLayout) rootView, listTxn, textView2, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
