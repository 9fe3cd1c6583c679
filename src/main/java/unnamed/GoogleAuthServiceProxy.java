/*
 * Binder proxy for the service named by the descriptor string. reportAccount writes the callback
 * and then the account into a parcel from obtainParcel, and sends it with transact code 6.
 */
package unnamed;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Client side proxy for the IGoogleAuthService binder interface.
 */
public final class GoogleAuthServiceProxy extends BinderProxy implements IInterface
{

   GoogleAuthServiceProxy(IBinder iBinder)
   {
      super(iBinder, "com.google.android.gms.auth.account.data.IGoogleAuthService");
   }

   public final void reportAccount(StatusCallback4 callback, Account account)
   {
      Parcel parcel = obtainParcel();
      ParcelUtils2.writeCallback(parcel, callback);
      ParcelUtils2.writeAccount(parcel, account);
      transact(6, parcel);
   }
}
