/*
 * Lets a callback be written into a Parcel as a binder for itself; subclasses override onResult,
 * which does nothing here.
 */
package parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.MultiParcelCreator;

public class ParcelableCallback implements Parcelable {
   public static final Creator<ParcelableCallback> CREATOR = new MultiParcelCreator(2);
   public ICallback binder;

   public final int describeContents() {
      return 0;
   }

   public void onResult(int resultCode, Bundle data) {
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The lock makes concurrent writes share one lazily created CallbackBinder.
      synchronized (this) {
         if (this.binder == null) {
            this.binder = new CallbackBinder(this);
         }

         parcel.writeStrongBinder(this.binder.asBinder());
      }
   }
}
