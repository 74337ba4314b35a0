/*
 * Wraps the activity_noconnection layout, whose LinearLayout root holds one required button,
 * membership_btn, found by bind or through inflate.
 */
package com.mibeno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibeno.app.R;

public final class ActivityNoconnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button membershipBtn;

  private ActivityNoconnectionBinding(@NonNull LinearLayout rootView,
      @NonNull Button membershipBtn) {
    this.rootView = rootView;
    this.membershipBtn = membershipBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoconnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoconnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the return value stays the layout root; addView below attaches it
    // when asked.
    View root = inflater.inflate(R.layout.activity_noconnection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoconnectionBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block: a missing button throws at once, naming its
    // resource.
    int id = R.id.membership_btn;
    Button membershipBtn = ViewBindings.findChildViewById(rootView, id);
    if (membershipBtn == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a LinearLayout.
    return new ActivityNoconnectionBinding((LinearLayout) rootView, membershipBtn);
  }
}
