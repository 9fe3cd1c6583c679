/*
 * Wraps a CMS signer result as a PKI_OPERATION task. Its tag is the Base64 text of the result's
 * bytes, and its string form is the result's own.
 */
package unnamed;

import java.io.IOException;

/**
 * PKI Operation task.
 */
public final class PkiOperation extends TaskBase2
{
    private final CmsSignerResult source;

    /**
     * Instantiates a new pki operation.
     */
    public PkiOperation(final CmsSignerResult source)
    {
        super(TaskType.PKI_OPERATION);
        this.source = source;
    }

    @Override
    public String getTag()
    {
        try
        {
            byte[] signature = source.getBytes();
            return new String(Base64Codec2.encode(signature, false), "UTF-8");
        }
        catch (IOException e)
        {
            // An IOException from reading or encoding the bytes is rethrown as an unchecked
            // RuntimeException, because getTag declares no checked exceptions.
            throw new RuntimeException(e);
        }
    }

    @Override
    public String toString()
    {
        return source.toString();
    }
}
