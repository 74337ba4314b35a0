/*
 * Binds the notification_result_big layout, a LinearLayout root, to nine typed child views: six
 * TextViews and three LinearLayouts. inflate inflates the layout and, when asked, adds it to a
 * parent; then bind resolves every child by id in a fixed order. The first id that cannot be found
 * aborts bind with an exception naming it. Nothing here sets text or visibility; callers fill the
 * fields after binding.
 */
package com.mibeno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibeno.app.R;

public final class NotificationResultBigBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notifBaji;

  @NonNull
  public final TextView notifDigit;

  /**
   * One of three LinearLayout fields, alongside notifJodiBlock and notifPannaBlock. The rest are
   * TextViews.
   */
  @NonNull
  public final LinearLayout notifDigitBlock;

  @NonNull
  public final TextView notifDot2;

  @NonNull
  public final TextView notifGameName;

  @NonNull
  public final TextView notifJodi;

  @NonNull
  public final LinearLayout notifJodiBlock;

  @NonNull
  public final TextView notifPanna;

  @NonNull
  public final LinearLayout notifPannaBlock;

  /**
   * Private, so instances only come from bind, after every one of the nine lookups has succeeded.
   */
  private NotificationResultBigBinding(@NonNull LinearLayout rootView, @NonNull TextView notifBaji,
      @NonNull TextView notifDigit, @NonNull LinearLayout notifDigitBlock,
      @NonNull TextView notifDot2, @NonNull TextView notifGameName, @NonNull TextView notifJodi,
      @NonNull LinearLayout notifJodiBlock, @NonNull TextView notifPanna,
      @NonNull LinearLayout notifPannaBlock) {
    this.rootView = rootView;
    this.notifBaji = notifBaji;
    this.notifDigit = notifDigit;
    this.notifDigitBlock = notifDigitBlock;
    this.notifDot2 = notifDot2;
    this.notifGameName = notifGameName;
    this.notifJodi = notifJodi;
    this.notifJodiBlock = notifJodiBlock;
    this.notifPanna = notifPanna;
    this.notifPannaBlock = notifPannaBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationResultBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent only for layout params, then adds the root itself when attachToParent is
   * true. In that case parent must not be null.
   */
  @NonNull
  public static NotificationResultBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_result_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationResultBigBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break leaves the missing view's id here.
    int id;
    // A null result from any lookup breaks out of this block and skips the constructor.
    missingId: {
      id = R.id.notif_baji;
      TextView notifBaji = ViewBindings.findChildViewById(rootView, id);
      if (notifBaji == null) {
        break missingId;
      }

      id = R.id.notif_digit;
      TextView notifDigit = ViewBindings.findChildViewById(rootView, id);
      if (notifDigit == null) {
        break missingId;
      }

      id = R.id.notif_digit_block;
      LinearLayout notifDigitBlock = ViewBindings.findChildViewById(rootView, id);
      if (notifDigitBlock == null) {
        break missingId;
      }

      id = R.id.notif_dot2;
      TextView notifDot2 = ViewBindings.findChildViewById(rootView, id);
      if (notifDot2 == null) {
        break missingId;
      }

      id = R.id.notif_game_name;
      TextView notifGameName = ViewBindings.findChildViewById(rootView, id);
      if (notifGameName == null) {
        break missingId;
      }

      id = R.id.notif_jodi;
      TextView notifJodi = ViewBindings.findChildViewById(rootView, id);
      if (notifJodi == null) {
        break missingId;
      }

      id = R.id.notif_jodi_block;
      LinearLayout notifJodiBlock = ViewBindings.findChildViewById(rootView, id);
      if (notifJodiBlock == null) {
        break missingId;
      }

      id = R.id.notif_panna;
      TextView notifPanna = ViewBindings.findChildViewById(rootView, id);
      if (notifPanna == null) {
        break missingId;
      }

      id = R.id.notif_panna_block;
      LinearLayout notifPannaBlock = ViewBindings.findChildViewById(rootView, id);
      if (notifPannaBlock == null) {
        break missingId;
      }

      // Casts the root without checking. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new NotificationResultBigBinding((LinearLayout) rootView, notifBaji, notifDigit,
          notifDigitBlock, notifDot2, notifGameName, notifJodi, notifJodiBlock, notifPanna,
          notifPannaBlock);
    }
    // Example: if notif_baji through notif_jodi resolve but notif_jodi_block does not, id holds
    // R.id.notif_jodi_block, and its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
