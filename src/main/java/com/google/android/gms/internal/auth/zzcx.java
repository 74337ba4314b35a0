/*
 * Converts a flag's raw string value into a Double, logging text that Double.parseDouble rejects
 * under "PhenotypeFlag" and returning null for it.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

final class zzcx extends zzdc {
    public zzcx(zzcz factory, String name, Double defaultValue, boolean unusedFlag) {
        super(factory, name, defaultValue, true, null);
    }

    @Override
    public final Object zza(Object value) {
        try {
            // parseDouble ignores surrounding whitespace and accepts exponents, so " 1e3 " gives
            // 1000.0 while "abc" goes to the catch.
            return Double.parseDouble((String) value);
        } catch (NumberFormatException e) {
            String flagName = zzc;
            StringBuilder sb = new StringBuilder("Invalid double value for ");
            sb.append(flagName);
            sb.append(": ");
            sb.append((String) value);
            Log.e("PhenotypeFlag", sb.toString());
            return null;
        }
    }
}
