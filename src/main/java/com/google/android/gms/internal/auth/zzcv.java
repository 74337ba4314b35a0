/*
 * Converts a flag's raw string value into a Long; text that Long.parseLong rejects is logged under
 * "PhenotypeFlag" with the flag name zzc and yields null instead of an exception.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

final class zzcv extends zzdc {
    public zzcv(zzcz factory, String name, Long defaultValue, boolean unusedFlag) {
        super(factory, name, defaultValue, true, null);
    }

    @Override
    public final Object zza(Object value) {
        try {
            // "42" gives 42L, while "4.2" or " 42" reach the catch; so does null, since parseLong
            // throws NumberFormatException for it.
            return Long.parseLong((String) value);
        } catch (NumberFormatException e) {
            String flagName = zzc;
            StringBuilder sb = new StringBuilder("Invalid long value for ");
            sb.append(flagName);
            sb.append(": ");
            sb.append((String) value);
            Log.e("PhenotypeFlag", sb.toString());
            return null;
        }
    }
}
