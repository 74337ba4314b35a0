/*
 * Binds the activity_game_timing layout, a LinearLayout root holding an included toolbar and a
 * container. It exposes the toolbar as a nested CommonToolbarBinding rather than a bare view. Both
 * inflate methods end in bind, which resolves the toolbar first and the container second, and
 * throws on the first id it cannot find.
 */
package com.mibeno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibeno.app.R;

public final class ActivityGameTimingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding built from the view under R.id.actionbar, not that view itself.
   */
  @NonNull
  public final CommonToolbarBinding actionbar;

  @NonNull
  public final LinearLayout gameTimingContainer;

  private ActivityGameTimingBinding(@NonNull LinearLayout rootView,
      @NonNull CommonToolbarBinding actionbar, @NonNull LinearLayout gameTimingContainer) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.gameTimingContainer = gameTimingContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameTimingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_game_timing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameTimingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionbar;
      // Looked up as a plain View because only the nested binding needs its concrete type; the
      // null check comes first so that a missing include is reported through the throw below
      // rather than passed on as null.
      View actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }
      CommonToolbarBinding actionbarBinding = CommonToolbarBinding.bind(actionbar);

      id = R.id.game_timing_container;
      LinearLayout gameTimingContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameTimingContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed, so a wrong root type
      // fails here with ClassCastException.
      return new ActivityGameTimingBinding((LinearLayout) rootView, actionbarBinding,
          gameTimingContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
