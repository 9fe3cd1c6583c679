/*
 * Rebuilds a ParcelableValue2 from a parcel. After the object header it reads fields until the
 * object's end position, takes field 2 as the key string and field 3 as the value string, and
 * skips any other field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PairParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.validateObjectHeader(in);
        // A field that never appears leaves its value null, so either part of the result may be
        // null.
        String keyTmp = null, valueTmp = null;

        while (in.dataPosition() < end) {
            int valueSize = ParcelReader.readHeader(in);
            switch (ParcelReader.getFieldId(valueSize)) {
                case 2:
                    keyTmp = ParcelReader.createString(in, valueSize);
                    break;
                case 3:
                    valueTmp = ParcelReader.createString(in, valueSize);
                    break;
                default: {
                	ParcelReader.skipUnknownField(in, valueSize);
                }
                break;
            }
        }

        ParcelReader.ensureAtEnd(in, end);
        return new ParcelableValue2(keyTmp, valueTmp);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableValue2[size];
    }
}
