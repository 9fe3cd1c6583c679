/*
 * Gives the creators of safe-parcel classes one set of static reads. A creator calls an
 * object-header method to get the end position, then loops: it reads a field header, switches on
 * its field id to pick a typed read or a skip, and finally checks the parcel is at that end
 * position. Methods here that hand on to the same library call behave the same under each name.
 * The two-argument readTypedObject and enforceNoDataAvail work on plain AIDL parcels with no field
 * headers.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Reads the fields of a safe parcel: an object header that gives the object's end position, then
 * per field a header that gives its id and size. The creators reach the library's SafeParcelReader
 * under several names; each method here hands on to it. readTypedObject and enforceNoDataAvail read
 * plain AIDL parcels, where a typed object is preceded by a non-null flag.
 */
public final class ParcelReader {
    private ParcelReader() {
    }

    /** Reads a field header; its id comes from getFieldId. */
    public static int readHeader(Parcel parcel) {
        // The header int carries the field id in its low 16 bits and the size in its high 16 bits;
        // when those high bits are all set, the size follows as the next int. Field 2 of size 8
        // gives header 0x00080002.
        return SafeParcelReader.readHeader(parcel);
    }

    public static int readFieldHeader(Parcel parcel) {
        return SafeParcelReader.readHeader(parcel);
    }

    public static int readHeaderTag(Parcel parcel) {
        return SafeParcelReader.readHeader(parcel);
    }

    public static int getFieldId(int header) {
        // Masks the header to its low 16 bits: header 0x00080002 gives id 2, which the creator's
        // switch matches against the ids the writer used.
        return SafeParcelReader.getFieldId(header);
    }

    public static int readFieldId(int header) {
        return SafeParcelReader.getFieldId(header);
    }

    public static int fieldId(int header) {
        return SafeParcelReader.getFieldId(header);
    }

