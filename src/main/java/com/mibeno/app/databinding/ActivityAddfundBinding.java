/*
 * Wraps the activity_addfund layout in an object holding a typed, non-null reference to each of
 * sixteen child views plus the CoordinatorLayout root. Callers can inflate the layout through
 * either inflate method, both of which end in bind. They can also call bind directly on a view
 * tree that is already inflated. bind looks each view up once and passes them all to the
 * constructor, which only stores them, so the fields never change afterwards. If the tree lacks
 * any of the sixteen ids, bind throws rather than returning a partly filled binding.
 */
package com.mibeno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibeno.app.R;

public final class ActivityAddfundBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, whose return type narrows ViewBinding's View
   * to CoordinatorLayout so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText addPoint;

  @NonNull
  public final TextView addfundHelper;

  @NonNull
  public final LinearLayout btnQrpay;

  @NonNull
  public final LinearLayout btnRequest;

  @NonNull
  public final LinearLayout btnUpipay;

  @NonNull
  public final TextView chipQuick100;

  @NonNull
  public final TextView chipQuick1000;

  @NonNull
  public final TextView chipQuick2000;

  @NonNull
  public final TextView chipQuick500;

  @NonNull
  public final TextView chipQuick5000;

  @NonNull
  public final ImageView imgBhim;

  @NonNull
  public final ImageView imgGpay;

  @NonNull
  public final ImageView imgPaytm;

  @NonNull
  public final ImageView imgPhonepe;

  @NonNull
  public final LinearLayout layHist;

  @NonNull
  public final TextView walletBalanceHero;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private ActivityAddfundBinding(@NonNull CoordinatorLayout rootView, @NonNull EditText addPoint,
      @NonNull TextView addfundHelper, @NonNull LinearLayout btnQrpay,
      @NonNull LinearLayout btnRequest, @NonNull LinearLayout btnUpipay,
      @NonNull TextView chipQuick100, @NonNull TextView chipQuick1000,
      @NonNull TextView chipQuick2000, @NonNull TextView chipQuick500,
      @NonNull TextView chipQuick5000, @NonNull ImageView imgBhim, @NonNull ImageView imgGpay,
      @NonNull ImageView imgPaytm, @NonNull ImageView imgPhonepe, @NonNull LinearLayout layHist,
      @NonNull TextView walletBalanceHero) {
    this.rootView = rootView;
    this.addPoint = addPoint;
    this.addfundHelper = addfundHelper;
    this.btnQrpay = btnQrpay;
    this.btnRequest = btnRequest;
    this.btnUpipay = btnUpipay;
    this.chipQuick100 = chipQuick100;
    this.chipQuick1000 = chipQuick1000;
    this.chipQuick2000 = chipQuick2000;
    this.chipQuick500 = chipQuick500;
    this.chipQuick5000 = chipQuick5000;
    this.imgBhim = imgBhim;
    this.imgGpay = imgGpay;
    this.imgPaytm = imgPaytm;
    this.imgPhonepe = imgPhonepe;
    this.layHist = layHist;
    this.walletBalanceHero = walletBalanceHero;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout root gets no layout parameters from a container and stays
   * unattached.
   */
  @NonNull
  public static ActivityAddfundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, parent is dereferenced
   * for addView and a null parent fails with NullPointerException.
   */
  @NonNull
  public static ActivityAddfundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is the
    // view bind needs; parent, if given, still supplies layout parameters, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_addfund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to CoordinatorLayout only after all sixteen lookups succeed, so a missing id
   * is reported before a wrong root type, which then fails with ClassCastException.
   */
  @NonNull
  public static ActivityAddfundBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a failed lookup it still holds the id of the view
    // that was not found.
    int id;
    // Each break leaves this labeled block and skips the return, landing on the throw below;
    // lookups run in a fixed order and stop at the first null.
    missingId: {
      id = R.id.add_point;
      // findChildViewById searches only the root's descendants and yields null when none has the
      // id, and the check below turns that null into a break.
      EditText addPoint = ViewBindings.findChildViewById(rootView, id);
      if (addPoint == null) {
        break missingId;
      }

      id = R.id.addfund_helper;
      TextView addfundHelper = ViewBindings.findChildViewById(rootView, id);
      if (addfundHelper == null) {
        break missingId;
      }

      id = R.id.btn_qrpay;
      LinearLayout btnQrpay = ViewBindings.findChildViewById(rootView, id);
      if (btnQrpay == null) {
        break missingId;
      }

      id = R.id.btn_request;
      LinearLayout btnRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnRequest == null) {
        break missingId;
      }

      id = R.id.btn_upipay;
      LinearLayout btnUpipay = ViewBindings.findChildViewById(rootView, id);
      if (btnUpipay == null) {
        break missingId;
      }

      id = R.id.chip_quick_100;
      TextView chipQuick100 = ViewBindings.findChildViewById(rootView, id);
      if (chipQuick100 == null) {
        break missingId;
      }

      id = R.id.chip_quick_1000;
      TextView chipQuick1000 = ViewBindings.findChildViewById(rootView, id);
      if (chipQuick1000 == null) {
        break missingId;
      }

      id = R.id.chip_quick_2000;
      TextView chipQuick2000 = ViewBindings.findChildViewById(rootView, id);
      if (chipQuick2000 == null) {
        break missingId;
      }

      id = R.id.chip_quick_500;
      TextView chipQuick500 = ViewBindings.findChildViewById(rootView, id);
      if (chipQuick500 == null) {
        break missingId;
      }

      id = R.id.chip_quick_5000;
      TextView chipQuick5000 = ViewBindings.findChildViewById(rootView, id);
      if (chipQuick5000 == null) {
        break missingId;
      }

      id = R.id.img_bhim;
      ImageView imgBhim = ViewBindings.findChildViewById(rootView, id);
      if (imgBhim == null) {
        break missingId;
      }

      id = R.id.img_gpay;
      ImageView imgGpay = ViewBindings.findChildViewById(rootView, id);
      if (imgGpay == null) {
        break missingId;
      }

      id = R.id.img_paytm;
      ImageView imgPaytm = ViewBindings.findChildViewById(rootView, id);
      if (imgPaytm == null) {
        break missingId;
      }

      id = R.id.img_phonepe;
      ImageView imgPhonepe = ViewBindings.findChildViewById(rootView, id);
      if (imgPhonepe == null) {
        break missingId;
      }

      id = R.id.lay_hist;
      LinearLayout layHist = ViewBindings.findChildViewById(rootView, id);
      if (layHist == null) {
        break missingId;
      }

      id = R.id.wallet_balance_hero;
      TextView walletBalanceHero = ViewBindings.findChildViewById(rootView, id);
      if (walletBalanceHero == null) {
        break missingId;
      }

      return new ActivityAddfundBinding((CoordinatorLayout) rootView, addPoint, addfundHelper,
          btnQrpay, btnRequest, btnUpipay, chipQuick100, chipQuick1000, chipQuick2000, chipQuick500,
          chipQuick5000, imgBhim, imgGpay, imgPaytm, imgPhonepe, layHist, walletBalanceHero);
    }
    // Converts the failing id into its full resource name; for example, if btn_request is missing,
    // the message ends in a name of the form package:id/btn_request.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as a NullPointerException, so a caller catching by exception type
    // must expect that type and gets no binding object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
