/*
 * Reads an ASN.1 bit string from a CertRequest, either as a live stream or loaded fully into a
 * ChunkedBitString. getBitStream opens and remembers a stream; getPadBits reads from that
 * remembered stream, so it depends on getBitStream having run first.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class LazyAsn1OctetStream
    implements BitStringParser
{
    private CertRequest source;

    private BitStringInputStream stream;

    LazyAsn1OctetStream(CertRequest source)
    {
        this.source = source;
    }

    /**
     * All bytes are drained before the pad-bit count is read from the same stream, and both go
     * into the result.
     */
    static ChunkedBitString readAllBytes(CertRequest obj) throws IOException
    {
        BitStringInputStream octGen = new BitStringInputStream(obj, false);

        byte[] bytes =  StreamUtils2.readAllBytes(octGen);

        int padBits = octGen.getPadBits();

        return new ChunkedBitString(bytes, padBits);
    }

    @Override
    public int getPadBits()
    {
        // stream is only set by getBitStream, so calling this first throws NullPointerException.
        return stream.getPadBits();
    }

    @Override
    public ASN1Primitive getLoadedObject() throws IOException
    {
        return readAllBytes(source);
    }

    @Override
    public InputStream getBitStream()
    {
        // Each call opens a fresh stream over the same source and replaces the remembered one, so
        // getPadBits reflects the most recent stream.
        return stream = new BitStringInputStream(source, false);
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        try {
            return getLoadedObject();
        }
        catch (IOException e) {
            // toASN1Primitive declares no checked exception, so the IOException is rethrown
            // unchecked with the original as its cause.
            throw new StateExceptionWithCause("IOException converting stream to byte array: " + e.getMessage(), e);
        }
    }
}
