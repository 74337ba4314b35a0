package com.mibeno.app.ui;

import compat.Api26Helper;

import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.autofill.AutofillValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A digits-only number EditText that opts out of autofill. On Android O+ it also
 * disables autofill for the view through Api26Helper.
 */
public class NoAutofillNumberEditText extends AppCompatEditText {
    public NoAutofillNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Only ASCII digits 0-9 are accepted, so signs, decimal points and separators are
        // rejected.
        setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        // setRawInputType asks for a numeric keyboard without replacing the digits-only key
        // listener set above.
        setRawInputType(InputType.TYPE_CLASS_NUMBER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Api26Helper.disableAutofill(this);
            Api26Helper.excludeFromAutofill(this);
        }
    }

    @Override
    public int getAutofillType() {
        return View.AUTOFILL_TYPE_NONE;
    }

    @Override
    public final void autofill(AutofillValue value) {
        // Ignore autofill attempts.
    }

}
