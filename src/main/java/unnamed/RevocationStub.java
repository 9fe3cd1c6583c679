/*
 * Implements the receiving side of a Binder service registered under the IRevocationService
 * interface descriptor. It maps incoming transaction codes to the onStop and onStart callbacks.
 */
package unnamed;

import android.os.Parcel;

/**
 * An abstract Stub for a Revocation service.
 */
public abstract class RevocationStub extends BinderStub implements ServiceController2 {
    public RevocationStub() {
        // The descriptor string passed to the base stub must match the one the client side uses
        // for the interface.
        super("com.google.android.gms.auth.api.signin.internal.IRevocationService");
    }

    @Override
    protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            // Code 1 calls onStop and code 2 calls onStart. Both report the transaction as handled
            // without reading data or writing to reply.
            case 1:
                onStop();
                return true;
            case 2:
                onStart();
                return true;
            default:
                // Returning false marks any other code as not handled here.
                return false;
        }
    }
}
