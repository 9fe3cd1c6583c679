/*
 * Defines a Binder callback interface whose one method receives a string and a Bundle, plus a stub
 * that turns incoming transactions into calls of that method. ParcelHelper reads the Bundle in
 * nullable form, where an int flag precedes the payload.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract interface EmailConfigurationCallback
  extends IInterface
{
  public abstract void onConfigurationResult(String paramString, Bundle paramBundle);
  
  static abstract class EmailConfigurationCallbackStub
    extends Binder
    implements EmailConfigurationCallback
  {
    public EmailConfigurationCallbackStub()
    {
      attachInterface(this, "com.zalrenex.maas360.android.securemailconfig.IEmailConfigurationServiceCallback");
    }
    
    public IBinder asBinder()
    {
      return this;
    }
    
    /**
     * Codes in the user call range are first checked against the interface descriptor. The
     * descriptor-query code is answered by writing the descriptor back. Code 1 is the only method
     * call handled; it reads the string and then the Bundle, in the order the sender wrote them.
     * Any other code goes to Binder's default handling.
     */
    public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
      throws RemoteException
    {
      if ((paramInt1 >= 1) && (paramInt1 <= 16777215)) {
        paramParcel1.enforceInterface("com.zalrenex.maas360.android.securemailconfig.IEmailConfigurationServiceCallback");
      }
      if (paramInt1 == 1598968902)
      {
        paramParcel2.writeString("com.zalrenex.maas360.android.securemailconfig.IEmailConfigurationServiceCallback");
        return true;
      }
      if (paramInt1 != 1) {
        return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
      }
      String str = paramParcel1.readString();
      Bundle localBundle = (Bundle)ParcelHelper.readParcelable(paramParcel1, Bundle.CREATOR);
      onConfigurationResult(str, localBundle);
      return true;
    }
  }
  
  static class ParcelHelper
  {
    static Object readParcelable(Parcel paramParcel, Parcelable.Creator paramCreator)
    {
      return readNullableParcelable(paramParcel, paramCreator);
    }
    
    private static <T> T readNullableParcelable(Parcel paramParcel, Parcelable.Creator<T> paramCreator)
    {
      // A zero flag means the sender wrote null, so no payload is read.
      if (paramParcel.readInt() != 0) {
        return (T)paramCreator.createFromParcel(paramParcel);
      }
      return null;
    }
  }
}
