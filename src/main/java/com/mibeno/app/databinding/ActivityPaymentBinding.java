/*
 * Holds typed references to the activity_payment layout: a ConstraintLayout root with an included
 * toolbar, exposed as a CommonToolbarBinding, and a TextView with id textView12. bind finds the
 * include first, wraps it, then finds the text view, and throws a NullPointerException naming the
 * first missing id.
 */
package com.mibeno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibeno.app.R;

public final class ActivityPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The include is stored as its own binding, so its child views are reached through this field
   * rather than looked up here.
   */
  @NonNull
  public final CommonToolbarBinding include;

  @NonNull
  public final TextView textView12;

  private ActivityPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonToolbarBinding include, @NonNull TextView textView12) {
    this.rootView = rootView;
    this.include = include;
    this.textView12 = textView12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include;
      // Looked up as a plain View because the include's root type is set by the toolbar layout.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Wrapped before textView12 is looked up; if textView12 then turns out to be missing, this
      // binding is dropped and the error names textView12.
      CommonToolbarBinding binding_ = CommonToolbarBinding.bind(include);

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ActivityPaymentBinding((ConstraintLayout) rootView, binding_, textView12);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
