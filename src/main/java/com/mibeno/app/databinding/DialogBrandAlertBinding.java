/*
 * Holds direct references to the five children of the dialog_brand_alert layout: two buttons, an
 * icon and two text views under a LinearLayout root. The inflate overloads build the view tree and
 * pass it to bind. bind looks each child up by id in a fixed order and returns a filled instance,
 * or throws naming the first id it could not find. Callers then read the public final fields
 * instead of repeating lookups.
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

/**
 * Brand alert dialog view binding (res/layout/dialog_brand_alert.xml).
 */
public final class DialogBrandAlertBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a LinearLayout rather
   * than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button alertBtn;

  @NonNull
  public final Button alertBtnCancel;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView alertTitle;

  private DialogBrandAlertBinding(@NonNull LinearLayout rootView, @NonNull Button alertBtn,
      @NonNull Button alertBtnCancel, @NonNull ImageView alertIcon, @NonNull TextView alertMessage,
      @NonNull TextView alertTitle) {
    this.rootView = rootView;
    this.alertBtn = alertBtn;
    this.alertBtnCancel = alertBtnCancel;
    this.alertIcon = alertIcon;
    this.alertMessage = alertMessage;
    this.alertTitle = alertTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBrandAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters are not built against any container
    // and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBrandAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true the view is added afterwards, so
    // parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_brand_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBrandAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.alert_btn;
      Button alertBtn = ViewBindings.findChildViewById(rootView, id);
      if (alertBtn == null) {
        break missingId;
      }

      id = R.id.alert_btn_cancel;
      Button alertBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (alertBtnCancel == null) {
        break missingId;
      }

      id = R.id.alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alert_message;
      TextView alertMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new DialogBrandAlertBinding((LinearLayout) rootView, alertBtn, alertBtnCancel,
          alertIcon, alertMessage, alertTitle);
    }
    // Example: with only alert_btn_cancel absent, id still holds R.id.alert_btn_cancel, so the
    // exception names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
