/*
 * Deferred ASN.1 value: it keeps an offset and length and asks the CertRequest to encode that
 * range each time the primitive is requested, caching nothing.
 */
package unnamed;

import java.io.IOException;

class LazyAsn1Object
        implements Encodable, ResponseSource
{
    final int offset;
    final int length;
    final CertRequest encoder;

    LazyAsn1Object(int offset, int length, CertRequest encoder)
    {
        this.offset = offset;
        this.length = length;
        this.encoder = encoder;
    }

    @Override
    public ASN1Primitive fetch()
            throws IOException
    {
        return encoder.encode(offset, length);
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        try
        {
            return fetch();
        }
        catch (IOException e)
        {
            // toASN1Primitive declares no checked exception, so the IOException is rethrown as
            // StateExceptionWithCause carrying its message.
            throw new StateExceptionWithCause(e.getMessage());
        }
    }
}
