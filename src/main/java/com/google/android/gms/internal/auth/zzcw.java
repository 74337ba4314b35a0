/*
 * Converts a flag's raw string value into a Boolean by testing it against two patterns held on
 * zzcb; text matching neither is logged under "PhenotypeFlag" with the flag name and yields null.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

final class zzcw extends zzdc {
    public zzcw(zzcz factory, String name, Boolean defaultValue, boolean unusedFlag) {
        super(factory, name, defaultValue, true, null);
    }

    @Override
    public final Object zza(Object value) {
        // zzc is tested first, so text matching both patterns gives TRUE.
        if (zzcb.zzc.matcher((CharSequence) value).matches()) {
            return Boolean.TRUE;
        }
        if (zzcb.zzd.matcher((CharSequence) value).matches()) {
            return Boolean.FALSE;
        }
        String flagName = zzc;
        StringBuilder sb = new StringBuilder("Invalid boolean value for ");
        sb.append(flagName);
        sb.append(": ");
        sb.append((String) value);
        Log.e("PhenotypeFlag", sb.toString());
        return null;
    }
}
