/*
 * Holds an authenticator error made of a code, an optional message and a type int, and renders it
 * as JSON, a debug string or a parcel. The constructor converts the raw int into an
 * AuthenticatorErrorCode, so an unknown code fails construction. There is no raw byte form. equals
 * and hashCode use all three fields, while toJson and toString leave out type.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticatorErrorResponse extends BinaryPayload {
    private final AuthenticatorErrorCode errorCode;
    private final String errorMessage;
    private final int type;

    /**
     * Parcels are turned back into objects by ResultCreator2.
     */
    public static final Parcelable.Creator<AuthenticatorErrorResponse> CREATOR =
            new ResultCreator2();

    AuthenticatorErrorResponse(int code, String message, int type) {
        try {
            // fromCode rejects codes it does not know with a checked exception. That exception is
            // rethrown as IllegalArgumentException, so callers do not have to handle it.
            this.errorCode = AuthenticatorErrorCode.fromCode(code);
            this.errorMessage = message;
            this.type = type;
        } catch (AuthenticatorErrorCode.UnsupportedCodeException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public byte[] getBytes() {
        // Always throws, because this payload has no byte encoding.
        throw new UnsupportedOperationException();
    }

    public AuthenticatorErrorCode getErrorCode() {
        return this.errorCode;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AuthenticatorErrorResponse)) {
            return false;
        }
        AuthenticatorErrorResponse other = (AuthenticatorErrorResponse) o;
        return (Objects.equal(this.errorCode, other.errorCode)) && (Objects.equal(this.errorMessage, other.errorMessage)) && (Objects.equal(Integer.valueOf(this.type), Integer.valueOf(other.type)));
    }

    public int getCode() {
        return this.errorCode.getCode();
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public final JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            // Writes the numeric code, not the enum. The "message" key appears only when a message
            // is set, and type is never written.
            json.put("code", this.errorCode.getCode());
            if (this.errorMessage != null) {
                json.put("message", this.errorMessage);
            }
            return json;
        } catch (JSONException e) {
            throw new RuntimeException("Error encoding AuthenticatorErrorResponse to JSON object", e);
        }
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(new Object[]{this.errorCode, this.errorMessage, Integer.valueOf(this.type)});
    }

    @Override
    public String toString() {
        ToStringHelper helper = TypeNames.describe(this);
        helper.addErrorCode("errorCode", this.errorCode.getCode());
        if (this.errorMessage != null) {
            helper.add("errorMessage", this.errorMessage);
        }
        return helper.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The position returned by beginHeader is handed back to endHeader after all fields are
        // written.
        int i = ParcelWriter.beginHeader(parcel);
        // Field ids 2, 3 and 4 tag the code, the message and the type. The code is written as its
        // int value.
        ParcelWriter.writeInt(parcel, 2, getCode());
        ParcelWriter.writeString(parcel, 3, getErrorMessage(), false);
        ParcelWriter.writeInt(parcel, 4, this.type);
        ParcelWriter.endHeader(parcel, i);
    }
}
