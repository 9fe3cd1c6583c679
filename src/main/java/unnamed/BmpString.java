/*
 * Holds an ASN.1 BMPString as an array of 16-bit chars, built either from big-endian byte pairs or
 * from chars, and writes it back as tag 30 with two bytes per char. The TYPE descriptor turns the
 * octets of an implicitly tagged primitive into an instance through fromBytes. Equality and
 * hashing use the char contents alone, so a value made from bytes equals one made from the same
 * chars.
 */
package unnamed;

import java.io.IOException;

public abstract class BmpString extends ASN1Primitive implements Asn1Encodable2
{
	static final SettingItem TYPE = new SettingItem(BmpString.class, 30)
	{
		@Override
		ASN1Primitive fromImplicitPrimitive(DerOctetStringEncoding derIn)
		{
			return fromBytes(derIn.getOctets());
		}
	};

	static BmpString fromBytes(byte[] contents)
	{
		return new DerBmpString(contents);
	}

	static BmpString fromChars(char[] string)
	{
		return new DerBmpString(string);
	}

    final char[] chars;

    BmpString(byte[] string)
	{
        if (null == string)
        {
            throw new NullPointerException("'string' cannot be null");
        }
        // An odd byte count cannot split into whole 16-bit units, so it is rejected before any
        // decoding.
        if ((string.length & 1) != 0)
        {
            throw new IllegalArgumentException("malformed BMPString encoding encountered");
        }

		char[] cs = new char[string.length / 2];
		for (int s = 0; s != cs.length; ++s)
		{
			// The char cast cuts off the high byte's sign extension, but the low byte needs &
			// 0xff: for {0x00, 0x80} the mask gives U+0080, and without it the sign bits would
			// yield U+FF80.
			cs[s] = (char)((string[2 * s] << 8) | (string[2 * s + 1] & 0xff));
		}
		this.chars = cs;
	}

	BmpString(char[] string)
	{
        if (null == string)
        {
            throw new NullPointerException("'string' cannot be null");
        }

		// The array is kept as given, not copied, so the caller must not change it afterwards.
		this.chars = string;
	}

	@Override
	public final String getString()
	{
		return new String(chars);
	}

	@Override
	public final int hashCode()
	{
		return ArrayUtils4.computeHashCode(chars);
	}

	@Override
	final boolean asn1Equals(ASN1Primitive other)
	{
		if (!(other instanceof BmpString))
		{
			return false;
		}

		BmpString s = (BmpString)other;

		return ArrayUtils4.areEqual(chars, s.chars);
	}

	@Override
	final void encode(Asn1OutputStream out, boolean withTag) throws IOException
	{
		int count = chars.length;

		out.writeTag(withTag, 30);
		out.writeLength(count * 2);

		byte[] buf = new byte[8];

		// count & ~3 rounds down to a multiple of four: for 6 chars one 8-byte batch is written,
		// then the remaining 2 chars as 4 bytes.
		int i = 0, limit = count & ~3;
		while (i < limit)
		{
			char c0 = chars[i + 0], c1 = chars[i + 1], c2 = chars[i + 2], c3 = chars[i + 3];
			i += 4;
			buf[0] = (byte)(c0 >> 8);
			buf[1] = (byte)c0;
			buf[2] = (byte)(c1 >> 8);
			buf[3] = (byte)c1;
			buf[4] = (byte)(c2 >> 8);
			buf[5] = (byte)c2;
			buf[6] = (byte)(c3 >> 8);
			buf[7] = (byte)c3;
			out.writeBytes(buf, 0, 8);
		}
		if (i < count)
		{
			int p = 0;
			do
			{
				char c = chars[i++];
				buf[p++] = (byte)(c >> 8);
				buf[p++] = (byte)c;
			}
			while (i < count);
			out.writeBytes(buf, 0, p);
		}
	}

	@Override
	final boolean isConstructed()
	{
		return false;
	}

	@Override
	final int encodedLength(boolean withTag)
	{
		return Asn1OutputStream.getEncodedLength(withTag, chars.length * 2);
	}

    @Override
    public String toString()
    {
        return getString();
    }
}
