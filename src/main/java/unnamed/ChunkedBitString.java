/*
 * Holds a BER bit string that may be written in constructed form, either from segments the caller
 * gives or by splitting one flat byte array into chunks. In every byte array here, the first byte
 * is the count of unused bits and the rest are content octets. encodeTo and encodedLength make the
 * same choice through isConstructed. They must agree, since one gives the length of what the other
 * writes.
 */
package unnamed;

import java.io.IOException;

public class ChunkedBitString extends Asn1BitString {
    /**
     * Null when built from flat bytes, in which case the array is split by chunkSize at encode
     * time.
     */
    private final Asn1BitString[] segments;
    private final int chunkSize;

    public ChunkedBitString(byte[] data, int padBits) {
        this(data, padBits, 1_000);
    }

    /**
     * Joins segments into one flat array, and only the last segment may have pad bits; its pad
     * count becomes the first byte. For {0,a,b} and {3,c}, totalOctets is 2 + 2 = 4 and the result
     * is {3,a,b,c}. An empty array gives {0}, and a single segment returns its own bytes array.
     */
    static byte[] concatenateSegments(Asn1BitString[] segments) {
        int len = segments.length;
        switch (len) {
            case 0:
                return new byte[]{0};
            case 1:
                return segments[0].bytes;
            default:
                int padBits = 0;
                int totalOctets = 0;
                int lastIndex = len - 1;

                for (int i = 0; i < lastIndex; ++i) {
                    Asn1BitString s = segments[i];
                    byte pad = s.bytes[0];
                    if (0 != pad) {
                        throw new IllegalArgumentException("only the last nested bitstring can have padding");
                    }

                    totalOctets += s.bytes.length - 1;
                }

                byte[] tmp = segments[lastIndex].bytes;
                padBits = tmp[0];
                totalOctets += tmp.length;
                byte[] output = new byte[totalOctets];
                output[0] = (byte) (padBits);
                int opos = 1;

                for (int i = 0; i < len; ++i) {
                    tmp = segments[i].bytes;
                    int length = tmp.length - 1;
                    System.arraycopy(tmp, 1, output, opos, length);
                    opos += length;
                }

                return output;
        }
    }

    @Override
    void encodeTo(Asn1OutputStream out, boolean withTag) throws IOException {
        if (!this.isConstructed()) {
            Asn1Utils.writeBitStringBody(out, withTag, this.bytes, 0, this.bytes.length);
        } else {
            // Writes the constructed tag followed by 128 as the indefinite-length marker; the two
            // zero bytes written at the end are the end-of-contents octets.
            out.writeTag(withTag, 35);
            out.writeByte(128);
            if (this.segments != null) {
                out.encodeObjects(this.segments);
            } else {
                if (this.bytes.length >= 2) {
                    byte bitPadding = this.bytes[0];
                    int remaining = this.bytes.length - 1;
                    // Each full segment carries n content octets plus its pad byte, so it is
                    // exactly chunkSize bytes. Only the last segment keeps the real pad count, and
                    // earlier segments write 0.
                    int n = this.chunkSize - 1;

                    while (remaining > n) {
                        Asn1Utils.writeBitStringSegment(out, true, (byte) 0, this.bytes, this.bytes.length - remaining, n);
                        remaining -= n;
                    }

                    Asn1Utils.writeBitStringSegment(out, true, bitPadding, this.bytes, this.bytes.length - remaining, remaining);
                }
            }
            out.writeByte(0);
            out.writeByte(0);
        }
    }

    @Override
    boolean isConstructed() {
        return this.segments != null || this.bytes.length > this.chunkSize;
    }

    @Override
    int encodedLength(boolean withTag) {
        if (!this.isConstructed()) {
            return Asn1Utils.encodedLengthOfBytes(withTag, this.bytes.length);
        } else {
            // Fixed overhead is tag, length marker and two end-of-contents bytes, or three bytes
            // without the tag.
            int totalLenOfSegments = withTag ? 4 : 3;
            int i;
            if (this.segments != null) {
                for (i = 0; i < this.segments.length; ++i) {
                    totalLenOfSegments += this.segments[i].encodedLength(true);
                }
            } else if (this.bytes.length >= 2) {
                i = this.bytes.length - 2;
                int n = this.chunkSize;
                // With chunkSize 1000 and 2500 bytes, 2498 / 999 gives 2 full segments. The last
                // segment holds 2500 - 1998 = 502 bytes, pad byte included, which matches
                // encodeTo's split of 999, 999 and 501 content octets.
                int numOfSegments = i / (n - 1);
                int lenOfLastSegment = this.bytes.length - numOfSegments * (this.chunkSize - 1);
                totalLenOfSegments += Asn1Utils.encodedLengthOfBytes(true, this.chunkSize) * numOfSegments;
                totalLenOfSegments += Asn1Utils.encodedLengthOfBytes(true, lenOfLastSegment);
            }

            return totalLenOfSegments;
        }
    }

    public ChunkedBitString(byte[] data, int padBits, int maxOctetsPerSegment) {
        super(data, padBits);
        this.segments = null;
        this.chunkSize = maxOctetsPerSegment;
    }

    public ChunkedBitString(Asn1BitString[] segments) {
        this(segments, 1_000);
    }

    public ChunkedBitString(Asn1BitString[] segments, int maxOctetsPerSegment) {
        super(concatenateSegments(segments), false);
        this.segments = segments;
        this.chunkSize = maxOctetsPerSegment;
    }
}
