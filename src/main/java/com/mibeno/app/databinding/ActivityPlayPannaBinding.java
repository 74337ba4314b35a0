/*
 * Binds the activity_play_panna layout to typed fields: ten views plus a nested
 * CommonToolbarBinding for the action bar, all under a RelativeLayout root. The inflate overloads
 * create the view tree and delegate to bind, and bind also accepts a tree that was inflated
 * elsewhere. bind checks each required id in order and constructs the holder only when all of them
 * resolve. Otherwise it reports the first missing id through a NullPointerException, so no
 * partially filled binding ever escapes.
 */
package com.mibeno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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

@SuppressWarnings("all")
public final class ActivityPlayPannaBinding implements ViewBinding {
  /**
   * The same instance bind received; getRoot returns it unchanged as the top of the inflated tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Wraps the view found at R.id.actionbar in its own binding, so its children are reached through
   * this object.
   */
  @NonNull
  public final CommonToolbarBinding actionbar;

  @NonNull
  public final Button addBtn;

  /**
   * Typed as Spinner, so the view at baji_selector must be a Spinner or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Spinner bajiSelector;

  @NonNull
  public final AutoCompleteTextView betDigit;

  @NonNull
  public final NoAutofillNumberEditText betPoint;

  @NonNull
  public final TextView curdate;

  @NonNull
  public final Button playBtn;

  @NonNull
  public final GridLayout tblLayout;

  /**
   * type1, type2 and typeSelector are each looked up by their own id, so all three ids must exist
   * in the layout for bind to succeed.
   */
  @NonNull
  public final RadioButton type1;

  @NonNull
  public final RadioButton type2;

  @NonNull
  public final RadioGroup typeSelector;

  /**
   * Private; bind is the only path to an instance, and it passes a non-null value for every
   * parameter.
   */
  private ActivityPlayPannaBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonToolbarBinding actionbar, @NonNull Button addBtn, @NonNull Spinner bajiSelector,
      @NonNull AutoCompleteTextView betDigit, @NonNull NoAutofillNumberEditText betPoint,
      @NonNull TextView curdate, @NonNull Button playBtn, @NonNull GridLayout tblLayout,
      @NonNull RadioButton type1, @NonNull RadioButton type2, @NonNull RadioGroup typeSelector) {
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

  /**
   * Uses a null parent and no attachment, so the root gets no layout parameters from any
   * container.
   */
  @NonNull
  public static ActivityPlayPannaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView, so callers that attach must supply
   * a parent.
   */
  @NonNull
  public static ActivityPlayPannaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false here, so inflate returns the layout root itself; the optional
    // attach step follows.
    View root = inflater.inflate(R.layout.activity_play_panna, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order sets which id is reported: with both bet_digit and play_btn absent, the message
   * names bet_digit because it is checked first.
   */
  @NonNull
  public static ActivityPlayPannaBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.actionbar;
      View actionbar = ViewBindings.findChildViewById(rootView, id);
      // The remaining lookups are nested under this check, so a missing action bar ends bind with
      // id still equal to R.id.actionbar.
      if (actionbar != null) {
        // Built before the other lookups, so this nested binding exists even if a later view turns
        // out to be missing.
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

        id = R.id.bet_digit;
        AutoCompleteTextView betDigit = ViewBindings.findChildViewById(rootView, id);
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

        // Casts the root to RelativeLayout; a different root type raises ClassCastException
        // instead of the missing-view error.
        return new ActivityPlayPannaBinding((RelativeLayout) rootView, binding_actionbar, addBtn,
            bajiSelector, betDigit, betPoint, curdate, playBtn, tblLayout, type1, type2,
            typeSelector);
      }
    }
    // getResourceName maps the integer id to its full resource name, making the exception message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
