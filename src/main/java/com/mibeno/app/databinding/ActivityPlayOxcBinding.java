/*
 * Binds the views of the activity_play_oxc layout to typed fields so callers avoid repeated id
 * lookups. Callers either inflate the layout through one of the inflate overloads, which passes
 * the new root to bind, or hand an already inflated root straight to bind. bind resolves each
 * required view by id in a fixed order and wraps the action bar view in a nested
 * CommonToolbarBinding. Only after every lookup succeeds does it build the holder; the first
 * absent id stops the process with a NullPointerException that names it.
 */
package com.mibeno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibeno.app.R;
import com.mibeno.app.ui.NoAutofillNumberEditText;

@SuppressWarnings("all")
public final class ActivityPlayOxcBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding built from the view with id actionbar, not the raw view itself.
   */
  @NonNull
  public final CommonToolbarBinding actionbar;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final NoAutofillNumberEditText betPoint;

  @NonNull
  public final NoAutofillNumberEditText closeDigit;

  @NonNull
  public final TextView curdate;

  @NonNull
  public final NoAutofillNumberEditText openDigit;

  @NonNull
  public final Button playBtn;

  @NonNull
  public final GridLayout tblLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityPlayOxcBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonToolbarBinding actionbar, @NonNull Button addBtn,
      @NonNull NoAutofillNumberEditText betPoint, @NonNull NoAutofillNumberEditText closeDigit,
      @NonNull TextView curdate, @NonNull NoAutofillNumberEditText openDigit,
      @NonNull Button playBtn, @NonNull GridLayout tblLayout) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.addBtn = addBtn;
    this.betPoint = betPoint;
    this.closeDigit = closeDigit;
    this.curdate = curdate;
    this.openDigit = openDigit;
    this.playBtn = playBtn;
    this.tblLayout = tblLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given layout parameters
   * from a parent.
   */
  @NonNull
  public static ActivityPlayOxcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityPlayOxcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout parameters;
    // attaching is done by hand below, which keeps the returned view the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_play_oxc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because lookups run in a fixed order, only the earliest absent view is reported when several
   * are missing.
   */
  @NonNull
  public static ActivityPlayOxcBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.actionbar;
      View actionbar = ViewBindings.findChildViewById(rootView, id);
      // A null action bar skips the whole nested block, leaving id as R.id.actionbar for the error
      // below.
      if (actionbar != null) {
        // The nested binding is created before the remaining views are checked, so it is built
        // even when a later lookup fails.
        CommonToolbarBinding binding_actionbar = CommonToolbarBinding.bind(actionbar);
        id = R.id.add_btn;
        Button addBtn = ViewBindings.findChildViewById(rootView, id);
        if (addBtn == null) {
          break missingId;
        }

        id = R.id.bet_point;
        NoAutofillNumberEditText betPoint = ViewBindings.findChildViewById(rootView, id);
        if (betPoint == null) {
          break missingId;
        }

        id = R.id.close_digit;
        NoAutofillNumberEditText closeDigit = ViewBindings.findChildViewById(rootView, id);
        if (closeDigit == null) {
          break missingId;
        }

        id = R.id.curdate;
        TextView curdate = ViewBindings.findChildViewById(rootView, id);
        if (curdate == null) {
          break missingId;
        }

        id = R.id.open_digit;
        NoAutofillNumberEditText openDigit = ViewBindings.findChildViewById(rootView, id);
        if (openDigit == null) {
          break missingId;
        }

        id = R.id.play_btn;
        Button playBtn = ViewBindings.findChildViewById(rootView, id);
        if (playBtn == null) {
          break missingId;
        }

        id = R.id.tblLayout;
        GridLayout tblLayout = ViewBindings.findChildViewById(rootView, id);
        if (tblLayout == null) {
          break missingId;
        }

        // The cast requires the layout root to be a RelativeLayout; any other root type fails here
        // with a ClassCastException.
        return new ActivityPlayOxcBinding((RelativeLayout) rootView, binding_actionbar, addBtn,
            betPoint, closeDigit, curdate, openDigit, playBtn, tblLayout);
      }
    }
    // Reached only after a break or a null action bar; getResourceName turns the numeric id into a
    // package:type/entry name, so a missing play button yields "com.mibeno.app:id/play_btn" in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
