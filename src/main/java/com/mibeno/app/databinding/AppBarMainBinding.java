/*
 * Gives typed access to the views of the app_bar_main layout under a CoordinatorLayout root:
 * LinearLayouts, RelativeLayouts, ImageViews, TextViews and a Toolbar, 17 in all. inflate creates
 * the layout and passes its top view to bind, and bind may also be given a view inflated
 * elsewhere. bind searches for each child in a fixed order and stops at the first id it cannot
 * find, throwing NullPointerException with that id's name. Otherwise it returns an instance whose
 * fields are all set.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibeno.app.R;

public final class AppBarMainBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. bind casts it to CoordinatorLayout, so a layout
   * whose top view is another class fails there with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout ctaChat;

  @NonNull
  public final TextView ctaPh;

  @NonNull
  public final LinearLayout ctaRefer;

  @NonNull
  public final TextView ctaWa;

  @NonNull
  public final RelativeLayout histPlay;

  @NonNull
  public final RelativeLayout histTxn;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final TextView menubalance;

  @NonNull
  public final ImageView notifyBtn;

  @NonNull
  public final TextView notifyCount;

  @NonNull
  public final LinearLayout tabHome;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView title;

  /**
   * androidx.appcompat Toolbar; the found view is cast to this class during bind, so a view of a
   * different class with the toolbar id throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private: bind calls it only after every lookup has returned a view, which is what keeps the
   * fields non-null.
   */
  private AppBarMainBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout ctaChat,
      @NonNull TextView ctaPh, @NonNull LinearLayout ctaRefer, @NonNull TextView ctaWa,
      @NonNull RelativeLayout histPlay, @NonNull RelativeLayout histTxn,
      @NonNull ImageView imageView13, @NonNull ImageView imageView3, @NonNull ImageView imageView9,
      @NonNull TextView menubalance, @NonNull ImageView notifyBtn, @NonNull TextView notifyCount,
      @NonNull LinearLayout tabHome, @NonNull TextView textView15, @NonNull TextView textView7,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ctaChat = ctaChat;
    this.ctaPh = ctaPh;
    this.ctaRefer = ctaRefer;
    this.ctaWa = ctaWa;
    this.histPlay = histPlay;
    this.histTxn = histTxn;
    this.imageView13 = imageView13;
    this.imageView3 = imageView3;
    this.imageView9 = imageView9;
    this.menubalance = menubalance;
    this.notifyBtn = notifyBtn;
    this.notifyCount = notifyCount;
    this.tabHome = tabHome;
    this.textView15 = textView15;
    this.textView7 = textView7;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own top view, which bind
    // expects, while parent still supplies layout params. Attaching here would return parent
    // instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so after a break it holds the id that was missing. The order
    // below sorts the ids as text, so imageView13 is tried before imageView3 and textView15 before
    // textView7. For example, if both imageView3 and title are absent, the exception names
    // imageView3 and title is never searched.
    missingId: {
      id = R.id.cta_chat;
      // findChildViewById returns null when no view under rootView has this id. The assignment
      // casts the result to LinearLayout, so a view of another class under cta_chat throws
      // ClassCastException rather than breaking out.
      LinearLayout ctaChat = ViewBindings.findChildViewById(rootView, id);
      if (ctaChat == null) {
        break missingId;
      }

      id = R.id.cta_ph;
      TextView ctaPh = ViewBindings.findChildViewById(rootView, id);
      if (ctaPh == null) {
        break missingId;
      }

      id = R.id.cta_refer;
      LinearLayout ctaRefer = ViewBindings.findChildViewById(rootView, id);
      if (ctaRefer == null) {
        break missingId;
      }

      id = R.id.cta_wa;
      TextView ctaWa = ViewBindings.findChildViewById(rootView, id);
      if (ctaWa == null) {
        break missingId;
      }

      id = R.id.hist_play;
      RelativeLayout histPlay = ViewBindings.findChildViewById(rootView, id);
      if (histPlay == null) {
        break missingId;
      }

      id = R.id.hist_txn;
      RelativeLayout histTxn = ViewBindings.findChildViewById(rootView, id);
      if (histTxn == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.menubalance;
      TextView menubalance = ViewBindings.findChildViewById(rootView, id);
      if (menubalance == null) {
        break missingId;
      }

      id = R.id.notify_btn;
      ImageView notifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (notifyBtn == null) {
        break missingId;
      }

      id = R.id.notify_count;
      TextView notifyCount = ViewBindings.findChildViewById(rootView, id);
      if (notifyCount == null) {
        break missingId;
      }

      id = R.id.tab_home;
      LinearLayout tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Last lookup, reached only when the 16 views before it were all found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout can still throw ClassCastException here even though all
      // children were found.
      return new AppBarMainBinding((CoordinatorLayout) rootView, ctaChat, ctaPh, ctaRefer, ctaWa,
          histPlay, histTxn, imageView13, imageView3, imageView9, menubalance, notifyBtn,
          notifyCount, tabHome, textView15, textView7, title, toolbar);
    }
    // The name has the form package:type/entry, for example "com.mibeno.app:id/notify_count"
    // when notify_count is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any instance exists, so a layout missing a view fails at bind rather than
    // later through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
