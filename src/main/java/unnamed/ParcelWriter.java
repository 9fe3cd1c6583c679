/*
 * Writes fields into a Parcel in an indexed layout where each field starts with a header int
 * holding the field index in its low 16 bits. Fixed-size values put their byte size in the high 16
 * bits. Variable-length values put all ones there and add a length int that is back-patched once
 * the payload is written. A whole object is bracketed by beginHeader, which returns a position the
 * caller must pass unchanged to endHeader after writing its fields. For nullable arguments the
 * boolean flag decides whether a null is written as a header of size 0 or the field is left out
 * entirely.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ParcelWriter {
    /**
     * Writes a placeholder int and then the parcelable's own bytes, then goes back and overwrites
     * the placeholder with the byte count of that body. A 12-byte body leaves 12 in the slot, and
     * the position is restored to the end so later writes continue after the body.
     */
    private static void writeParcelableBody(Parcel parcel, Parcelable parcelable, int flags) {
        int parcelStart = parcel.dataPosition();
        parcel.writeInt(1);
        int start = parcel.dataPosition();
        parcelable.writeToParcel(parcel, flags);
        int end = parcel.dataPosition();
        parcel.setDataPosition(parcelStart);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static int beginHeader(Parcel parcel) {
        // Opens the object-level header with a fixed index constant; the returned position is
        // where endHeader later fills in the object's length.
        return beginVariableHeader(parcel, 20293);
    }

    public static void endHeader(Parcel parcel, int parcelStart) {
        endVariableHeader(parcel, parcelStart);
    }

    public static void writeBoolean(Parcel parcel, int index, boolean z) {
        writeHeaderTag(parcel, index, 4);
        // Booleans take a full 4-byte int slot, 1 for true and 0 for false.
        parcel.writeInt(z ? 1 : 0);
    }

    public static void writeBooleanObject(Parcel parcel, int index, Boolean bool, boolean z) {
        if (bool == null) {
            if (z) {
                // With z true a null is written as a header of size 0, so the index still appears
                // in the parcel; with z false nothing is written.
                writeHeaderTag(parcel, index, 0);
            }
            return;
        }
        writeHeaderTag(parcel, index, 4);
        parcel.writeInt(bool.booleanValue() ? 1 : 0);
    }

    public static void writeBundle(Parcel parcel, int index, Bundle bundle, boolean z) {
        if (bundle == null) {
            if (z) {
                writeHeaderTag(parcel, index, 0);
            }
            return;
        }
        int parcelStart = beginVariableHeader(parcel, index);
        parcel.writeBundle(bundle);
        endVariableHeader(parcel, parcelStart);
    }

    public static void writeByteArray(Parcel parcel, int index, byte[] bArr, boolean z) {
        if (bArr == null) {
            if (z) {
                writeHeaderTag(parcel, index, 0);
            }
            return;
        }
        int parcelStart = beginVariableHeader(parcel, index);
        parcel.writeByteArray(bArr);
        endVariableHeader(parcel, parcelStart);
    }

    public static void writeByteArrays(Parcel parcel, int index, byte[][] bArr, boolean z) {
        if (bArr == null) {
            if (z) {
                writeHeaderTag(parcel, index, 0);
            }
            return;
        }
        int parcelStart = beginVariableHeader(parcel, index);
        int length = bArr.length;
        // The element count comes before the elements, inside the same length-prefixed field.
        parcel.writeInt(length);
        for (byte[] writeByteArray : bArr) {
            parcel.writeByteArray(writeByteArray);
        }
        endVariableHeader(parcel, parcelStart);
    }

    public static void writeDouble(Parcel parcel, int index, double d) {
        writeHeaderTag(parcel, index, 8);
        parcel.writeDouble(d);
    }

    public static void writeDoubleObject(Parcel parcel, int index, Double d, boolean z) {
        if (d == null) {
            if (z) {
                writeHeaderTag(parcel, index, 0);
            }
            return;
        }
        writeHeaderTag(parcel, index, 8);
        parcel.writeDouble(d);
    }

    public static void writeFloat(Parcel parcel, int index, float f) {
        writeHeaderTag(parcel, index, 4);
        parcel.writeFloat(f);
    }

    public static void writeBinder(Parcel parcel, int index, IBinder iBinder, boolean z) {
        if (iBinder == null) {
            if (z) {
                writeHeaderTag(parcel, index, 0);
            }
            return;
        }
        int parcelStart = beginVariableHeader(parcel, index);
        parcel.writeStrongBinder(iBinder);
        endVariableHeader(parcel, parcelStart);
    }

    public static void writeInt(Parcel parcel, int index, int i) {
        writeHeaderTag(parcel, index, 4);
        parcel.writeInt(i);
    }

    public static void writeIntArray(Parcel parcel, int index, int[] iArr, boolean z) {
        if (iArr == null) {
            if (z) {
                writeHeaderTag(parcel, index, 0);
            }
            return;
        }
        int parcelStart = beginVariableHeader(parcel, index);
        parcel.writeIntArray(iArr);
        endVariableHeader(parcel, parcelStart);
    }

    public static void writeInteger(Parcel parcel, int index, Integer num, boolean z) {
        if (num == null) {
            if (z) {
                writeHeaderTag(parcel, index, 0);
            }
            return;
        }
        writeHeaderTag(parcel, index, 4);
        parcel.writeInt(num);
    }

    public static void writeLong(Parcel parcel, int index, long j) {
        writeHeaderTag(parcel, index, 8);
        parcel.writeLong(j);
    }

    public static void writeLongObject(Parcel parcel, int index, Long l, boolean z) {
        if (l == null) {
            if (z) {
                writeHeaderTag(parcel, index, 0);
            }
            return;
        }
        writeHeaderTag(parcel, index, 8);
        parcel.writeLong(l);
    }

    public static void writeParcelable(Parcel parcel, int index, Parcelable parcelable, int i, boolean z) {
        if (parcelable == null) {
            if (z) {
                writeHeaderTag(parcel, index, 0);
            }
            return;
        }
        int parcelStart = beginVariableHeader(parcel, index);
        parcelable.writeToParcel(parcel, i);
        endVariableHeader(parcel, parcelStart);
    }

    public static void writeShort(Parcel parcel, int index, short s) {
        writeHeaderTag(parcel, index, 4);
        // A short is widened to an int and takes the same 4-byte slot as writeInt.
        parcel.writeInt(s);
    }

    public static void writeString(Parcel parcel, int index, String str, boolean z) {
        if (str == null) {
            if (z) {
                writeHeaderTag(parcel, index, 0);
            }
            return;
        }
        int parcelStart = beginVariableHeader(parcel, index);
        parcel.writeString(str);
        endVariableHeader(parcel, parcelStart);
    }

    public static void writeStringArray(Parcel parcel, int index, String[] strArr, boolean z) {
        if (strArr == null) {
            if (z) {
                writeHeaderTag(parcel, index, 0);
            }
            return;
        }
        int parcelStart = beginVariableHeader(parcel, index);
        parcel.writeStringArray(strArr);
        endVariableHeader(parcel, parcelStart);
    }

    public static void writeStringList(Parcel parcel, int index, List<String> list, boolean z) {
        if (list == null) {
            if (z) {
                writeHeaderTag(parcel, index, 0);
            }
            return;
        }
        int parcelStart = beginVariableHeader(parcel, index);
        parcel.writeStringList(list);
        endVariableHeader(parcel, parcelStart);
    }

    public static <T extends Parcelable> void writeParcelableArray(Parcel parcel, int index, T[] tArr, int i, boolean z) {
        if (tArr == null) {
            if (z) {
                writeHeaderTag(parcel, index, 0);
            }
            return;
        }
        int parcelStart = beginVariableHeader(parcel, index);
        int length = tArr.length;
        parcel.writeInt(length);
        for (int i2 = 0; i2 < length; i2++) {
            T t = tArr[i2];
            // Each element is written either as a single 0 for null or through writeParcelableBody
            // with the caller's flags.
            if (t == null) {
                parcel.writeInt(0);
            } else {
                writeParcelableBody(parcel, t, i);
            }
        }
        endVariableHeader(parcel, parcelStart);
    }

    public static <T extends Parcelable> void writeParcelableList(Parcel parcel, int index, List<T> list, boolean z) {
        if (list == null) {
            if (z) {
                writeHeaderTag(parcel, index, 0);
            }
            return;
        }
        int parcelStart = beginVariableHeader(parcel, index);
        int size = list.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            Parcelable parcelable = list.get(i);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                // List elements are always written with flags 0, unlike the array version, which
                // passes the caller's flags through.
                writeParcelableBody(parcel, parcelable, 0);
            }
        }
        endVariableHeader(parcel, parcelStart);
    }

    private static void writeHeaderTag(Parcel parcel, int index, int type) {
        // Packs the index into the low 16 bits and the size into the high 16 bits, so index 3 with
        // size 4 gives 0x00040003. An index above 0xFFFF would spill into the size bits.
        parcel.writeInt(index | (type << 16));
    }

    private static int beginVariableHeader(Parcel parcel, int index) {
        // All ones in the high 16 bits are ORed with the index, and a zero length placeholder
        // follows. The returned position is just past that placeholder.
        parcel.writeInt(index | -65536);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void endVariableHeader(Parcel parcel, int parcelStart) {
        int pos = parcel.dataPosition();
        // The length slot sits 4 bytes before parcelStart. With parcelStart 8 and the payload
        // ending at 28, 20 is written there and the position moves back to 28 so writing continues
        // after the payload.
        parcel.setDataPosition(parcelStart - 4);
        parcel.writeInt(pos - parcelStart);
        parcel.setDataPosition(pos);
    }
}
