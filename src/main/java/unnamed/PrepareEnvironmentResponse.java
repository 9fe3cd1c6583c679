/*
 * Immutable value holding one status code; equality, hash and toString all derive from that code
 * alone. It is written to a Parcel as a single int field inside an object header, and CREATOR
 * rebuilds it from a Parcel.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Response object for prepare environment.
 */
public final class PrepareEnvironmentResponse extends AbstractParcelable {

    public static final Companion Companion = new Companion(null);
    public static final Parcelable.Creator<PrepareEnvironmentResponse> CREATOR = new PrepareEnvironmentResponseCreator();

    private final int statusCode;

    public PrepareEnvironmentResponse(int statusCode) {
        this.statusCode = statusCode;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrepareEnvironmentResponse)) {
            return false;
        }
        return this.statusCode == ((PrepareEnvironmentResponse) obj).statusCode;
    }

    @Override
    public int hashCode() {
        // The status code itself is the hash, consistent with equals comparing only that field.
        return this.statusCode;
    }

    @Override
    public String toString() {
        return "PrepareEnvironmentResponse(statusCode=" + this.statusCode + ")";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        // The position returned by beginHeader must be passed back to endHeader to close the
        // object; the status code is written under field id 1.
        int beginObjectHeader = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeInt(dest, 1, getStatusCode());
        ParcelWriter.endHeader(dest, beginObjectHeader);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }
}
