/*
 * Gives typed access to the views of the activity_upd_bank layout: a RelativeLayout root with
 * twenty-four required children, among them four EditTexts, ten TextViews, four ImageViews, a
 * ProgressBar, a Button, a ScrollView, a LinearLayout and two nested RelativeLayouts. Both inflate
 * overloads build the tree from that layout and pass its root to bind. bind looks up each child by
 * id in the order the fields are declared, and either builds the binding or throws naming the
 * first id it could not find. Nothing is looked up again after construction, so the fields keep
 * pointing at the views of that one tree.
 */
package com.mibeno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibeno.app.R;

public final class ActivityUpdBankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText accholder;

  @NonNull
  public final EditText accno;

  @NonNull
  public final EditText accnoRe;

  @NonNull
  public final TextView alertMsg;

  @NonNull
  public final ImageView bankCheckIc;

  /**
   * One of two RelativeLayouts found below the root; it is not the root itself, which is held only
   * in rootView.
   */
  @NonNull
  public final RelativeLayout frame1;

  @NonNull
  public final EditText ifsc;

  @NonNull
  public final ProgressBar ifscProg;

  @NonNull
  public final ImageView kycDocAadhaarBack;

  @NonNull
  public final ImageView kycDocAadhaarFront;

  @NonNull
  public final ImageView kycDocPan;

  @NonNull
  public final LinearLayout kycDocsCard;

  @NonNull
  public final TextView kycDocsStatus;

  @NonNull
  public final RelativeLayout layBankDet;

  @NonNull
  public final TextView lblAccholder;

  @NonNull
  public final TextView lblAccno;

  @NonNull
  public final TextView lblAccnoRe;

  @NonNull
  public final TextView lblIfsc;

  @NonNull
  public final TextView mismatchMsg;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvBranch;

  @NonNull
  public final ScrollView updBankScroll;

  /**
   * Many parameters share a type, ten of them TextView, so swapping two same-typed arguments in
   * the call from bind would compile and silently bind the wrong views; the argument order there
   * must match this parameter list.
   */
  private ActivityUpdBankBinding(@NonNull RelativeLayout rootView, @NonNull EditText accholder,
      @NonNull EditText accno, @NonNull EditText accnoRe, @NonNull TextView alertMsg,
      @NonNull ImageView bankCheckIc, @NonNull RelativeLayout frame1, @NonNull EditText ifsc,
      @NonNull ProgressBar ifscProg, @NonNull ImageView kycDocAadhaarBack,
      @NonNull ImageView kycDocAadhaarFront, @NonNull ImageView kycDocPan,
      @NonNull LinearLayout kycDocsCard, @NonNull TextView kycDocsStatus,
      @NonNull RelativeLayout layBankDet, @NonNull TextView lblAccholder,
      @NonNull TextView lblAccno, @NonNull TextView lblAccnoRe, @NonNull TextView lblIfsc,
      @NonNull TextView mismatchMsg, @NonNull Button submit, @NonNull TextView tvAdd,
      @NonNull TextView tvBank, @NonNull TextView tvBranch, @NonNull ScrollView updBankScroll) {
    this.rootView = rootView;
    this.accholder = accholder;
    this.accno = accno;
    this.accnoRe = accnoRe;
    this.alertMsg = alertMsg;
    this.bankCheckIc = bankCheckIc;
    this.frame1 = frame1;
    this.ifsc = ifsc;
    this.ifscProg = ifscProg;
    this.kycDocAadhaarBack = kycDocAadhaarBack;
    this.kycDocAadhaarFront = kycDocAadhaarFront;
    this.kycDocPan = kycDocPan;
    this.kycDocsCard = kycDocsCard;
    this.kycDocsStatus = kycDocsStatus;
    this.layBankDet = layBankDet;
    this.lblAccholder = lblAccholder;
    this.lblAccno = lblAccno;
    this.lblAccnoRe = lblAccnoRe;
    this.lblIfsc = lblIfsc;
    this.mismatchMsg = mismatchMsg;
    this.submit = submit;
    this.tvAdd = tvAdd;
    this.tvBank = tvBank;
    this.tvBranch = tvBranch;
    this.updBankScroll = updBankScroll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdBankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is returned
    // unattached, so the caller must attach it or set it as content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout's root instead of
    // parent, and a non-null parent still gives it matching layout params. Attaching is done on
    // the next lines so bind receives that root in both cases, and parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_upd_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdBankBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Each lookup searches the root's descendants, and the result is cast to the declared type
      // on assignment, so an id found on a view of another type throws ClassCastException rather
      // than breaking out. A null result leaves id on the failing lookup: if accholder is found
      // but accno is not, the error names accno, and upd_bank_scroll is reported only when the
      // other twenty-three were found.
      id = R.id.accholder;
      EditText accholder = ViewBindings.findChildViewById(rootView, id);
      if (accholder == null) {
        break missingId;
      }

      id = R.id.accno;
      EditText accno = ViewBindings.findChildViewById(rootView, id);
      if (accno == null) {
        break missingId;
      }

      id = R.id.accno_re;
      EditText accnoRe = ViewBindings.findChildViewById(rootView, id);
      if (accnoRe == null) {
        break missingId;
      }

      id = R.id.alert_msg;
      TextView alertMsg = ViewBindings.findChildViewById(rootView, id);
      if (alertMsg == null) {
        break missingId;
      }

      id = R.id.bank_check_ic;
      ImageView bankCheckIc = ViewBindings.findChildViewById(rootView, id);
      if (bankCheckIc == null) {
        break missingId;
      }

      id = R.id.frame_1;
      RelativeLayout frame1 = ViewBindings.findChildViewById(rootView, id);
      if (frame1 == null) {
        break missingId;
      }

      id = R.id.ifsc;
      EditText ifsc = ViewBindings.findChildViewById(rootView, id);
      if (ifsc == null) {
        break missingId;
      }

      id = R.id.ifsc_prog;
      ProgressBar ifscProg = ViewBindings.findChildViewById(rootView, id);
      if (ifscProg == null) {
        break missingId;
      }

      id = R.id.kyc_doc_aadhaar_back;
      ImageView kycDocAadhaarBack = ViewBindings.findChildViewById(rootView, id);
      if (kycDocAadhaarBack == null) {
        break missingId;
      }

      id = R.id.kyc_doc_aadhaar_front;
      ImageView kycDocAadhaarFront = ViewBindings.findChildViewById(rootView, id);
      if (kycDocAadhaarFront == null) {
        break missingId;
      }

      id = R.id.kyc_doc_pan;
      ImageView kycDocPan = ViewBindings.findChildViewById(rootView, id);
      if (kycDocPan == null) {
        break missingId;
      }

      id = R.id.kyc_docs_card;
      LinearLayout kycDocsCard = ViewBindings.findChildViewById(rootView, id);
      if (kycDocsCard == null) {
        break missingId;
      }

      id = R.id.kyc_docs_status;
      TextView kycDocsStatus = ViewBindings.findChildViewById(rootView, id);
      if (kycDocsStatus == null) {
        break missingId;
      }

      id = R.id.lay_bank_det;
      RelativeLayout layBankDet = ViewBindings.findChildViewById(rootView, id);
      if (layBankDet == null) {
        break missingId;
      }

      id = R.id.lbl_accholder;
      TextView lblAccholder = ViewBindings.findChildViewById(rootView, id);
      if (lblAccholder == null) {
        break missingId;
      }

      id = R.id.lbl_accno;
      TextView lblAccno = ViewBindings.findChildViewById(rootView, id);
      if (lblAccno == null) {
        break missingId;
      }

      id = R.id.lbl_accno_re;
      TextView lblAccnoRe = ViewBindings.findChildViewById(rootView, id);
      if (lblAccnoRe == null) {
        break missingId;
      }

      id = R.id.lbl_ifsc;
      TextView lblIfsc = ViewBindings.findChildViewById(rootView, id);
      if (lblIfsc == null) {
        break missingId;
      }

      id = R.id.mismatch_msg;
      TextView mismatchMsg = ViewBindings.findChildViewById(rootView, id);
      if (mismatchMsg == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_bank;
      TextView tvBank = ViewBindings.findChildViewById(rootView, id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tv_branch;
      TextView tvBranch = ViewBindings.findChildViewById(rootView, id);
      if (tvBranch == null) {
        break missingId;
      }

      id = R.id.upd_bank_scroll;
      ScrollView updBankScroll = ViewBindings.findChildViewById(rootView, id);
      if (updBankScroll == null) {
        break missingId;
      }

      // Casting the root requires activity_upd_bank to have a RelativeLayout at its top; any other
      // root type throws ClassCastException here after all twenty-four lookups have succeeded.
      return new ActivityUpdBankBinding((RelativeLayout) rootView, accholder, accno, accnoRe,
          alertMsg, bankCheckIc, frame1, ifsc, ifscProg, kycDocAadhaarBack, kycDocAadhaarFront,
          kycDocPan, kycDocsCard, kycDocsStatus, layBankDet, lblAccholder, lblAccno, lblAccnoRe,
          lblIfsc, mismatchMsg, submit, tvAdd, tvBank, tvBranch, updBankScroll);
    }
    // getResourceName turns the numeric id into its package:type/entry name, such as one ending in
    // id/accno, so the message shows the layout id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
