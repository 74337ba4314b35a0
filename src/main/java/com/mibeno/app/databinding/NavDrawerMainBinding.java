/*
 * Binds the nav_drawer_main layout, a LinearLayout root, to thirty typed child views: ten
 * RelativeLayouts, ten ImageViews and ten TextViews. The inflate overloads inflate the layout,
 * optionally attach it to a parent, and hand the root to bind. bind resolves each child by id in
 * one fixed sequence and builds the binding only if all thirty are present. Otherwise it throws,
 * naming the first absent id. The class stores views and nothing more, so listeners, text and
 * images must be set by whoever holds the binding.
 */
package com.mibeno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibeno.app.R;

public final class NavDrawerMainBinding implements ViewBinding {
  /**
   * Root of the drawer layout, returned by getRoot and passed first to the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of ten RelativeLayout fields: accountNav, the seven nav-prefixed rows, rulesNav and
   * timingNav. The binding only stores them, so click handling is attached by the code using it.
   */
  @NonNull
  public final RelativeLayout accountNav;

  /**
   * The first of ten ImageView fields, imageView6 and imageView6a through imageView6i. Each is
   * resolved by its own id in bind.
   */
  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView6a;

  @NonNull
  public final ImageView imageView6b;

  @NonNull
  public final ImageView imageView6c;

  @NonNull
  public final ImageView imageView6d;

  @NonNull
  public final ImageView imageView6e;

  @NonNull
  public final ImageView imageView6f;

  @NonNull
  public final ImageView imageView6g;

  @NonNull
  public final ImageView imageView6h;

  @NonNull
  public final ImageView imageView6i;

  @NonNull
  public final RelativeLayout navBank;

  @NonNull
  public final RelativeLayout navLogout;

  @NonNull
  public final RelativeLayout navMpin;

  @NonNull
  public final RelativeLayout navRefer;

  @NonNull
  public final RelativeLayout navShare;

  @NonNull
  public final RelativeLayout navTelegram;

  @NonNull
  public final RelativeLayout navYoutube;

  @NonNull
  public final RelativeLayout rulesNav;

  /**
   * The first of ten TextView fields, textView19 and textView19a through textView19i. bind
   * resolves them after every RelativeLayout except timingNav.
   */
  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView19a;

  @NonNull
  public final TextView textView19b;

  @NonNull
  public final TextView textView19c;

  @NonNull
  public final TextView textView19d;

  @NonNull
  public final TextView textView19e;

  @NonNull
  public final TextView textView19f;

  @NonNull
  public final TextView textView19g;

  @NonNull
  public final TextView textView19h;

  @NonNull
  public final TextView textView19i;

  @NonNull
  public final RelativeLayout timingNav;

