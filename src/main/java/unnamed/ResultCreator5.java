/*
 * Rebuilds ResultData from a parcel laid out as a header-delimited block of fields tagged with
 * ids. Each field is read by its id into a local, and all eight locals are passed to the
 * ResultData constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultCreator5 implements Parcelable.Creator<ResultData> {
    @Override
    public final ResultData createFromParcel(Parcel parcel) {
        // end is the parcel position where this object's block stops; the loop below must not read
        // past it.
        int end = ParcelReader.readHeaderEnd(parcel);
        String firstString = null;
        String secondString = null;
        byte[] bytes = null;
        ResponseAttachment responseAttachment = null;
        ClientExtensions clientExtensions = null;
        AuthenticatorErrorResponse errorResponse = null;
        AuthenticationExtensionsClientOutputs extensionOutputs = null;
        String thirdString = null;

        // Fields may arrive in any order, an absent field stays null, and a repeated id keeps its
        // last value. For example, a block holding ids 3, 1 and 9 sets bytes and firstString,
        // skips 9, and leaves the other six null.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    firstString = ParcelReader.readString(parcel, header);
                    break;
                case 2:
                    secondString = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    bytes = ParcelReader.readByteArray(parcel, header);
                    break;
                case 4:
                    responseAttachment = ParcelReader.readParcelable(parcel, header, ResponseAttachment.CREATOR);
                    break;
                case 5:
                    clientExtensions = ParcelReader.readParcelable(parcel, header, ClientExtensions.CREATOR);
                    break;
                case 6:
                    errorResponse = ParcelReader.readParcelable(parcel, header, AuthenticatorErrorResponse.CREATOR);
                    break;
                case 7:
                    extensionOutputs = ParcelReader.readParcelable(parcel, header,
                            AuthenticationExtensionsClientOutputs.CREATOR);
                    break;
                case 8:
                    thirdString = ParcelReader.readString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their header so that later fields still line up.
                    ParcelReader.skipUnknownField(parcel, header);
            }
        }

        ParcelReader.finishHeader(parcel, end);
        return new ResultData(firstString, secondString, bytes, responseAttachment, clientExtensions, errorResponse,
                extensionOutputs, thirdString);
    }

    /**
     * Required by Parcelable.Creator; the array comes back filled with nulls.
     */
    @Override
    public final ResultData[] newArray(int size) {
        return new ResultData[size];
    }
}
