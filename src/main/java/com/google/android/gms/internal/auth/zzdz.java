/*
 * Presents a window of length bytes starting at offset inside the inherited array zza. zza(int)
 * checks the index against the window and zzb(int) does not; zzc() returns the offset and zzd()
 * the length.
 */
package com.google.android.gms.internal.auth;

import helper.UrlHelper;

final class zzdz extends zzec {
    private final int zzc;
    private final int zzd;

    public zzdz(byte[] bytes, int offset, int length) {
        super(bytes);
        zzef.zzi(offset, offset + length, bytes.length);
        this.zzd = offset;
        this.zzc = length;
    }

    @Override
    public final byte zza(int index) {
        int size = this.zzc;
        // The OR is negative if either side is: with size 4, index 3 gives 0|3 and passes, index 4
        // gives -1|4 and index -1 gives 4|-1, both failing.
        if (((size - (index + 1)) | index) >= 0) {
            return this.zza[this.zzd + index];
        }
        if (index < 0) {
            throw new ArrayIndexOutOfBoundsException(UrlHelper.concat(index, "Index < 0: "));
        }
        throw new ArrayIndexOutOfBoundsException(UrlHelper.concatPair("Index > length: ", ", ", index, size));
    }

    @Override
    public final byte zzb(int index) {
        return this.zza[this.zzd + index];
    }

    @Override
    public final int zzc() {
        return this.zzd;
    }

    @Override
    public final int zzd() {
        return this.zzc;
    }
}
