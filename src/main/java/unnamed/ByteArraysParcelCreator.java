/*
 * Rebuilds a ByteArraysParcel from a parcel by reading numbered fields into five byte arrays, and
 * sizes arrays of it for the Parcelable machinery.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ByteArraysParcelCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        byte[] bArr = null;
        byte[] bArr2 = null;
        byte[] bArr3 = null;
        byte[] bArr4 = null;
        byte[] bArr5 = null;
        // Fields are read until the data position reaches the bound returned by A. They may come
        // in any order, and each is routed by the result of l on the value r returned.
        while (parcel.dataPosition() < end) {
            int i = SafeParcelReader.r(parcel);
            switch (SafeParcelReader.l(i)) {
                case 2:
                    bArr = SafeParcelReader.b(parcel, i);
                    break;
                case 3:
                    bArr2 = SafeParcelReader.b(parcel, i);
                    break;
                case 4:
                    bArr3 = SafeParcelReader.b(parcel, i);
                    break;
                case 5:
                    bArr4 = SafeParcelReader.b(parcel, i);
                    break;
                case 6:
                    bArr5 = SafeParcelReader.b(parcel, i);
                    break;
                // Field numbers other than 2 to 6 go to z and are not stored, and a field that
                // never appears leaves its array null.
                default:
                    SafeParcelReader.z(parcel, i);
                    break;
            }
        }
        SafeParcelReader.k(parcel, end);
        return new ByteArraysParcel(bArr, bArr2, bArr3, bArr4, bArr5);
    }

    public final Object[] newArray(int i) {
        return new ByteArraysParcel[i];
    }
}
