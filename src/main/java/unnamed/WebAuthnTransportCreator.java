/*
 * Rebuilds a CredentialDescriptor from a Parcel laid out as a header-framed object whose fields
 * are tagged by id: 2 holds a string, 3 a byte array and 4 a typed list of Transport. Any field
 * missing from the parcel is passed to the constructor as null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.common.Transport;

import java.util.ArrayList;

public final class WebAuthnTransportCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel in) {
        // The returned value serves as the end position of this object's data, and fields are read
        // until the parcel position reaches it.
        final int validateObjectHeader = ParcelReader.validateObjectHeader(in);
        String ObjectType = null;
        byte[] i = null;
        ArrayList<Transport> transports = null;
        while (in.dataPosition() < validateObjectHeader) {
            final int readHeader = ParcelReader.readHeader(in);
            final int fieldId = ParcelReader.getFieldId(readHeader);
            // A repeated id overwrites the value read earlier for it.
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        // Any other id is skipped, so unexpected fields do not stop the decoding.
                        ParcelReader.skipUnknownField(in, readHeader);
                    }
                    else {
                        transports = ParcelReader.createTypedList(in, readHeader, Transport.CREATOR);
                    }
                }
                else {
                    i = ParcelReader.createByteArray(in, readHeader);
                }
            }
            else {
                ObjectType = ParcelReader.createString(in, readHeader);
            }
        }
        ParcelReader.ensureAtEnd(in, validateObjectHeader);
        return new CredentialDescriptor(ObjectType, i, transports);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new CredentialDescriptor[n];
    }
}
