/*
 * Shows a bottom sheet where the user enters a transaction number and may attach one image, then
 * hands both to the OnSubmitListener given at construction. Submitting needs a non-empty number,
 * while cancelling reports an empty number with a null image. The image button opens a system
 * chooser, and onActivityResult stores the picked Uri and shows the deselect layout. Tapping that
 * layout clears the Uri again. mediaUri is the state shared between the chooser result and
 * submission.
 */
package com.mibeno.app.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.volley.RequestQueue;
import com.mibeno.app.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class FundReqBottomDialog  extends BottomSheetDialogFragment implements View.OnClickListener {
    EditText txnno_et;
    Button btn_submit;
    View img_upload;
    TextView msg_error;
    RelativeLayout lay_deselect;
    RequestQueue requestQueue;
    String callUrl;
    boolean isValid = false;
    private OnSubmitListener mListener;
    Uri mediaUri;

    public interface OnSubmitListener {
        void onSubmit(String txnnumber, Uri imageUri);
    }

    public FundReqBottomDialog(OnSubmitListener mListener) {
                this.mListener = mListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setStyle(STYLE_NORMAL, R.style.FeedbackBottomSheetDialog);
        View view = inflater.inflate(R.layout.btmsheet_fundreq, container, false);
        txnno_et = view.findViewById(R.id.txnno_et);
        img_upload = view.findViewById(R.id.img_upload);
        msg_error = view.findViewById(R.id.msg_error);
        btn_submit = view.findViewById(R.id.btn_submit);
        lay_deselect = view.findViewById(R.id.lay_deselect);
        btn_submit.setOnClickListener(this);
        img_upload.setOnClickListener(this);
        lay_deselect.setOnClickListener(this);
        return view;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling still notifies the listener, with "" and null, so a caller can tell a cancel
        // from a submit by the empty number.
        mListener.onSubmit("", null);
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if(v == btn_submit){
            // Empty input keeps the sheet open and shows the error text. Any non-empty text, even
            // spaces, is passed on with whatever image is currently selected, which may be null.
            if(!txnno_et.getText().toString().equals("")){
                mListener.onSubmit(txnno_et.getText().toString(), mediaUri);
                msg_error.setVisibility(View.GONE);
                dismiss();
            }else{
                msg_error.setVisibility(View.VISIBLE);
            }
        }
        if(v == img_upload){
            initPhotoUpload();
        }
        if( v == lay_deselect){
            mediaUri = null;
            lay_deselect.setVisibility(View.GONE);
        }
    }

    private void initPhotoUpload(){
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The request code 10000 + 1 is 10001, the value onActivityResult checks for.
        startActivityForResult(Intent.createChooser(intent, "Select a photo"), 10000 + 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser returns a result other than RESULT_OK, which leaves any earlier
        // selection and the deselect layout as they were.
        if (resultCode == Activity.RESULT_OK && (requestCode == 10001)) {
                mediaUri = data.getData();
            lay_deselect.setVisibility(View.VISIBLE);
        }
    }
}
