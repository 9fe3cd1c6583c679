/*
 * Parcelable result callback that crosses process boundaries as a Binder. Writing it to a Parcel
 * lazily creates a CallbackStub and writes that stub's binder, and the receiving side reads the
 * binder back into a ResultReceiver2 proxy. When a result arrives through the stub,
 * onReceiveResult runs on the handler's thread if a handler is set, or else directly on the
 * calling thread.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint({"BanParcelableUsage"})
public class CallbackReceiver implements Parcelable {
    public static final Parcelable.Creator<CallbackReceiver> CREATOR = new Parcelable.Creator<CallbackReceiver>() {
        @Override
        public CallbackReceiver createFromParcel(Parcel parcel) {
            return new CallbackReceiver(parcel);
        }

        @Override
        public CallbackReceiver[] newArray(int size) {
            return new CallbackReceiver[size];
        }
    };
    // Created at most once, inside the synchronized block of writeToParcel, so repeated parcelling
    // writes the same binder; on an unparcelled copy it holds the remote proxy instead.
    ResultReceiver2 callback;
    final Handler handler;
    final boolean isLocal;

    class CallbackStub extends ResultReceiver2.Stub {
        CallbackStub() {
        }

        @Override // unnamed.ResultReceiver2
        public void onResult(int resultCode, Bundle resultData) {
            CallbackReceiver callbackReceiver = CallbackReceiver.this;
            Handler handler = callbackReceiver.handler;
            if (handler != null) {
                handler.post(new ResultRunnable(resultCode, resultData));
            } else {
                callbackReceiver.onReceiveResult(resultCode, resultData);
            }
        }
    }

    // Default does nothing; subclasses override it to consume the result code and Bundle.
    protected void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        synchronized (this) {
            if (this.callback == null) {
                this.callback = new CallbackStub();
            }
            parcel.writeStrongBinder(this.callback.asBinder());
        }
    }

    // An unparcelled copy has no handler and is not local.
    CallbackReceiver(Parcel parcel) {
        this.isLocal = false;
        this.handler = null;
        this.callback = ResultReceiver2.Stub.asInterface(parcel.readStrongBinder());
    }

    class ResultRunnable implements Runnable {
        final int resultCode;
        final Bundle resultData;

        ResultRunnable(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override // java.lang.Runnable
        public void run() {
            CallbackReceiver.this.onReceiveResult(this.resultCode, this.resultData);
        }
    }
}
