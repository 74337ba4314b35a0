/*
 * Holds typed references to the sixteen required views of the activity_playselection layout, whose
 * root is a CoordinatorLayout. One of the inflate overloads builds the view tree and forwards its
 * root to bind; bind can also be called on its own with a root that was inflated elsewhere. bind
 * runs a flat chain of id lookups with no nested bindings and returns a new holder only when every
 * view was found. The first id that cannot be resolved is converted to its resource name and
 * thrown as a NullPointerException.
 */
package com.mibeno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibeno.app.R;

@SuppressWarnings("all")
public final class ActivityPlayselectionBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot as the CoordinatorLayout that bind was given.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout btnCp;

  @NonNull
  public final LinearLayout btnDp;

  /**
   * Unlike most btn fields, typed ImageView; the view at btn_jb must be an ImageView or a
   * subclass, or bind throws ClassCastException when assigning it.
   */
  @NonNull
  public final ImageView btnJb;

  @NonNull
  public final LinearLayout btnJodi;

  @NonNull
  public final LinearLayout btnJodix;

  /**
   * Also an ImageView rather than a LinearLayout, so code that handles the btn fields as one type
   * must account for btnJb and btnOe.
   */
  @NonNull
  public final ImageView btnOe;

  @NonNull
  public final LinearLayout btnOxc;

  @NonNull
  public final LinearLayout btnPana;

  @NonNull
  public final LinearLayout btnRoll;

  @NonNull
  public final LinearLayout btnSingle;

  /**
   * lin1, lin2 and lin3 are required like the button containers; removing any of these ids from
   * the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout lin1;

  @NonNull
  public final LinearLayout lin2;

  @NonNull
  public final LinearLayout lin3;

  @NonNull
  public final TextView textView;

  /**
   * The androidx Toolbar class, not the platform widget, so the layout must use a view assignable
   * to it.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private; only bind calls it, after confirming that all sixteen views are non-null.
   */
  private ActivityPlayselectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout btnCp, @NonNull LinearLayout btnDp, @NonNull ImageView btnJb,
      @NonNull LinearLayout btnJodi, @NonNull LinearLayout btnJodix, @NonNull ImageView btnOe,
      @NonNull LinearLayout btnOxc, @NonNull LinearLayout btnPana, @NonNull LinearLayout btnRoll,
      @NonNull LinearLayout btnSingle, @NonNull LinearLayout lin1, @NonNull LinearLayout lin2,
      @NonNull LinearLayout lin3, @NonNull TextView textView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.btnCp = btnCp;
    this.btnDp = btnDp;
    this.btnJb = btnJb;
    this.btnJodi = btnJodi;
    this.btnJodix = btnJodix;
    this.btnOe = btnOe;
    this.btnOxc = btnOxc;
    this.btnPana = btnPana;
    this.btnRoll = btnRoll;
    this.btnSingle = btnSingle;
    this.lin1 = lin1;
    this.lin2 = lin2;
    this.lin3 = lin3;
    this.textView = textView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attachment.
   */
  @NonNull
  public static ActivityPlayselectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is then called directly.
   */
  @NonNull
  public static ActivityPlayselectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout root itself; the parent, if any,
    // only shapes its layout parameters.
    View root = inflater.inflate(R.layout.activity_playselection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup overwrites id before searching, so at any break id holds the view that failed;
   * with both btn_oe and toolbar absent, the message names btn_oe because it comes first.
   */
  @NonNull
  public static ActivityPlayselectionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // No nested binding here, so each required view is a single lookup and null check in sequence.
    missingId: {
      id = R.id.btn_cp;
      // findChildViewById returns a generic type, so the cast to LinearLayout happens at this
      // assignment; a view of another type throws ClassCastException rather than breaking out.
      LinearLayout btnCp = ViewBindings.findChildViewById(rootView, id);
      if (btnCp == null) {
        break missingId;
      }

      id = R.id.btn_dp;
      LinearLayout btnDp = ViewBindings.findChildViewById(rootView, id);
      if (btnDp == null) {
        break missingId;
      }

      id = R.id.btn_jb;
      ImageView btnJb = ViewBindings.findChildViewById(rootView, id);
      if (btnJb == null) {
        break missingId;
      }

      id = R.id.btn_jodi;
      LinearLayout btnJodi = ViewBindings.findChildViewById(rootView, id);
      if (btnJodi == null) {
        break missingId;
      }

      id = R.id.btn_jodix;
      LinearLayout btnJodix = ViewBindings.findChildViewById(rootView, id);
      if (btnJodix == null) {
        break missingId;
      }

      id = R.id.btn_oe;
      ImageView btnOe = ViewBindings.findChildViewById(rootView, id);
      if (btnOe == null) {
        break missingId;
      }

      id = R.id.btn_oxc;
      LinearLayout btnOxc = ViewBindings.findChildViewById(rootView, id);
      if (btnOxc == null) {
        break missingId;
      }

      id = R.id.btn_pana;
      LinearLayout btnPana = ViewBindings.findChildViewById(rootView, id);
      if (btnPana == null) {
        break missingId;
      }

      id = R.id.btn_roll;
      LinearLayout btnRoll = ViewBindings.findChildViewById(rootView, id);
      if (btnRoll == null) {
        break missingId;
      }

      id = R.id.btn_single;
      LinearLayout btnSingle = ViewBindings.findChildViewById(rootView, id);
      if (btnSingle == null) {
        break missingId;
      }

      id = R.id.lin1;
      LinearLayout lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.lin2;
      LinearLayout lin2 = ViewBindings.findChildViewById(rootView, id);
      if (lin2 == null) {
        break missingId;
      }

      id = R.id.lin3;
      LinearLayout lin3 = ViewBindings.findChildViewById(rootView, id);
      if (lin3 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other root type throws ClassCastException at
      // this cast.
      return new ActivityPlayselectionBinding((CoordinatorLayout) rootView, btnCp, btnDp, btnJb,
          btnJodi, btnJodix, btnOe, btnOxc, btnPana, btnRoll, btnSingle, lin1, lin2, lin3, textView,
          toolbar, toolbarTitle);
    }
    // Reached only through a break, with id naming the first absent view; getResourceName gives
    // its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
