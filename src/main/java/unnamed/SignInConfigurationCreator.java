/*
 * Rebuilds a SignInConfiguration from a Parcel written as a sequence of tagged fields.
 * createFromParcel reads field headers until the object's end position is reached. It keeps the
 * consumer package from field 2 and the sign-in options from field 5, and skips every other field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;

/**
 * Creator class to create a new {@link SignInConfiguration} instance.
 */
public final class SignInConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        String consumerPkg = null;
        GoogleSignInOptions options = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    consumerPkg = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    options = ParcelReader.readParcelable(parcel, header, GoogleSignInOptions.CREATOR);
                    break;
                default:
                    // Fields with other ids are passed over by their recorded size, so reading
                    // continues without failing.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // Verifies that reading stopped exactly at the end position; any field that was absent
        // stays null in the new configuration.
        ParcelReader.checkEnd(parcel, end);
        return new SignInConfiguration(consumerPkg, options);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInConfiguration[size];
    }

}
