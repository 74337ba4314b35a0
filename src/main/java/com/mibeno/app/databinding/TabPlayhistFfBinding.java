/*
 * Binds the tab_playhist_ff layout, a RelativeLayout root, to six typed children: a Button, two
 * LinearLayouts, an ImageView, a ListView and a TextView. inflate produces the view tree and
 * optionally attaches it; bind then resolves each child by id in order and throws on the first one
 * missing. The ListView and the other views are only stored here, so adapters and listeners come
 * from the caller.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibeno.app.R;

public final class TabPlayhistFfBinding implements ViewBinding {
  /**
   * Root of the tab layout. It is a RelativeLayout here, unlike the LinearLayout roots of the
   * other bindings.
   */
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

  /**
   * Only a handle to the ListView. No adapter is set by this class.
   */
  @NonNull
  public final ListView listTxn;

  @NonNull
  public final TextView tvCurdate;

  private TabPlayhistFfBinding(@NonNull RelativeLayout rootView, @NonNull Button btnShow,
      @NonNull LinearLayout dateHolder, @NonNull LinearLayout etCurdate,
      @NonNull ImageView imageView16, @NonNull ListView listTxn, @NonNull TextView tvCurdate) {
    this.rootView = rootView;
    this.btnShow = btnShow;
    this.dateHolder = dateHolder;
    this.etCurdate = etCurdate;
    this.imageView16 = imageView16;
    this.listTxn = listTxn;
    this.tvCurdate = tvCurdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPlayhistFfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation. The root is added to parent only when
   * attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static TabPlayhistFfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_playhist_ff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPlayhistFfBinding bind(@NonNull View rootView) {
    // Records the id of the lookup in progress, so the exception can name the first missing view.
    int id;
    missingId: {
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

      id = R.id.tv_curdate;
      TextView tvCurdate = ViewBindings.findChildViewById(rootView, id);
      if (tvCurdate == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. A different root type throws ClassCastException
      // instead of the missing-view error.
      return new TabPlayhistFfBinding((RelativeLayout) rootView, btnShow, dateHolder, etCurdate,
          imageView16, listTxn, tvCurdate);
    }
    // Example: if btn_show and date_holder resolve but et_curdate does not, id holds
    // R.id.et_curdate, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
