/*
 * Writes ASN.1 elements as bytes to a wrapped OutputStream, each as an optional identifier, a
 * length and the contents. A caller gets a writer from forStream or forEncoding, then passes
 * ASN1Primitive objects to encodeObject, encodeObjects or writeAllObjects, which call their encode
 * method with this stream. The package-private writeTag, writeHighTag, writeLength and
 * writeTagged* helpers emit the pieces. The sizeOf* helpers predict the same byte counts those
 * writers produce.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class Asn1OutputStream
{
    private OutputStream _out;

    Asn1OutputStream(
        OutputStream   out)
    {
        _out = out;
    }

    public static Asn1OutputStream forStream(OutputStream out)
    {
        return new Asn1OutputStream(out);
    }

    /**
     * Create Asn1OutputStream for encoding used by output stream.
     *
     * @param out output stream to write ASN.1 data to.
     * @param encoding encoding method to use make sure structures are correctly encoded.
     * @return appropriately configured Asn1OutputStream.
     */
    public static Asn1OutputStream forEncoding(OutputStream out, String encoding)
    {
        // Matching is exact and case-sensitive: "DER" gives a DerStreamWriter, "DL" a
        // DlStreamWriter, and any other string, such as "der", falls back to the plain writer.
        if (encoding.equals("DER"))
        {
            return new DerStreamWriter(out);
        }
        else if (encoding.equals("DL"))
        {
            return new DlStreamWriter(out);
        }
        else
        {
            return new Asn1OutputStream(out);
        }
    }

    /**
     * Counts the bytes writeLength emits. Below 0x80 this is one short-form byte; otherwise one
     * header byte plus one per significant byte. For example, 200 gives 2 and 300 (0x012C) gives
     * 3, because each loop pass shifts out 8 bits and counting starts at 2.
     */
    static int sizeOfLength(int length)
    {
        if (length < 0x80)
        {
            return 1;
        }
        else
        {
            int i = 2;

            while ((length >>>= 8) != 0)
            {
                ++i;
            }

            return i;
        }
    }

    static int getEncodedLength(boolean withTag, int contentsLength)
    {
        return (withTag ? 1 : 0) + sizeOfLength(contentsLength) + contentsLength;
    }

    /**
     * Counts the identifier bytes writeHighTag emits. Numbers below 0x1F fit in the first byte;
     * otherwise there is one leading byte plus one per 7-bit group, so 31 gives 2 and 200 gives 3.
     */
    static int sizeOfTagNumber(int tagNo)
    {
        if (tagNo < 0x1f)
        {
            return 1;
        }
        else
        {
            int i = 2;

            while ((tagNo = tagNo >>> 7) != 0)
            {
                ++i;
            }

            return i;
        }
    }

    void flush()
    {
    }

    DerStreamWriter getDerOutput()
    {
        return new DerStreamWriter(_out);
    }

    DlStreamWriter getDlOutput()
    {
        return new DlStreamWriter(_out);
    }

    final void writeByte(int b) throws IOException
    {
        _out.write(b);
    }

    final void writeBytes(byte[] bytes, int off, int len) throws IOException
    {
        _out.write(bytes, off, len);
    }

    /**
     * Lengths 0..0x7F are written as the byte itself. Larger lengths are filled big-endian from
     * the end of a 5-byte buffer, with a 0x80|count header in front: 300 gives count 2 and writes
     * 0x82 0x01 0x2C. Five bytes hold four int bytes plus the header.
     */
    final void writeLength(int length) throws IOException
    {
        if (length < 0x80)
        {
            writeByte(length);
            return;
        }

        final byte[] stack = new byte[5];
        int pos = stack.length;

        do
        {
            stack[--pos] = (byte)length;
            length >>>= 8;
        }
        while (length != 0);

        int count = stack.length - pos;
        stack[--pos] = (byte)(count | 0x80);
        writeBytes(stack, pos, count + 1);
    }

    void writeAllObjects(Encodable[] contents)
        throws IOException
    {
        for (int i = 0; i < contents.length; i++)
        {
            ASN1Primitive obj = contents[i].toASN1Primitive();
            obj.encode(this, true);
        }
    }

    final void writeTaggedByte(boolean withTag, int tag, byte contentsData)
        throws IOException
    {
        writeTag(withTag, tag);
        writeLength(1);
        writeByte(contentsData);
    }

    final void writeTaggedByteRange(boolean withTag, int tag, byte firstByte, byte[] contentsData,
        int contentsOff, int contentsLen)
        throws IOException
    {
        writeTag(withTag, tag);
        writeLength(contentsLen + 1);
        writeByte(firstByte);
        writeBytes(contentsData, contentsOff, contentsLen);
    }

    final void writeTaggedByteArray(boolean withTag, int tag, byte[] contentsData)
        throws IOException
    {
        writeTag(withTag, tag);
        writeLength(contentsData.length);
        writeBytes(contentsData, 0, contentsData.length);
    }

    final void writeTaggedRange(boolean withTag, int tag, byte[] contentsData, int contentsOff, int contentsLen)
        throws IOException
    {
        writeTag(withTag, tag);
        writeLength(contentsLen);
        writeBytes(contentsData, contentsOff, contentsLen);
    }

    final void writeTaggedRangeWithEnd(boolean withTag, int tag, byte[] contentsData, int contentsOff, int contentsLen,
        byte lastByte)
        throws IOException
    {
        writeTag(withTag, tag);
        writeLength(contentsLen + 1);
        writeBytes(contentsData, contentsOff, contentsLen);
        writeByte(lastByte);
    }

    /**
     * This is the indefinite-length form. The length octet 0x80 says no length follows, the
     * elements are written with their own tags, and two zero bytes close the contents, so no total
     * size is needed in advance.
     */
    final void writeIndefinite(boolean withTag, int tag, Encodable[] contentsElements)
        throws IOException
    {
        writeTag(withTag, tag);
        writeByte(0x80);
        writeAllObjects(contentsElements);

        writeByte(0x00);
        writeByte(0x00);
    }

    final void writeTag(boolean withTag, int tag)
        throws IOException
    {
        if (!withTag)
        {
            return;
        }

        writeByte(tag);
    }

    /**
     * Tag numbers below 0x1F go into the low bits of flags. Larger numbers get a first byte of
     * flags|0x1F, then base-128 groups, most significant first, with 0x80 set on every group but
     * the last. For 200 the bytes are flags|0x1F, 0x81, 0x48. Six bytes cover five 7-bit groups
     * plus the first byte.
     */
    final void writeHighTag(boolean withTag, int flags, int tagNo)
        throws IOException
    {
        if (!withTag)
        {
            return;
        }

        if (tagNo < 0x1f)
        {
            writeByte(flags | tagNo);
        }
        else
        {
            final byte[] stack = new byte[6];
            int pos = stack.length;

            stack[--pos] = (byte)(tagNo & 0x7F);
            while (tagNo > 0x7F)
            {
                tagNo >>>= 7;
                stack[--pos] = (byte)(tagNo & 0x7F | 0x80);
            }

            stack[--pos] = (byte)(flags | 0x1F);
            writeBytes(stack, pos, stack.length - pos);
        }
    }

    void encodeObject(ASN1Primitive obj, boolean withTag) throws IOException
    {
        obj.encode(this, withTag);
    }

    void encodeObjects(ASN1Primitive[] objs) throws IOException
    {
        for (int i = 0, count = objs.length; i < count; ++i)
        {
            objs[i].encode(this, true);
        }
    }
}
