/*
 * Binds the shared toolbar layout to typed fields: a Toolbar root holding the screen-name text and
 * a balance chip with its balance text. inflate passes the new root to bind. bind resolves the
 * three children by id and throws, naming the first one that is absent. toolbar and rootView are
 * the same Toolbar instance.
 */
package com.mibeno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibeno.app.R;

public final class CommonToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView activityName;

  @NonNull
  public final LinearLayout balanceChip;

  @NonNull
  public final TextView menubalance;

  @NonNull
  public final Toolbar toolbar;

  private CommonToolbarBinding(@NonNull Toolbar rootView, @NonNull TextView activityName,
      @NonNull LinearLayout balanceChip, @NonNull TextView menubalance, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityName = activityName;
    this.balanceChip = balanceChip;
    this.menubalance = menubalance;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens separately and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Unlike the bottom-sheet bindings, the root cast comes after the child lookups. A missing id
    // is therefore reported first, and a non-Toolbar root that has all three ids fails with
    // ClassCastException only once they are found.
    missingId: {
      id = R.id.activity_name;
      TextView activityName = ViewBindings.findChildViewById(rootView, id);
      if (activityName == null) {
        break missingId;
      }

      id = R.id.balance_chip;
      LinearLayout balanceChip = ViewBindings.findChildViewById(rootView, id);
      if (balanceChip == null) {
        break missingId;
      }

      id = R.id.menubalance;
      TextView menubalance = ViewBindings.findChildViewById(rootView, id);
      if (menubalance == null) {
        break missingId;
      }

      Toolbar toolbar = (Toolbar) rootView;

      return new CommonToolbarBinding((Toolbar) rootView, activityName, balanceChip, menubalance,
          toolbar);
    }
    // id holds whichever lookup broke out of the block, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
