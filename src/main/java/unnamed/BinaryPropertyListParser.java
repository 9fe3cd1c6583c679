/*
 * Turns the bytes of a binary property list into a tree of policy nodes. d reads the whole stream
 * into an array and hands it to a new parser. parse reads the 32-byte trailer and fills the offset
 * size, the reference size and the offset table, then calls parseObject on the top object.
 * parseObject follows references recursively through readRef and readLength, so parse must set
 * those three fields before any object is read, and each parser instance reads one list.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * Reads a binary property list ("bplist00"): the trailer gives the size of offsets and object
 * references, the number of objects, the top object and where the offset table starts; each
 * object starts with a marker byte whose high half is its type and low half its size.
 */
public final class BinaryPropertyListParser {

    /**
     * The whole list; every offset and reference below indexes into it.
     */
    private final byte[] bytes;
    private int offsetSize;
    private int objectRefSize;
    /**
     * Byte position of each object, by object number; references in arrays, sets and dictionaries
     * are indexes into this table.
     */
    private int[] offsetTable;

    private BinaryPropertyListParser(byte[] bytes) {
        this.bytes = bytes;
    }

    /** The top object of the binary property list read from the stream. */
    public static BaseTextValue d(InputStream in) throws IOException, PolicyException2 {
        return new BinaryPropertyListParser(PropertyListParser.e(in)).parse();
    }

    /** The big-endian IEEE float (4 bytes) or double (8 bytes) at the given place. */
    public static double parseDouble(byte[] bytes, int offset, int length) {
        // parseLong gathers the raw bits, which are then reinterpreted as the floating type rather
        // than converted numerically.
        if (length == 8) {
            return Double.longBitsToDouble(parseLong(bytes, offset, offset + 8));
        }
        if (length == 4) {
            return Float.intBitsToFloat((int) parseLong(bytes, offset, offset + 4));
        }
        throw new IllegalArgumentException("A real takes 4 or 8 bytes, not " + length);
    }

