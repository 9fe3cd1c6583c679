/*
 * Defines a one-method Binder interface that sends a configuration string, a callback and optional
 * extras to another process. Stub.asInterface returns the in-process implementation when the
 * binder has one and otherwise wraps the binder in a Proxy. The Proxy marshals the arguments into
 * a Parcel and sends them as transaction 1. ParcelHelper writes the extras with a presence marker
 * so the receiver can tell null apart from a real bundle.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface EmailConfigurationService2 extends IInterface
{
  void applyConfiguration(String configuration, EmailConfigurationCallback callback, Bundle extras) throws RemoteException;

  public static abstract class Stub extends Binder
    implements EmailConfigurationService2
  {
    public static EmailConfigurationService2 asInterface(IBinder binder)
    {
      if (binder == null)
        return null;
      // Both sides must use this exact descriptor; the proxy writes the same string as its
      // interface token.
      IInterface localInterface = binder.queryLocalInterface("com.zalrenex.maas360.android.securemailconfig.IEmailConfigurationService");
      if ((localInterface != null) && ((localInterface instanceof EmailConfigurationService2)))
        return (EmailConfigurationService2)localInterface;
      return new Proxy(binder);
    }

    private static class Proxy
      implements EmailConfigurationService2
    {
      private IBinder remote;

      Proxy(IBinder remote)
      {
        this.remote = remote;
      }

      public IBinder asBinder()
      {
        return this.remote;
      }

      public void applyConfiguration(String configuration, EmailConfigurationCallback callback, Bundle extras)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.zalrenex.maas360.android.securemailconfig.IEmailConfigurationService");
          data.writeString(configuration);
          data.writeStrongInterface(callback);
          EmailConfigurationService2.ParcelHelper.writeParcelable(data, extras, 0);
          // Flag 1 is IBinder.FLAG_ONEWAY, so transact returns without waiting and no reply parcel
          // is passed.
          this.remote.transact(1, data, null, 1);
        }
        finally
        {
          // Recycling in finally returns the parcel to the pool even when transact throws.
          data.recycle();
        }
      }
    }
  }

  public static class ParcelHelper
  {
    static void writeParcelable(Parcel parcel, Parcelable parcelable, int flags)
    {
      writeNullableParcelable(parcel, parcelable, flags);
    }

    private static <T extends Parcelable> void writeNullableParcelable(Parcel parcel, T value, int flags)
    {
      if (value != null)
      {
        // Writes 1 and then the object, or only 0 for null; the reader must check this int before
        // unparcelling.
        parcel.writeInt(1);
        value.writeToParcel(parcel, flags);
      }
      else
      {
        parcel.writeInt(0);
      }
    }
  }
}
