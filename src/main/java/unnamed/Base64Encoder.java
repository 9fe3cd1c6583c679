/*
 * Encodes bytes into base64 text and decodes base64 text back into bytes, writing the results to
 * an OutputStream. Encoding splits input into 3-byte groups and looks up each group's four 6-bit
 * values in encodeTable, filling out a short final group with padByte. encode passes the input to
 * encodeChunk 54 bytes at a time. Decoding uses decodeTable, which the constructor builds from
 * encodeTable, and reads groups of four significant characters while skipping whitespace. decode
 * and decodeString handle every group but the last in a loop and pass the last four characters to
 * decodeQuad, which is where padding is interpreted.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class Base64Encoder implements BinaryCodec {
    /**
     * Maps each 6-bit value 0..63 to the output byte for it. Every entry must be below 128,
     * because initDecodeTable uses the entries as indexes into the 128-slot decodeTable.
     */
    protected final byte[] encodeTable = {65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47};
    /**
     * Written in place of the missing characters when a final group has only one or two bytes, and
     * compared against the third and fourth tail characters in decodeQuad.
     */
    protected byte padByte = 61;
    /**
     * Inverse of encodeTable, indexed by character code. Slots hold 0..63 for characters in
     * encodeTable and -1 elsewhere, so OR-ing several looked-up values gives a negative result
     * whenever any character is outside the table.
     */
    protected final byte[] decodeTable = new byte[128];

    /**
     * The decode table must be filled before any decode call; encoding does not read it.
     */
    public Base64Encoder() {
        initDecodeTable();
    }

    /**
     * Decodes the final group of four characters and returns how many bytes it wrote. Both third
     * and fourth equal to padByte gives 1 byte, neither gives 3, and only the fourth gives 2; a
     * padded third with an unpadded fourth is rejected. For values 19, 22, 5, 46 the bytes are
     * (19<<2)|(22>>4)=77, then (22<<4)|(5>>2)=353, written as its low 8 bits 97, then
     * (5<<6)|46=366, written as 110. OutputStream.write(int) keeps only the low 8 bits, which
     * drops the high bits of each shifted value.
     */
    private int decodeQuad(OutputStream outputStream, char first, char second, char third, char fourth) throws IOException {
        byte pad = this.padByte;
        if (third == pad) {
            if (fourth == pad) {
                byte[] table = this.decodeTable;
                byte value1 = table[first];
                byte value2 = table[second];
                // Valid values are 0..63, so the OR is negative only if one lookup returned -1.
                if ((value1 | value2) >= 0) {
                    outputStream.write((value1 << 2) | (value2 >> 4));
                    return 1;
                }
            }
            // Reached when the third character is padding but the fourth is not, or when either of
            // the first two is not in the table.
            throw new IOException("invalid characters encountered at end of base64 data");
        } else if (fourth != pad) {
            byte[] table = this.decodeTable;
            byte value1 = table[first];
            byte value2 = table[second];
            byte value3 = table[third];
            byte value4 = table[fourth];
            if ((value1 | value2 | value3 | value4) >= 0) {
                outputStream.write((value1 << 2) | (value2 >> 4));
                outputStream.write((value2 << 4) | (value3 >> 2));
                outputStream.write((value3 << 6) | value4);
                return 3;
            }
            throw new IOException("invalid characters encountered at end of base64 data");
        } else {
            byte[] table = this.decodeTable;
            byte value1 = table[first];
            byte value2 = table[second];
            byte value3 = table[third];
            if ((value1 | value2 | value3) >= 0) {
                outputStream.write((value1 << 2) | (value2 >> 4));
                outputStream.write((value2 << 4) | (value3 >> 2));
                return 2;
            }
            throw new IOException("invalid characters encountered at end of base64 data");
        }
    }

    /**
     * Only these four characters are skipped. Any other character outside the table fails
     * decoding.
     */
    private boolean isWhitespace(char ch) {
        return ch == '\n' || ch == '\r' || ch == '\t' || ch == ' ';
    }

    /**
     * Returns the first non-whitespace index in [start, end), or end when the rest is whitespace.
     */
    private int skipWhitespaceInBytes(byte[] data, int start, int end) {
        while (start < end && isWhitespace((char) data[start])) {
            start++;
        }
        return start;
    }

    private int skipWhitespaceInString(String text, int start, int end) {
        while (start < end && isWhitespace(text.charAt(start))) {
            start++;
        }
        return start;
    }

    /**
     * Rounds the input up to whole 3-byte groups, each giving 4 characters: 5 bytes give (5+2)/3*4
     * = 8, 6 bytes give 8, and 0 bytes give 0.
     */
    @Override // unnamed.BinaryCodec
    public int getEncodedLength(int length) {
        return (length + 2) / 3 * 4;
    }

    /**
     * Encodes data[offset, offset+length) in slices of at most 54 bytes through a 72-byte buffer,
     * and returns the character count from the same formula as getEncodedLength. Since 54 is a
     * multiple of 3, only the final slice can need padding, so the output matches a single-pass
     * encoding. A full slice fills the buffer exactly, because 54/3*4 = 72. A negative or zero
     * length writes nothing and returns 0.
     */
    @Override // unnamed.BinaryCodec
    public int encode(byte[] data, int offset, int length, OutputStream outputStream) throws IOException {
        if (length < 0) {
            return 0;
        }
        byte[] buffer = new byte[72];
        int remaining = length;
        int position = offset;
        while (remaining > 0) {
            int min = Math.min(54, remaining);
            // encodeChunk returns how many buffer bytes it filled, and that is the count written;
            // for a final slice of 5 bytes it is 8.
            outputStream.write(buffer, 0, encodeChunk(data, position, min, buffer, 0));
            position += min;
            remaining -= min;
        }
        return (length + 2) / 3 * 4;
    }

    /**
     * Decodes the base64 bytes in data[offset, offset+length), writes the result to the stream and
     * returns how many bytes were written. Trailing whitespace is trimmed first. The last four
     * significant characters are then set aside for decodeQuad, and everything before them is
     * decoded in groups of four. The 54-byte buffer holds 18 groups before it is flushed. For 8
     * significant characters ending in two padding characters, the loop yields 3 bytes and the
     * tail yields 1, so 4 is returned.
     */
    @Override // unnamed.BinaryCodec
    public int decode(byte[] data, int offset, int length, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[54];
        int end = offset + length;
        // Trimming here makes the tail search below start from a significant character.
        while (end > offset && isWhitespace((char) data[end - 1])) {
            end--;
        }
        // An end of 0 means nothing significant remains, so nothing is written.
        if (end == 0) {
            return 0;
        }
        // the last four significant characters may hold padding and are decoded separately
        int finish = end;
        int count = 0;
        // Walks back until four non-whitespace characters have been passed, so finish marks where
        // the tail group begins. Whitespace inside the tail is skipped later by the tail index
        // lookups.
        while (finish > offset && count != 4) {
            if (!isWhitespace((char) data[finish - 1])) {
                count++;
            }
            finish--;
        }
        int index = skipWhitespaceInBytes(data, offset, finish);
        int bufferLength = 0;
        int decodedLength = 0;
        // Each pass consumes one group of four significant characters and skips whitespace between
        // them. The span before finish is expected to hold a multiple of four significant
        // characters.
        while (index < finish) {
            byte value1 = this.decodeTable[data[index]];
            int secondIndex = skipWhitespaceInBytes(data, index + 1, finish);
            byte value2 = this.decodeTable[data[secondIndex]];
            int thirdIndex = skipWhitespaceInBytes(data, secondIndex + 1, finish);
            byte value3 = this.decodeTable[data[thirdIndex]];
            int fourthIndex = skipWhitespaceInBytes(data, thirdIndex + 1, finish);
            byte value4 = this.decodeTable[data[fourthIndex]];
            index = skipWhitespaceInBytes(data, fourthIndex + 1, finish);
            // One OR checks all four lookups at once; any -1 makes it negative.
            if ((value1 | value2 | value3 | value4) >= 0) {
                buffer[bufferLength] = (byte) ((value1 << 2) | (value2 >> 4));
                buffer[bufferLength + 1] = (byte) ((value2 << 4) | (value3 >> 2));
                buffer[bufferLength + 2] = (byte) ((value3 << 6) | value4);
                bufferLength += 3;
                // The buffer holds exactly 18 groups, so it fills at a group boundary and is
                // written whole.
                if (bufferLength == buffer.length) {
                    outputStream.write(buffer);
                    bufferLength = 0;
                }
                decodedLength += 3;
            } else {
                throw new IOException("invalid characters encountered in base64 data");
            }
        }
        // Flushes the partial buffer before the tail is decoded, so output stays in input order.
        if (bufferLength > 0) {
            outputStream.write(buffer, 0, bufferLength);
        }
        // Finds the four tail characters, skipping whitespace between them, and adds decodeQuad's
        // 1 to 3 bytes to the loop's count.
        int tailFirst = skipWhitespaceInBytes(data, index, end);
        int tailSecond = skipWhitespaceInBytes(data, tailFirst + 1, end);
        int tailThird = skipWhitespaceInBytes(data, tailSecond + 1, end);
        return decodedLength + decodeQuad(outputStream, (char) data[tailFirst], (char) data[tailSecond], (char) data[tailThird], (char) data[skipWhitespaceInBytes(data, tailThird + 1, end)]);
    }

    /**
     * Works like decode but reads chars from a String by index instead of bytes from an array.
     * Whitespace trimming, the tail split, the 54-byte buffering and the returned count all follow
     * decode.
     */
    @Override // unnamed.BinaryCodec
    public int decodeString(String data, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[54];
        int length = data.length();
        while (length > 0 && isWhitespace(data.charAt(length - 1))) {
            length--;
        }
        if (length == 0) {
            return 0;
        }
        // the last four significant characters may hold padding and are decoded separately
        int finish = length;
        int count = 0;
        while (finish > 0 && count != 4) {
            if (!isWhitespace(data.charAt(finish - 1))) {
                count++;
            }
            finish--;
        }
        int index = skipWhitespaceInString(data, 0, finish);
        int bufferLength = 0;
        int decodedLength = 0;
        while (index < finish) {
            byte value1 = this.decodeTable[data.charAt(index)];
            int secondIndex = skipWhitespaceInString(data, index + 1, finish);
            byte value2 = this.decodeTable[data.charAt(secondIndex)];
            int thirdIndex = skipWhitespaceInString(data, secondIndex + 1, finish);
            byte value3 = this.decodeTable[data.charAt(thirdIndex)];
            int fourthIndex = skipWhitespaceInString(data, thirdIndex + 1, finish);
            byte value4 = this.decodeTable[data.charAt(fourthIndex)];
            index = skipWhitespaceInString(data, fourthIndex + 1, finish);
            if ((value1 | value2 | value3 | value4) >= 0) {
                buffer[bufferLength] = (byte) ((value1 << 2) | (value2 >> 4));
                buffer[bufferLength + 1] = (byte) ((value2 << 4) | (value3 >> 2));
                buffer[bufferLength + 2] = (byte) ((value3 << 6) | value4);
                bufferLength += 3;
                decodedLength += 3;
                if (bufferLength == buffer.length) {
                    outputStream.write(buffer);
                    bufferLength = 0;
                }
            } else {
                throw new IOException("invalid characters encountered in base64 data");
            }
        }
        if (bufferLength > 0) {
            outputStream.write(buffer, 0, bufferLength);
        }
        int tailFirst = skipWhitespaceInString(data, index, length);
        int tailSecond = skipWhitespaceInString(data, tailFirst + 1, length);
        int tailThird = skipWhitespaceInString(data, tailSecond + 1, length);
        return decodedLength + decodeQuad(outputStream, data.charAt(tailFirst), data.charAt(tailSecond), data.charAt(tailThird), data.charAt(skipWhitespaceInString(data, tailThird + 1, length)));
    }

    /**
     * Encodes data[offset, offset+length) into output starting at outputOffset and returns the
     * number of bytes written, always a multiple of 4. The loop handles full 3-byte groups while
     * at least three input bytes remain, and a leftover 1 or 2 bytes gets a padded group. For
     * length 5 the limit is offset+3, so one full group runs, 2 bytes are left, and 8 bytes are
     * written. The caller must leave room for (length+2)/3*4 bytes.
     */
    public int encodeChunk(byte[] data, int offset, int length, byte[] output, int outputOffset) {
        int limit = (offset + length) - 2;
        int inputIndex = offset;
        int outputIndex = outputOffset;
        while (inputIndex < limit) {
            byte first = data[inputIndex];
            int thirdPosition = inputIndex + 2;
            // Masking with 255 undoes the byte's sign extension, so the right shifts bring in zero
            // bits.
            int second = data[inputIndex + 1] & 255;
            int next = inputIndex + 3;
            byte third = data[thirdPosition];
            // The first byte is not masked, but shifting right by 2 and masking with 63 keeps only
            // its top 6 bits, so sign extension has no effect: for 0x80 the result is 32.
            output[outputIndex] = this.encodeTable[(first >>> 2) & 63];
            // The first byte's low 2 bits land in bits 4-5, above the second byte's high 4 bits;
            // the mask drops everything above bit 5.
            output[outputIndex + 1] = this.encodeTable[((first << 4) | (second >>> 4)) & 63];
            // third is masked to 255 before the unsigned shift, so only its top 2 bits remain.
            output[outputIndex + 2] = this.encodeTable[((second << 2) | ((third & 255) >>> 6)) & 63];
            output[outputIndex + 3] = this.encodeTable[third & 63];
            outputIndex += 4;
            inputIndex = next;
        }
        // Input bytes the loop left over: 0, 1 or 2.
        int remaining = length - (inputIndex - offset);
        // One leftover byte gives two characters, the second carrying its low 2 bits shifted up
        // with zero fill, followed by two padByte characters.
        if (remaining == 1) {
            int first = data[inputIndex] & 255;
            output[outputIndex] = this.encodeTable[(first >>> 2) & 63];
            output[outputIndex + 1] = this.encodeTable[(first << 4) & 63];
            byte pad = this.padByte;
            output[outputIndex + 2] = pad;
            output[outputIndex + 3] = pad;
            outputIndex += 4;
        } else if (remaining == 2) {
            int first = data[inputIndex] & 255;
            int second = data[inputIndex + 1] & 255;
            output[outputIndex] = this.encodeTable[(first >>> 2) & 63];
            output[outputIndex + 1] = this.encodeTable[((first << 4) | (second >>> 4)) & 63];
            output[outputIndex + 2] = this.encodeTable[(second << 2) & 63];
            output[outputIndex + 3] = this.padByte;
            outputIndex += 4;
        }
        return outputIndex - outputOffset;
    }

    /**
     * Sets every decodeTable slot to -1, then stores each encodeTable index at the slot named by
     * that entry, so decodeTable[encodeTable[i]] == i for i in 0..63. The fill must come first;
     * otherwise unassigned slots would read 0 and be accepted as a valid value. Being protected,
     * it can be called or overridden by a subclass.
     */
    protected void initDecodeTable() {
        int encodeIndex = 0;
        int decodeIndex = 0;
        while (true) {
            byte[] table = this.decodeTable;
            if (decodeIndex >= table.length) {
                break;
            }
            table[decodeIndex] = -1;
            decodeIndex++;
        }
        while (true) {
            byte[] table = this.encodeTable;
            if (encodeIndex < table.length) {
                this.decodeTable[table[encodeIndex]] = (byte) encodeIndex;
                encodeIndex++;
            } else {
                return;
            }
        }
    }
}
