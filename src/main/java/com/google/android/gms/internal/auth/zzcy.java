/*
 * Converts a flag's raw string by Base64-decoding it and handing the bytes to zzhs.zzp. A failure
 * in either step is logged as an invalid byte[] value under "PhenotypeFlag" and yields null.
 */
package com.google.android.gms.internal.auth;

import android.util.Base64;
import android.util.Log;

import java.io.IOException;

final class zzcy extends zzdc {
    final zzhy zza;

    public zzcy(zzcz factory, String name, Object defaultValue, boolean unusedFlag, zzhy valueHolder) {
        // The flag name given to super is this fixed string, not the name argument.
        super(factory, "getTokenRefactor__blocked_packages", defaultValue, true, null);
        this.zza = valueHolder;
    }

    @Override
    public final Object zza(Object value) {
        try {
            return zzhs.zzp(Base64.decode((String) value, 3));
        } catch (IOException | IllegalArgumentException e) {
            String flagName = zzc;
            StringBuilder sb = new StringBuilder("Invalid byte[] value for ");
            sb.append(flagName);
            sb.append(": ");
            sb.append((String) value);
            Log.e("PhenotypeFlag", sb.toString());
            return null;
        }
    }
}
