/*
 * Wraps the profile screen inflated from R.layout.activity_profile, a RelativeLayout root, and
 * holds direct references to its twelve required child views so callers skip repeated id lookups.
 * Both inflate overloads load the layout and pass its root to bind. bind resolves every view by id
 * in a fixed order and builds the object only once all are found. The fields are final, so each
 * reference stays fixed for the life of the binding and matches the inflated tree it was built
 * from.
 */
package com.mibeno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibeno.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView cardImg;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText fname;

  @NonNull
  public final RelativeLayout frame1;

  @NonNull
  public final TextView lblEmail;

  @NonNull
  public final TextView lblFname;

  @NonNull
  public final TextView lblLname;

  @NonNull
  public final TextView lblMobile;

  @NonNull
  public final EditText lname;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final Button submit;

  @NonNull
  public final CircleImageView userImg;

  /**
   * Private, so instances come only from bind, which has confirmed that every argument is non-null
   * before calling it.
   */
  private ActivityProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView cardImg, @NonNull EditText email, @NonNull EditText fname,
      @NonNull RelativeLayout frame1, @NonNull TextView lblEmail, @NonNull TextView lblFname,
      @NonNull TextView lblLname, @NonNull TextView lblMobile, @NonNull EditText lname,
      @NonNull EditText mobile, @NonNull Button submit, @NonNull CircleImageView userImg) {
    this.rootView = rootView;
    this.cardImg = cardImg;
    this.email = email;
    this.fname = fname;
    this.frame1 = frame1;
    this.lblEmail = lblEmail;
    this.lblFname = lblFname;
    this.lblLname = lblLname;
    this.lblMobile = lblMobile;
    this.lname = lname;
    this.mobile = mobile;
    this.submit = submit;
    this.userImg = userImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, while a
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.card_img;
      // findChildViewById looks the id up under rootView; a null result jumps to the error path
      // with id still holding R.id.card_img.
      CircleImageView cardImg = ViewBindings.findChildViewById(rootView, id);
      if (cardImg == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.fname;
      EditText fname = ViewBindings.findChildViewById(rootView, id);
      if (fname == null) {
        break missingId;
      }

      id = R.id.frame_1;
      RelativeLayout frame1 = ViewBindings.findChildViewById(rootView, id);
      if (frame1 == null) {
        break missingId;
      }

      id = R.id.lbl_email;
      TextView lblEmail = ViewBindings.findChildViewById(rootView, id);
      if (lblEmail == null) {
        break missingId;
      }

      id = R.id.lbl_fname;
      TextView lblFname = ViewBindings.findChildViewById(rootView, id);
      if (lblFname == null) {
        break missingId;
      }

      id = R.id.lbl_lname;
      TextView lblLname = ViewBindings.findChildViewById(rootView, id);
      if (lblLname == null) {
        break missingId;
      }

      id = R.id.lbl_mobile;
      TextView lblMobile = ViewBindings.findChildViewById(rootView, id);
      if (lblMobile == null) {
        break missingId;
      }

      id = R.id.lname;
      EditText lname = ViewBindings.findChildViewById(rootView, id);
      if (lname == null) {
        break missingId;
      }

      id = R.id.mobile;
      EditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.user_img;
      CircleImageView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout, so bind expects the root of this layout.
      return new ActivityProfileBinding((RelativeLayout) rootView, cardImg, email, fname, frame1,
          lblEmail, lblFname, lblLname, lblMobile, lname, mobile, submit, userImg);
    }
    // Example: if fname is absent, card_img and email are found first, the break leaves id at
    // R.id.fname, and the message ends with that id's full resource name as returned by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
