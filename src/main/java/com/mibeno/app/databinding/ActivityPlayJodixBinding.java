/*
 * Gives typed access to the views of the activity_play_jodix layout, which has separate open_digit
 * and close_digit inputs and no radio buttons or bet_digit field. inflate builds the tree and
 * passes its root to bind. bind finds each required id beneath that root, wraps the actionbar view
 * in a CommonToolbarBinding and builds the instance. If an id has no view, bind instead throws a
 * NullPointerException naming the first such id.
 */
package com.mibeno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibeno.app.R;
import com.mibeno.app.ui.NoAutofillNumberEditText;

public final class ActivityPlayJodixBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts it to RelativeLayout, so another root class fails with
   * ClassCastException after the lookups.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding built from the view under R.id.actionbar.
   */
  @NonNull
  public final CommonToolbarBinding actionbar;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final Spinner bajiSelector;

  @NonNull
  public final NoAutofillNumberEditText betPoint;

  /**
   * Like openDigit and betPoint, must be a NoAutofillNumberEditText or subclass for bind to
   * succeed.
   */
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
   * Private; bind checks every argument for null before calling it.
   */
  private ActivityPlayJodixBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonToolbarBinding actionbar, @NonNull Button addBtn,
      @NonNull Spinner bajiSelector, @NonNull NoAutofillNumberEditText betPoint,
      @NonNull NoAutofillNumberEditText closeDigit, @NonNull TextView curdate,
      @NonNull NoAutofillNumberEditText openDigit, @NonNull Button playBtn,
      @NonNull GridLayout tblLayout) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.addBtn = addBtn;
    this.bajiSelector = bajiSelector;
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

  @NonNull
  public static ActivityPlayJodixBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no parent for the inflater to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayJodixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_play_jodix, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayJodixBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actionbar;
      View actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }
      // The toolbar is bound before the eight remaining ids are searched.
      CommonToolbarBinding binding_actionbar = CommonToolbarBinding.bind(actionbar);

      id = R.id.add_btn;
      Button addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.baji_selector;
      Spinner bajiSelector = ViewBindings.findChildViewById(rootView, id);
      if (bajiSelector == null) {
        break missingId;
      }

      id = R.id.bet_point;
      // The declared type fixes the cast, so a widget of another class under bet_point throws
      // ClassCastException here, not the missing-view message.
      NoAutofillNumberEditText betPoint = ViewBindings.findChildViewById(rootView, id);
      if (betPoint == null) {
        break missingId;
      }

      // close_digit is tried before open_digit, so if both are missing the message names
      // close_digit.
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

      // All nine lookups succeeded; the root cast to RelativeLayout happens last.
      return new ActivityPlayJodixBinding((RelativeLayout) rootView, binding_actionbar, addBtn,
          bajiSelector, betPoint, closeDigit, curdate, openDigit, playBtn, tblLayout);
    }
    // id still holds the last id tried, which is the missing one, e.g.
    // "com.mibeno.app:id/open_digit" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