    /**
     * Reads bytes start to end-1 as one big-endian unsigned number, so the bytes 0x01 0x02 give
     * 258; with more than 8 bytes the leading ones are shifted out of the long.
     */
    private static long parseLong(byte[] bytes, int start, int end) {
        long value = 0;
        for (int i = start; i < end; i++) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    private BaseTextValue parse() throws PolicyException2, UnsupportedEncodingException {
        // 40 bytes is the smallest size that holds the 8-byte header and the 32-byte trailer.
        if (bytes.length < 40 || !new String(bytes, 0, 8, "US-ASCII").startsWith("bplist")) {
            throw new PolicyException2("The data is not a binary property list.");
        }
        int trailer = bytes.length - 32;
        // In the trailer, byte 6 is the width of offset-table entries and byte 7 the width of
        // object references, followed by three 8-byte numbers: the object count, the top object
        // and the table start.
        offsetSize = bytes[trailer + 6] & 0xFF;
        objectRefSize = bytes[trailer + 7] & 0xFF;
        int numObjects = (int) parseLong(bytes, trailer + 8, trailer + 16);
        int topObject = (int) parseLong(bytes, trailer + 16, trailer + 24);
        int tableOffset = (int) parseLong(bytes, trailer + 24, trailer + 32);
        offsetTable = new int[numObjects];
        for (int i = 0; i < numObjects; i++) {
            // Entries are packed back to back, so with 2-byte offsets entry 5 starts 10 bytes
            // after tableOffset.
            int at = tableOffset + i * offsetSize;
            offsetTable[i] = (int) parseLong(bytes, at, at + offsetSize);
        }
        return parseObject(topObject, 0);
    }

    private BaseTextValue parseObject(int ref, int depth) throws PolicyException2, UnsupportedEncodingException {
        // The depth limit stops a list whose containers refer to one another from recursing
        // without end.
        if (ref < 0 || ref >= offsetTable.length || depth > 512) {
            throw new PolicyException2("Invalid object reference " + ref + " in binary property list.");
        }
        int offset = offsetTable[ref];
        int marker = bytes[offset] & 0xFF;
        // A marker of 0xD3, for example, is a dictionary (type 0xD) of 3 entries.
        int type = marker >> 4;
        int info = marker & 0x0F;
        switch (type) {
            case 0x0:
                if (info == 0x8) {
                    return new BooleanPolicyValue(false);
                }
                if (info == 0x9) {
                    return new BooleanPolicyValue(true);
                }
                // Other singletons, such as the marker 0x00, give no node.
                return null;
            case 0x1: {
                // info is the power of two of the byte count: 0 gives 1 byte, 3 gives 8 and 4
                // gives 16.
                int length = 1 << info;
                // 16-byte integers keep their low 8 bytes.
                int start = length > 8 ? offset + 1 + length - 8 : offset + 1;
                long value = parseLong(bytes, start, offset + 1 + length);
                if (length < 8 && length > 0) {
                    // 1, 2 and 4 byte integers are unsigned.
                    value &= (1L << (8 * length)) - 1;
                }
                return new BooleanPolicyValue(value);
            }
            case 0x2:
                // Reals size themselves the same way, so info 3 reads an 8-byte double.
                return new BooleanPolicyValue(parseDouble(bytes, offset + 1, 1 << info));
            case 0x3:
                return new GeneralizedTime(bytes, offset + 1, 8);
            case 0x4: {
                int[] length = readLength(offset, info);
                byte[] data = new byte[length[0]];
                System.arraycopy(bytes, length[1], data, 0, length[0]);
                return new KeyedBytes(null, data);
            }
            case 0x5: {
                int[] length = readLength(offset, info);
                return new DecodedText(bytes, length[1], length[1] + length[0], "US-ASCII");
            }
            case 0x6: {
                int[] length = readLength(offset, info);
                // The count is in UTF-16 units of two bytes each.
                return new DecodedText(bytes, length[1], length[1] + 2 * length[0], "UTF-16BE");
            }
            case 0x7: {
                int[] length = readLength(offset, info);
                return new DecodedText(bytes, length[1], length[1] + length[0], "UTF-8");
            }
            case 0x8: {
                // A UID takes info+1 bytes, and its key is their big-endian value written in
                // decimal.
                byte[] uid = new byte[info + 1];
                System.arraycopy(bytes, offset + 1, uid, 0, uid.length);
                return new KeyedBytes(String.valueOf(parseLong(uid, 0, uid.length)), uid);
            }
            case 0xA: {
                int[] length = readLength(offset, info);
                BaseTextValue[] values = new BaseTextValue[length[0]];
                for (int i = 0; i < values.length; i++) {
                    values[i] = parseObject(readRef(length[1], i), depth + 1);
                }
                return new ValueArray(values);
            }
            case 0xB:
            case 0xC: {
                int[] length = readLength(offset, info);
                // Types 0xB and 0xC are read alike, as an ItemSet of their members.
                BaseTextValue[] values = new BaseTextValue[length[0]];
                for (int i = 0; i < values.length; i++) {
                    values[i] = parseObject(readRef(length[1], i), depth + 1);
                }
                return new ItemSet(false, values);
            }
            case 0xD: {
                int[] length = readLength(offset, info);
                JsonObject dictionary = new JsonObject();
                // All key references come first, then all value references, so value i sits count
                // entries after key i.
                for (int i = 0; i < length[0]; i++) {
                    BaseTextValue key = parseObject(readRef(length[1], i), depth + 1);
                    BaseTextValue value = parseObject(readRef(length[1], length[0] + i), depth + 1);
                    // Keys are stored by their text form; a key that reads as no node is stored
                    // under null.
                    dictionary.put(key == null ? null : key.toString(), value);
                }
                return dictionary;
            }
            default:
                throw new PolicyException2("Unknown object type " + type + " in binary property list.");
        }
    }

    private int readRef(int start, int index) {
        // References are objectRefSize bytes wide, so with 1-byte references entry i is at
        // start+i.
        int at = start + index * objectRefSize;
        return (int) parseLong(bytes, at, at + objectRefSize);
    }

    /**
     * The object's count and where its content starts: a count of 0xF in the marker means an
     * integer object with the real count follows the marker.
     */
    private int[] readLength(int offset, int info) {
        if (info != 0x0F) {
            return new int[]{info, offset + 1};
        }
        // The byte after the marker is itself an integer marker; 0x10, for example, means a 1-byte
        // count at offset+2 and content from offset+3.
        int intMarker = bytes[offset + 1] & 0xFF;
        int intLength = 1 << (intMarker & 0x0F);
        int count = (int) parseLong(bytes, offset + 2, offset + 2 + intLength);
        return new int[]{count, offset + 2 + intLength};
    }
}
