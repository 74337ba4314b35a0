package com.mibeno.app.ui;

import compat.AutofillCompat;

import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.autofill.AutofillValue;

import widget.CompatEditText;

/**
 * A digits-only number EditText that opts out of autofill. On Android O+ it also
 * disables autofill for the view through AutofillCompat.
 */
public class NoAutofillNumberEditText extends CompatEditText {
    public NoAutofillNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Only ASCII digits 0-9 are accepted, so signs, decimal points and separators are
        // rejected.
        setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        // setRawInputType asks for a numeric keyboard without replacing the digits-only key
        // listener set above.
        setRawInputType(InputType.TYPE_CLASS_NUMBER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AutofillCompat.disableAutofill(this);
            AutofillCompat.excludeFromAutofill(this);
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
