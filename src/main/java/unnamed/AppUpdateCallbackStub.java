/*
 * Receives binder calls for an app-update service callback and turns them into calls on the
 * BundleCallback3 methods. Each handled transaction carries one typed Bundle, read from the
 * incoming parcel before the matching callback runs.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

public abstract class AppUpdateCallbackStub extends AbstractBinderStub implements BundleCallback3 {

    public AppUpdateCallbackStub() {
        // The interface descriptor given to the base stub identifies which binder interface this
        // object answers.
        super("com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        Bundle bundle;
        // Code 2 goes to onResult and code 3 to onEvent; any other code returns false so it is
        // reported as unhandled.
        switch (code) {
            case 2:
                bundle = (Bundle) ParcelReader.readTyped(data, Bundle.CREATOR);
                ParcelReader.ensureFullyRead(data);
                onResult(bundle);
                return true;
            case 3:
                bundle = (Bundle) ParcelReader.readTyped(data, Bundle.CREATOR);
                ParcelReader.ensureFullyRead(data);
                onEvent(bundle);
                return true;
            default:
                return false;
        }
    }
}
