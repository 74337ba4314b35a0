/*
 * Wraps the screen inflated from R.layout.activity_rules: a LinearLayout root holding an included
 * toolbar, exposed as a CommonToolbarBinding, and the LinearLayout rulesContainer. bind finds the
 * toolbar first, wraps it, then finds the container. If either lookup fails, bind throws a
 * NullPointerException that names the missing id.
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

public final class ActivityRulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonToolbarBinding actionbar;

  /**
   * Plain LinearLayout reference; bind checks only that it exists.
   */
  @NonNull
  public final LinearLayout rulesContainer;

  private ActivityRulesBinding(@NonNull LinearLayout rootView, @NonNull CommonToolbarBinding actionbar,
      @NonNull LinearLayout rulesContainer) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.rulesContainer = rulesContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the method gets the layout root back; parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.activity_rules, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRulesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.actionbar;
      View actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }
      // Built before rules_container is searched, so if the container is missing, the toolbar
      // binding has already been created and is dropped when the exception is thrown.
      CommonToolbarBinding binding_actionbar = CommonToolbarBinding.bind(actionbar);

      id = R.id.rules_container;
      LinearLayout rulesContainer = ViewBindings.findChildViewById(rootView, id);
      if (rulesContainer == null) {
        break missingId;
      }

      // The root cast assumes bind was given this layout's LinearLayout root.
      return new ActivityRulesBinding((LinearLayout) rootView, binding_actionbar, rulesContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