    /** Reads the object header and returns the position the object ends at. */
    public static int validateObjectHeader(Parcel parcel) {
        // Reads the object header and its size and returns the start position plus that size. It
        // throws SafeParcelReader.ParseException when the header is not an object header or the
        // end lies outside the parcel's data. Pass the returned int to ensureAtEnd.
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    public static int beginObjectHeader(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    public static int beginObject(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    public static int beginHeader(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    public static int readEndPosition(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    public static int readObjectHeader(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    public static int readObjectEnd(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    public static int readHeaderEnd(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    public static int validateHeader(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    public static int readBlockEnd(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    /** Checks that the parcel stands at the object's end position. */
    public static void ensureAtEnd(Parcel parcel, int end) {
        // Throws SafeParcelReader.ParseException when the data position is not end, so a field
        // read that overran or stopped short of the object is caught.
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    public static void finishHeader(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    public static void finishObject(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    public static void finishObjectHeader(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    public static void finishRead(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    public static void checkAtEnd(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    public static void checkEnd(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    public static void completeHeader(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    public static void validateObjectEnd(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    public static void endHeader(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    public static void ensureEnd(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    public static void validateEnd(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    public static void ensureUnparcelled(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        // Moves the position past the field by its size without reading it, so the creator can
        // pass over field ids its switch has no case for.
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    public static void skipField(Parcel parcel, int header) {
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        // Checks that the field's size is 4, then reads an int; any non-zero value is true.
        return SafeParcelReader.readBoolean(parcel, header);
    }

    public static Boolean readBooleanObject(Parcel parcel, int header) {
        // A field of size 0 gives null; otherwise it is read as readBoolean reads it.
        return SafeParcelReader.readBooleanObject(parcel, header);
    }

    public static short readShort(Parcel parcel, int header) {
        // A short is stored as a 4-byte int and narrowed here.
        return SafeParcelReader.readShort(parcel, header);
    }

    public static int readInt(Parcel parcel, int header) {
        // Throws SafeParcelReader.ParseException unless the field's size is 4; readLong and
        // readDouble expect 8.
        return SafeParcelReader.readInt(parcel, header);
    }

    public static int readInteger(Parcel parcel, int header) {
        return SafeParcelReader.readInt(parcel, header);
    }

    public static Integer readIntegerObject(Parcel parcel, int header) {
        return SafeParcelReader.readIntegerObject(parcel, header);
    }

    public static long readLong(Parcel parcel, int header) {
        return SafeParcelReader.readLong(parcel, header);
    }

    public static long readLongField(Parcel parcel, int header) {
        return SafeParcelReader.readLong(parcel, header);
    }

    public static Long readLongObject(Parcel parcel, int header) {
        return SafeParcelReader.readLongObject(parcel, header);
    }

    public static double readDouble(Parcel parcel, int header) {
        return SafeParcelReader.readDouble(parcel, header);
    }

    public static Double readDoubleObject(Parcel parcel, int header) {
        return SafeParcelReader.readDoubleObject(parcel, header);
    }

    public static String createString(Parcel parcel, int header) {
        // A field of size 0 gives null. Otherwise the string is read and the position is set to
        // the field's end, so the next field header is read from the right place.
        return SafeParcelReader.createString(parcel, header);
    }

    public static String readString(Parcel parcel, int header) {
        return SafeParcelReader.createString(parcel, header);
    }

    public static ArrayList<String> readStringList(Parcel parcel, int header) {
        return SafeParcelReader.createStringList(parcel, header);
    }

    public static byte[] createByteArray(Parcel parcel, int header) {
        return SafeParcelReader.createByteArray(parcel, header);
    }

    public static byte[] readByteArray(Parcel parcel, int header) {
        return SafeParcelReader.createByteArray(parcel, header);
    }

    public static byte[][] readByteArrays(Parcel parcel, int header) {
        return SafeParcelReader.createByteArrayArray(parcel, header);
    }

    public static int[] readIntArray(Parcel parcel, int header) {
        return SafeParcelReader.createIntArray(parcel, header);
    }

    public static IBinder readIBinder(Parcel parcel, int header) {
        // Size 0 gives null; otherwise the binder is read and the position set to the field's end.
        return SafeParcelReader.readIBinder(parcel, header);
    }

    public static IBinder readBinder(Parcel parcel, int header) {
        return SafeParcelReader.readIBinder(parcel, header);
    }

    public static Bundle createBundle(Parcel parcel, int header) {
        return SafeParcelReader.createBundle(parcel, header);
    }

    public static Bundle readBundle(Parcel parcel, int header) {
        return SafeParcelReader.createBundle(parcel, header);
    }

    public static <T extends Parcelable> T createParcelable(Parcel parcel, int header,
            Parcelable.Creator<T> creator) {
        // Size 0 gives null. Otherwise the creator reads the object, and the position is then set
        // to the field's end, however much the creator consumed.
        return SafeParcelReader.createParcelable(parcel, header, creator);
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int header,
            Parcelable.Creator<T> creator) {
        return SafeParcelReader.createParcelable(parcel, header, creator);
    }

    public static <T extends Parcelable> T readTypedObject(Parcel parcel, int header,
            Parcelable.Creator<T> creator) {
        // This overload reads a safe-parcel field by its header, unlike the two-argument
        // readTypedObject, which reads a flag and has no header.
        return SafeParcelReader.createParcelable(parcel, header, creator);
    }

    public static <T> T[] createTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedArray(parcel, header, creator);
    }

    public static <T> ArrayList<T> createTypedList(Parcel parcel, int header,
            Parcelable.Creator<T> creator) {
        // Size 0 gives null rather than an empty list, so callers must check for null.
        return SafeParcelReader.createTypedList(parcel, header, creator);
    }

    public static <T> ArrayList<T> readTypedList(Parcel parcel, int header,
            Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedList(parcel, header, creator);
    }

    public static <T> ArrayList<T> readParcelableList(Parcel parcel, int header,
            Parcelable.Creator<T> creator) {
        return SafeParcelReader.createTypedList(parcel, header, creator);
    }

    /** Reads an AIDL typed object: a non-zero flag, then the object; a zero flag stands for null. */
    public static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
        // The flag is the int that ParcelUtils.writeParcelable writes, 1 for a value; any non-zero
        // flag counts as present. With flag 0 the creator is never called and only the 4 bytes of
        // the flag are consumed.
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }

    public static <T> T readTyped(Parcel parcel, Parcelable.Creator<T> creator) {
        return readTypedObject(parcel, creator);
    }

    /** Fails when an AIDL call's parcel holds more data than its arguments took. */
    public static void enforceNoDataAvail(Parcel parcel) {
        // dataAvail is the data size minus the position. With 24 bytes of data and the position at
        // 16 it is 8 and the call throws; at the end it is 0 and the call returns. Call it only
        // after every argument has been read.
        int available = parcel.dataAvail();
        if (available > 0) {
            throw new BadParcelableException(
                    "Parcel data not fully consumed, unread size: " + available);
        }
    }

    public static void ensureFullyRead(Parcel parcel) {
        enforceNoDataAvail(parcel);
    }
}
