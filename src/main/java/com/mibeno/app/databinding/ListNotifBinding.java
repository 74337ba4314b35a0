/*
 * Binds one notification row from list_notif: an icon holder, a status pill and date, detail and
 * level text views, plus the root LinearLayout. bind casts the root first, then looks up the
 * remaining five children by id in order. It returns a new instance only if all are found, and
 * otherwise throws with the name of the first missing id.
 */
package com.mibeno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibeno.app.R;

/**
 * Notification row view binding (res/layout/list_notif.xml).
 */
public final class ListNotifBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of the root view, not a separate child; bind fills it from the cast root.
   */
  @NonNull
  public final LinearLayout linlayout;

  @NonNull
  public final FrameLayout notifIconHolder;

  @NonNull
  public final TextView notifStatusPill;

  @NonNull
  public final TextView txnDate;

  @NonNull
  public final TextView txnDetail;

  @NonNull
  public final TextView txnLevel;

  private ListNotifBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linlayout,
      @NonNull FrameLayout notifIconHolder, @NonNull TextView notifStatusPill,
      @NonNull TextView txnDate, @NonNull TextView txnDetail, @NonNull TextView txnLevel) {
    this.rootView = rootView;
    this.linlayout = linlayout;
    this.notifIconHolder = notifIconHolder;
    this.notifStatusPill = notifStatusPill;
    this.txnDate = txnDate;
    this.txnDetail = txnDetail;
    this.txnLevel = txnLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListNotifBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row comes back detached with no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListNotifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; addView below attaches on request, and throws if attachToParent
    // is true while parent is null.
    View root = inflater.inflate(R.layout.list_notif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListNotifBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast comes first and sets no id, so a root of the wrong type fails with
      // ClassCastException here rather than with the missing-view message.
      LinearLayout linlayout = (LinearLayout) rootView;

      id = R.id.notif_icon_holder;
      FrameLayout notifIconHolder = ViewBindings.findChildViewById(rootView, id);
      if (notifIconHolder == null) {
        break missingId;
      }

      id = R.id.notif_status_pill;
      TextView notifStatusPill = ViewBindings.findChildViewById(rootView, id);
      if (notifStatusPill == null) {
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

      id = R.id.txn_level;
      TextView txnLevel = ViewBindings.findChildViewById(rootView, id);
      if (txnLevel == null) {
        break missingId;
      }

      return new ListNotifBinding((LinearLayout) rootView, linlayout, notifIconHolder,
          notifStatusPill, txnDate, txnDetail, txnLevel);
    }
    // Only reached through break; id then holds the failing lookup, for example R.id.txn_level if
    // just that view is absent, and its resource name completes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
