/*
 * Gives typed access to the views of the activity_txn layout, whose root is a RelativeLayout
 * holding a button, a toolbar, a ListView, an ImageView, a TextView and three LinearLayouts. Both
 * inflate overloads build the tree from that layout and pass its root to bind, which looks up each
 * required child by id. bind returns a binding only when every child is found, and otherwise
 * throws naming the first id that was missing. The private constructor sets all fields once, so a
 * binding stays tied to the one tree it was built from.
 */
package com.mibeno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibeno.app.R;

public final class ActivityTxnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnShow;

  @NonNull
  public final LinearLayout dateHolder;

  @NonNull
  public final LinearLayout etCurdate;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ListView listTxn;

  @NonNull
  public final LinearLayout textView2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCurdate;

  private ActivityTxnBinding(@NonNull RelativeLayout rootView, @NonNull Button btnShow,
      @NonNull LinearLayout dateHolder, @NonNull LinearLayout etCurdate,
      @NonNull ImageView imageView16, @NonNull ListView listTxn, @NonNull LinearLayout textView2,
      @NonNull Toolbar toolbar, @NonNull TextView tvCurdate) {
    this.rootView = rootView;
    this.btnShow = btnShow;
    this.dateHolder = dateHolder;
    this.etCurdate = etCurdate;
    this.imageView16 = imageView16;
    this.listTxn = listTxn;
    this.textView2 = textView2;
    this.toolbar = toolbar;
    this.tvCurdate = tvCurdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTxnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTxnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout's own root rather than parent,
    // while a non-null parent still supplies layout params for it. Attaching is then done by hand,
    // so bind always receives that root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_txn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTxnBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so if btn_show is found but
      // date_holder is not, id still holds R.id.date_holder and that name goes into the message.
      id = R.id.btn_show;
      Button btnShow = ViewBindings.findChildViewById(rootView, id);
      if (btnShow == null) {
        break missingId;
      }

      id = R.id.date_holder;
      LinearLayout dateHolder = ViewBindings.findChildViewById(rootView, id);
      if (dateHolder == null) {
        break missingId;
      }

      id = R.id.et_curdate;
      LinearLayout etCurdate = ViewBindings.findChildViewById(rootView, id);
      if (etCurdate == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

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

      id = R.id.tv_curdate;
      TextView tvCurdate = ViewBindings.findChildViewById(rootView, id);
      if (tvCurdate == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose top view is not a RelativeLayout fails here
      // with ClassCastException even when every child was found.
      return new ActivityTxnBinding((RelativeLayout) rootView, btnShow, dateHolder, etCurdate,
          imageView16, listTxn, textView2, toolbar, tvCurdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
