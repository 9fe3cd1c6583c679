/*
 * Wraps a LimitedInputStream2 as readable ASN.1 content. Callers can either stream the source
 * directly or have all of its bytes read into a DerOctetStringEncoding.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class StreamAsn1Encodable 
    implements ReadableContent
{
    private LimitedInputStream2 source;
    
    StreamAsn1Encodable(LimitedInputStream2 source)
    {
        this.source = source;
    }

    @Override
    public InputStream openInputStream()
    {
        return source;
    }

    @Override
    public ASN1Primitive readPrimitive() throws IOException   
    {
        return new DerOctetStringEncoding(source.toByteArray());
    }

    @Override
    public ASN1Primitive toASN1Primitive() 
    {
        try 
        {
            return readPrimitive();
        }
        catch (IOException e) 
        {
            // toASN1Primitive declares no checked exceptions, so an IOException from reading is
            // rethrown unchecked, keeping its message and cause.
            throw new StateExceptionWithCause("IOException converting stream to byte array: " + e.getMessage(), e);
        }
    }
}
