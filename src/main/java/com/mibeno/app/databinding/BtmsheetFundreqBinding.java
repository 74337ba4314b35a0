/*
 * Wraps the fund-request bottom-sheet layout, either by inflating it or by taking an already
 * inflated root, and resolves each required child view once into a final field. inflate passes its
 * root to bind. bind looks up every child by id in a fixed order and either returns a fully
 * populated binding or throws, naming the first id it could not find. The root LinearLayout is
 * held twice, as rootView and as bottomsheet.
 */
package com.mibeno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibeno.app.R;

public final class BtmsheetFundreqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomsheet;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final LinearLayout imgUpload;

  @NonNull
  public final RelativeLayout layDeselect;

  @NonNull
  public final LinearLayout layEntry;

  @NonNull
  public final TextView msgError;

  @NonNull
  public final TextView msgImage;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final EditText txnnoEt;

  /**
   * Only bind calls this, and bind passes only views it has already found, so every field of an
   * existing instance refers to a real view.
   */
  private BtmsheetFundreqBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomsheet,
      @NonNull Button btnSubmit, @NonNull ImageView imageView14, @NonNull LinearLayout imgUpload,
      @NonNull RelativeLayout layDeselect, @NonNull LinearLayout layEntry,
      @NonNull TextView msgError, @NonNull TextView msgImage, @NonNull TextView textView3,
      @NonNull EditText txnnoEt) {
    this.rootView = rootView;
    this.bottomsheet = bottomsheet;
    this.btnSubmit = btnSubmit;
    this.imageView14 = imageView14;
    this.imgUpload = imgUpload;
    this.layDeselect = layDeselect;
    this.layEntry = layEntry;
    this.msgError = msgError;
    this.msgImage = msgImage;
    this.textView3 = textView3;
    this.txnnoEt = txnnoEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the caller
   * must add it somewhere itself.
   */
  @NonNull
  public static BtmsheetFundreqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtmsheetFundreqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a given parent still
    // supplies layout params; attaching is then done by hand below. With attachToParent true and a
    // null parent, the addView call fails with a NullPointerException.
    View root = inflater.inflate(R.layout.btmsheet_fundreq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtmsheetFundreqBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break out of this block leaves id holding the first
    // missing view. For example, if btn_submit exists but imageView14 does not, the exception
    // names imageView14 and the later ids are never checked.
    missingId: {
      // The root itself serves as the bottomsheet view; a root that is not a LinearLayout fails
      // here with ClassCastException before any child is looked up.
      LinearLayout bottomsheet = (LinearLayout) rootView;

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.img_upload;
      LinearLayout imgUpload = ViewBindings.findChildViewById(rootView, id);
      if (imgUpload == null) {
        break missingId;
      }

      id = R.id.lay_deselect;
      RelativeLayout layDeselect = ViewBindings.findChildViewById(rootView, id);
      if (layDeselect == null) {
        break missingId;
      }

      id = R.id.lay_entry;
      LinearLayout layEntry = ViewBindings.findChildViewById(rootView, id);
      if (layEntry == null) {
        break missingId;
      }

      id = R.id.msg_error;
      TextView msgError = ViewBindings.findChildViewById(rootView, id);
      if (msgError == null) {
        break missingId;
      }

      id = R.id.msg_image;
      TextView msgImage = ViewBindings.findChildViewById(rootView, id);
      if (msgImage == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.txnno_et;
      EditText txnnoEt = ViewBindings.findChildViewById(rootView, id);
      if (txnnoEt == null) {
        break missingId;
      }

      return new BtmsheetFundreqBinding((LinearLayout) rootView, bottomsheet, btnSubmit, imageView14,
          imgUpload, layDeselect, layEntry, msgError, msgImage, textView3, txnnoEt);
    }
    // Reached only through a break; turns the numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
