/*
 * Receiving side of a Google Sign-In callback binder. handleTransaction decodes each incoming
 * parcel by its transaction code and forwards the values to the abstract callback methods. Codes
 * 101, 102 and 103 carry sign-in, sign-out and revoke-access results. Any other code returns false
 * without touching the reply.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends BinderStub implements GoogleSignInCallback {

    public SignInCallbacksStub()
    {
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
    }

    @Override
    protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch(code) {
            case 101:
                // The account is read before the status, so the sender must write them in that
                // order.
                GoogleSignInAccount account = (GoogleSignInAccount)ParcelUtils3.readTypedObject(data, GoogleSignInAccount.CREATOR);
                Status status = (Status)ParcelUtils3.readTypedObject(data, Status.CREATOR);
                ParcelUtils3.ensureFullyRead(data);
                this.onSignIn(account, status);
                break;
            case 102:
                Status status2 = (Status)ParcelUtils3.readTypedObject(data, Status.CREATOR);
                ParcelUtils3.ensureFullyRead(data);
                this.onSignOut(status2);
                break;
            case 103:
                Status status3 = (Status)ParcelUtils3.readTypedObject(data, Status.CREATOR);
                ParcelUtils3.ensureFullyRead(data);
                this.onRevokeAccess(status3);
                break;
            default:
                return false;
        }

        // The no-exception marker is written only for a handled code, after its callback has
        // returned.
        reply.writeNoException();
        return true;
    }
}
