/*
 * Binds the dialog_brand_loader layout to typed fields: a LinearLayout root holding a message
 * TextView and a ProgressBar. inflate builds the tree and defers to bind, which resolves both
 * children by id and throws naming the first one missing.
 */
package com.mibeno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibeno.app.R;

public final class DialogBrandLoaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loaderMessage;

  @NonNull
  public final ProgressBar loaderSpinner;

  /**
   * Private, so instances only come from bind after both views have been found.
   */
  private DialogBrandLoaderBinding(@NonNull LinearLayout rootView, @NonNull TextView loaderMessage,
      @NonNull ProgressBar loaderSpinner) {
    this.rootView = rootView;
    this.loaderMessage = loaderMessage;
    this.loaderSpinner = loaderSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBrandLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBrandLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is only used for layout parameters; attaching happens below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_brand_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBrandLoaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.loader_message;
      TextView loaderMessage = ViewBindings.findChildViewById(rootView, id);
      if (loaderMessage == null) {
        break missingId;
      }

      id = R.id.loader_spinner;
      ProgressBar loaderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loaderSpinner == null) {
        break missingId;
      }

      return new DialogBrandLoaderBinding((LinearLayout) rootView, loaderMessage, loaderSpinner);
    }
    // Only reached through break: id holds loader_message if that lookup failed first, otherwise
    // loader_spinner, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
