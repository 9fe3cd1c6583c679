/*
 * Rebuilds a BinderProxy2 around the strong binder read from a parcel and creates typed
 * BinderProxy2 arrays for Parcelable unmarshalling.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

final class BinderParcelCreator implements Parcelable.Creator {

   @Override
   public final Object createFromParcel(Parcel parcel) {
      IBinder binder = parcel.readStrongBinder();
      return new BinderProxy2(binder);
   }

   @Override
   public final Object[] newArray(int size) {
      return new BinderProxy2[size];
   }
}