  /**
   * Receives the root and then all thirty children in exactly the order bind passes them. Many
   * parameters share a type, so swapping two arguments of the same type would still compile but
   * store the wrong view in each field.
   */
  private NavDrawerMainBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout accountNav, @NonNull ImageView imageView6,
      @NonNull ImageView imageView6a, @NonNull ImageView imageView6b, @NonNull ImageView imageView6c,
      @NonNull ImageView imageView6d, @NonNull ImageView imageView6e, @NonNull ImageView imageView6f,
      @NonNull ImageView imageView6g, @NonNull ImageView imageView6h, @NonNull ImageView imageView6i,
      @NonNull RelativeLayout navBank, @NonNull RelativeLayout navLogout,
      @NonNull RelativeLayout navMpin, @NonNull RelativeLayout navRefer,
      @NonNull RelativeLayout navShare, @NonNull RelativeLayout navTelegram,
      @NonNull RelativeLayout navYoutube, @NonNull RelativeLayout rulesNav,
      @NonNull TextView textView19, @NonNull TextView textView19a, @NonNull TextView textView19b,
      @NonNull TextView textView19c, @NonNull TextView textView19d, @NonNull TextView textView19e,
      @NonNull TextView textView19f, @NonNull TextView textView19g, @NonNull TextView textView19h,
      @NonNull TextView textView19i, @NonNull RelativeLayout timingNav) {
    this.rootView = rootView;
    this.accountNav = accountNav;
    this.imageView6 = imageView6;
    this.imageView6a = imageView6a;
    this.imageView6b = imageView6b;
    this.imageView6c = imageView6c;
    this.imageView6d = imageView6d;
    this.imageView6e = imageView6e;
    this.imageView6f = imageView6f;
    this.imageView6g = imageView6g;
    this.imageView6h = imageView6h;
    this.imageView6i = imageView6i;
    this.navBank = navBank;
    this.navLogout = navLogout;
    this.navMpin = navMpin;
    this.navRefer = navRefer;
    this.navShare = navShare;
    this.navTelegram = navTelegram;
    this.navYoutube = navYoutube;
    this.rulesNav = rulesNav;
    this.textView19 = textView19;
    this.textView19a = textView19a;
    this.textView19b = textView19b;
    this.textView19c = textView19c;
    this.textView19d = textView19d;
    this.textView19e = textView19e;
    this.textView19f = textView19f;
    this.textView19g = textView19g;
    this.textView19h = textView19h;
    this.textView19i = textView19i;
    this.timingNav = timingNav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-derived layout params and stays detached from any
   * hierarchy.
   */
  @NonNull
  public static NavDrawerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so the parent's layout params apply to the root,
   * then attaches it manually when requested. attachToParent true with a null parent fails at
   * addView.
   */
  @NonNull
  public static NavDrawerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_drawer_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerMainBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved, so whichever lookup fails leaves its own id here for the error
    // message.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the exception.
    missingId: {
      id = R.id.account_nav;
      RelativeLayout accountNav = ViewBindings.findChildViewById(rootView, id);
      if (accountNav == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are missing. Only the first absent
      // one in this sequence reaches the message.
      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView6a;
      ImageView imageView6a = ViewBindings.findChildViewById(rootView, id);
      if (imageView6a == null) {
        break missingId;
      }

      id = R.id.imageView6b;
      ImageView imageView6b = ViewBindings.findChildViewById(rootView, id);
      if (imageView6b == null) {
        break missingId;
      }

      id = R.id.imageView6c;
      ImageView imageView6c = ViewBindings.findChildViewById(rootView, id);
      if (imageView6c == null) {
        break missingId;
      }

      id = R.id.imageView6d;
      ImageView imageView6d = ViewBindings.findChildViewById(rootView, id);
      if (imageView6d == null) {
        break missingId;
      }

      id = R.id.imageView6e;
      ImageView imageView6e = ViewBindings.findChildViewById(rootView, id);
      if (imageView6e == null) {
        break missingId;
      }

      id = R.id.imageView6f;
      ImageView imageView6f = ViewBindings.findChildViewById(rootView, id);
      if (imageView6f == null) {
        break missingId;
      }

      id = R.id.imageView6g;
      ImageView imageView6g = ViewBindings.findChildViewById(rootView, id);
      if (imageView6g == null) {
        break missingId;
      }

      id = R.id.imageView6h;
      ImageView imageView6h = ViewBindings.findChildViewById(rootView, id);
      if (imageView6h == null) {
        break missingId;
      }

      id = R.id.imageView6i;
      ImageView imageView6i = ViewBindings.findChildViewById(rootView, id);
      if (imageView6i == null) {
        break missingId;
      }

      // The seven nav-prefixed rows are resolved one after another here. A layout change that
      // removes any of them makes every bind call throw, even if the caller never uses that row.
      id = R.id.nav_bank;
      RelativeLayout navBank = ViewBindings.findChildViewById(rootView, id);
      if (navBank == null) {
        break missingId;
      }

      id = R.id.nav_logout;
      RelativeLayout navLogout = ViewBindings.findChildViewById(rootView, id);
      if (navLogout == null) {
        break missingId;
      }

      id = R.id.nav_mpin;
      RelativeLayout navMpin = ViewBindings.findChildViewById(rootView, id);
      if (navMpin == null) {
        break missingId;
      }

      id = R.id.nav_refer;
      RelativeLayout navRefer = ViewBindings.findChildViewById(rootView, id);
      if (navRefer == null) {
        break missingId;
      }

      id = R.id.nav_share;
      RelativeLayout navShare = ViewBindings.findChildViewById(rootView, id);
      if (navShare == null) {
        break missingId;
      }

      id = R.id.nav_telegram;
      RelativeLayout navTelegram = ViewBindings.findChildViewById(rootView, id);
      if (navTelegram == null) {
        break missingId;
      }

      id = R.id.nav_youtube;
      RelativeLayout navYoutube = ViewBindings.findChildViewById(rootView, id);
      if (navYoutube == null) {
        break missingId;
      }

      id = R.id.rules_nav;
      RelativeLayout rulesNav = ViewBindings.findChildViewById(rootView, id);
      if (rulesNav == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView19a;
      TextView textView19a = ViewBindings.findChildViewById(rootView, id);
      if (textView19a == null) {
        break missingId;
      }

      id = R.id.textView19b;
      TextView textView19b = ViewBindings.findChildViewById(rootView, id);
      if (textView19b == null) {
        break missingId;
      }

      id = R.id.textView19c;
      TextView textView19c = ViewBindings.findChildViewById(rootView, id);
      if (textView19c == null) {
        break missingId;
      }

      id = R.id.textView19d;
      TextView textView19d = ViewBindings.findChildViewById(rootView, id);
      if (textView19d == null) {
        break missingId;
      }

      id = R.id.textView19e;
      TextView textView19e = ViewBindings.findChildViewById(rootView, id);
      if (textView19e == null) {
        break missingId;
      }

      id = R.id.textView19f;
      TextView textView19f = ViewBindings.findChildViewById(rootView, id);
      if (textView19f == null) {
        break missingId;
      }

      id = R.id.textView19g;
      TextView textView19g = ViewBindings.findChildViewById(rootView, id);
      if (textView19g == null) {
        break missingId;
      }

      id = R.id.textView19h;
      TextView textView19h = ViewBindings.findChildViewById(rootView, id);
      if (textView19h == null) {
        break missingId;
      }

      id = R.id.textView19i;
      TextView textView19i = ViewBindings.findChildViewById(rootView, id);
      if (textView19i == null) {
        break missingId;
      }

      // Last lookup. The constructor is reached only after this one succeeds.
      id = R.id.timing_nav;
      RelativeLayout timingNav = ViewBindings.findChildViewById(rootView, id);
      if (timingNav == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a LinearLayout fails here with
      // ClassCastException, but only after all thirty lookups have passed.
      return new NavDrawerMainBinding((LinearLayout) rootView, accountNav, imageView6, imageView6a,
          imageView6b, imageView6c, imageView6d, imageView6e, imageView6f, imageView6g,
          imageView6h, imageView6i, navBank, navLogout, navMpin, navRefer, navShare, navTelegram,
          navYoutube, rulesNav, textView19, textView19a, textView19b, textView19c, textView19d,
          textView19e, textView19f, textView19g, textView19h, textView19i, timingNav);
    }
    // Example: a layout missing both nav_mpin and rules_nav breaks at nav_mpin, so only that name
    // appears. Restoring nav_mpin and binding again would then report rules_nav.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps bind and both inflate overloads consistent
    // with their @NonNull return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
