/*
 * Gives typed access to the views of the activity_play layout. inflate builds the view tree and
 * hands its root to bind. bind looks up each required view by id beneath that root, wraps the
 * actionbar view in a CommonToolbarBinding and passes everything to the private constructor. The
 * first id not found stops bind with a NullPointerException naming it, so an instance exists only
 * when every final field is set.
 */
package com.mibeno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibeno.app.R;
import com.mibeno.app.ui.NoAutofillNumberEditText;

public final class ActivityPlayBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root to RelativeLayout, so a root of another
   * class fails with ClassCastException once all lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the included toolbar rather than a view.
   */
  @NonNull
  public final CommonToolbarBinding actionbar;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final Spinner bajiSelector;

  @NonNull
  public final NoAutofillNumberEditText betDigit;

  @NonNull
  public final NoAutofillNumberEditText betPoint;

  @NonNull
  public final TextView curdate;

  @NonNull
  public final Button playBtn;

  @NonNull
  public final GridLayout tblLayout;

  @NonNull
  public final RadioButton type1;

  @NonNull
  public final RadioButton type2;

  /**
   * Looked up on its own; nothing here checks that type1 and type2 sit inside this group.
   */
  @NonNull
  public final RadioGroup typeSelector;

  /**
   * Private, so bind is the only way in. It stores the references unchecked because bind has
   * already rejected nulls.
   */
  private ActivityPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonToolbarBinding actionbar, @NonNull Button addBtn,
      @NonNull Spinner bajiSelector, @NonNull NoAutofillNumberEditText betDigit,
      @NonNull NoAutofillNumberEditText betPoint, @NonNull TextView curdate,
      @NonNull Button playBtn, @NonNull GridLayout tblLayout, @NonNull RadioButton type1,
      @NonNull RadioButton type2, @NonNull RadioGroup typeSelector) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.addBtn = addBtn;
    this.bajiSelector = bajiSelector;
    this.betDigit = betDigit;
    this.betPoint = betPoint;
    this.curdate = curdate;
    this.playBtn = playBtn;
    this.tblLayout = tblLayout;
    this.type1 = type1;
    this.type2 = type2;
    this.typeSelector = typeSelector;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is attached nowhere, and the inflater has no parent from which
    // to build its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root rather than parent; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_play, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actionbar;
      View actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }
      CommonToolbarBinding binding_actionbar = CommonToolbarBinding.bind(actionbar);

      // Lookup order decides which id is reported when several are absent: with add_btn and
      // play_btn both gone, the message names add_btn.
      id = R.id.add_btn;
      // The declared type sets the cast, so a view of another class under this id throws
      // ClassCastException instead of the missing-view message.
      Button addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.baji_selector;
      Spinner bajiSelector = ViewBindings.findChildViewById(rootView, id);
      if (bajiSelector == null) {
        break missingId;
      }

      id = R.id.bet_digit;
      NoAutofillNumberEditText betDigit = ViewBindings.findChildViewById(rootView, id);
      if (betDigit == null) {
        break missingId;
      }

      id = R.id.bet_point;
      NoAutofillNumberEditText betPoint = ViewBindings.findChildViewById(rootView, id);
      if (betPoint == null) {
        break missingId;
      }

      id = R.id.curdate;
      TextView curdate = ViewBindings.findChildViewById(rootView, id);
      if (curdate == null) {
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

      id = R.id.type_1;
      RadioButton type1 = ViewBindings.findChildViewById(rootView, id);
      if (type1 == null) {
        break missingId;
      }

      id = R.id.type_2;
      RadioButton type2 = ViewBindings.findChildViewById(rootView, id);
      if (type2 == null) {
        break missingId;
      }

      id = R.id.type_selector;
      RadioGroup typeSelector = ViewBindings.findChildViewById(rootView, id);
      if (typeSelector == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null.
      return new ActivityPlayBinding((RelativeLayout) rootView, binding_actionbar, addBtn,
          bajiSelector, betDigit, betPoint, curdate, playBtn, tblLayout, type1, type2, typeSelector);
    }
    // id still holds the last id tried, which is the missing one. Its resource name makes the
    // message readable, e.g. "com.mibeno.app:id/play_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
