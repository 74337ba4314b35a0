/*
 * Gives typed access to the views of the bid_confirm_dialog layout, whose top view is a
 * LinearLayout. It holds TextViews, two Buttons, an ImageView, further LinearLayouts and two plain
 * Views, 25 children in all. inflate builds the layout and passes its top view to bind, and bind
 * can also take a view that was inflated elsewhere. bind finds each child in a fixed order; it
 * returns an instance only when all 25 are present and otherwise throws NullPointerException
 * naming the first missing id.
 */
package com.mibeno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibeno.app.R;

public final class BidConfirmDialogBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. It is typed LinearLayout because bind casts to
   * that class, which throws ClassCastException if the layout's top view is another class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView afterBid;

  @NonNull
  public final TextView baji;

  @NonNull
  public final TextView beforeBid;

  @NonNull
  public final TextView bidInfo;

  @NonNull
  public final TextView bidNotice;

  @NonNull
  public final TextView bidType;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final LinearLayout lay0;

  @NonNull
  public final LinearLayout lay1;

  @NonNull
  public final LinearLayout lay2;

  @NonNull
  public final LinearLayout lay3;

  @NonNull
  public final LinearLayout lay4;

  @NonNull
  public final LinearLayout layBid;

  @NonNull
  public final TextView playDate;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView29a;

  @NonNull
  public final TextView textView29b;

  @NonNull
  public final TextView textView29c;

  @NonNull
  public final TextView totalAmt;

  @NonNull
  public final TextView totalBid;

  /**
   * view and view2 are declared as plain View, so unlike the other fields any view class under
   * these ids is accepted and no cast can fail.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Private, so bind is the only caller and every instance holds all 25 views; the fields are
   * final and never reassigned.
   */
  private BidConfirmDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView afterBid,
      @NonNull TextView baji, @NonNull TextView beforeBid, @NonNull TextView bidInfo,
      @NonNull TextView bidNotice, @NonNull TextView bidType, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull ImageView imageView8, @NonNull LinearLayout lay0,
      @NonNull LinearLayout lay1, @NonNull LinearLayout lay2, @NonNull LinearLayout lay3,
      @NonNull LinearLayout lay4, @NonNull LinearLayout layBid, @NonNull TextView playDate,
      @NonNull TextView textView27, @NonNull TextView textView29, @NonNull TextView textView29a,
      @NonNull TextView textView29b, @NonNull TextView textView29c, @NonNull TextView totalAmt,
      @NonNull TextView totalBid, @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.afterBid = afterBid;
    this.baji = baji;
    this.beforeBid = beforeBid;
    this.bidInfo = bidInfo;
    this.bidNotice = bidNotice;
    this.bidType = bidType;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.imageView8 = imageView8;
    this.lay0 = lay0;
    this.lay1 = lay1;
    this.lay2 = lay2;
    this.lay3 = lay3;
    this.lay4 = lay4;
    this.layBid = layBid;
    this.playDate = playDate;
    this.textView27 = textView27;
    this.textView29 = textView29;
    this.textView29a = textView29a;
    this.textView29b = textView29b;
    this.textView29c = textView29c;
    this.totalAmt = totalAmt;
    this.totalBid = totalBid;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BidConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BidConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's own top view, which bind needs, while
    // parent is still passed so the inflater can build layout params from it. Inflating attached
    // would return parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.bid_confirm_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BidConfirmDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step assigns id before searching, so after a break id names the view that was not
    // found. Steps follow the order below, which sorts the ids as text: lay_0 through lay_4 come
    // before lay_bid, and textView29 comes before textView29a, 29b and 29c. For example, if lay_2
    // and total_amt are both missing, the message names lay_2 and total_amt is never searched.
    missingId: {
      id = R.id.after_bid;
      // findChildViewById returns null when no view under rootView carries this id. The assignment
      // casts the result to TextView, so a view of another class under after_bid throws
      // ClassCastException instead of taking the break.
      TextView afterBid = ViewBindings.findChildViewById(rootView, id);
      if (afterBid == null) {
        break missingId;
      }

      id = R.id.baji;
      TextView baji = ViewBindings.findChildViewById(rootView, id);
      if (baji == null) {
        break missingId;
      }

      id = R.id.before_bid;
      TextView beforeBid = ViewBindings.findChildViewById(rootView, id);
      if (beforeBid == null) {
        break missingId;
      }

      id = R.id.bid_info;
      TextView bidInfo = ViewBindings.findChildViewById(rootView, id);
      if (bidInfo == null) {
        break missingId;
      }

      id = R.id.bid_notice;
      TextView bidNotice = ViewBindings.findChildViewById(rootView, id);
      if (bidNotice == null) {
        break missingId;
      }

      id = R.id.bid_type;
      TextView bidType = ViewBindings.findChildViewById(rootView, id);
      if (bidType == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      // btn_cancel and btn_submit must both be Buttons; a plain TextView under either id fails the
      // cast in its assignment.
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.lay_0;
      LinearLayout lay0 = ViewBindings.findChildViewById(rootView, id);
      if (lay0 == null) {
        break missingId;
      }

      id = R.id.lay_1;
      LinearLayout lay1 = ViewBindings.findChildViewById(rootView, id);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.lay_2;
      LinearLayout lay2 = ViewBindings.findChildViewById(rootView, id);
      if (lay2 == null) {
        break missingId;
      }

      id = R.id.lay_3;
      LinearLayout lay3 = ViewBindings.findChildViewById(rootView, id);
      if (lay3 == null) {
        break missingId;
      }

      id = R.id.lay_4;
      LinearLayout lay4 = ViewBindings.findChildViewById(rootView, id);
      if (lay4 == null) {
        break missingId;
      }

      id = R.id.lay_bid;
      LinearLayout layBid = ViewBindings.findChildViewById(rootView, id);
      if (layBid == null) {
        break missingId;
      }

      id = R.id.play_date;
      TextView playDate = ViewBindings.findChildViewById(rootView, id);
      if (playDate == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView29a;
      TextView textView29a = ViewBindings.findChildViewById(rootView, id);
      if (textView29a == null) {
        break missingId;
      }

      id = R.id.textView29b;
      TextView textView29b = ViewBindings.findChildViewById(rootView, id);
      if (textView29b == null) {
        break missingId;
      }

      id = R.id.textView29c;
      TextView textView29c = ViewBindings.findChildViewById(rootView, id);
      if (textView29c == null) {
        break missingId;
      }

      id = R.id.total_amt;
      TextView totalAmt = ViewBindings.findChildViewById(rootView, id);
      if (totalAmt == null) {
        break missingId;
      }

      id = R.id.total_bid;
      TextView totalBid = ViewBindings.findChildViewById(rootView, id);
      if (totalBid == null) {
        break missingId;
      }

      id = R.id.view;
      // No cast can fail here since the target type is View; only an absent id stops the binding
      // at this step.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded; the root cast to LinearLayout can still throw
      // ClassCastException.
      return new BidConfirmDialogBinding((LinearLayout) rootView, afterBid, baji, beforeBid, bidInfo,
          bidNotice, bidType, btnCancel, btnSubmit, imageView8, lay0, lay1, lay2, lay3, lay4,
          layBid, playDate, textView27, textView29, textView29a, textView29b, textView29c,
          totalAmt, totalBid, view, view2);
    }
    // Formats the id as package:type/entry for the exception message, for example
    // "com.mibeno.app:id/lay_3" when lay_3 is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any instance is built, so a layout lacking one of these views fails at bind
    // rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
