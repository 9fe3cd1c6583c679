/*
 * Wraps a holder structure, either decoded from bytes or given directly, and caches values derived
 * from it: its extensions, a CA flag and a signer built from its name. All derived fields are
 * transient; Java serialization writes only the encoded form and rebuilds the rest through init
 * when reading. Equality and hashing delegate to the wrapped structure.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableHolder2
    implements Serializable
{
    private static final long serialVersionUID = 20170722001L;

    private transient HolderStructure holder;
    private transient ExtensionSet extensions;
    private transient rg2 signer;
    private transient boolean ca;

    public SerializableHolder2(byte[] encoding)
        throws IOException
    {
        // Decodes through parse, so malformed input arrives as IOException instead of an unchecked
        // exception.
        this(SerializableHolder2.parse(new ByteArrayInputStream(encoding)));
    }

    public SerializableHolder2(HolderStructure holder)
    {
        this.init(holder);
    }

    /**
     * Must run on every construction path, deserialization included, or the transient fields stay
     * null or false.
     */
    private void init(HolderStructure holder)
    {
        this.holder = holder;
        this.extensions = holder.getBody().getExtensions();
        this.ca = isCa(extensions);
        this.signer = new rg2(new NameEntry(holder.getNameValue()));
    }

    private static boolean isCa(ExtensionSet extensions)
    {
        // Missing extensions, no extension under w32.s, or a ConstraintFlags value whose isCa is
        // false all give false.
        if (extensions == null)
        {
            return false;
        }

        w32 extn = extensions.getExtension(w32.s);
        if (extn != null)
        {
            ConstraintFlags basicConstraints = ConstraintFlags.getInstance(extn.t());
            if (basicConstraints.isCa())
            {
                return true;
            }
        }

        return false;
    }

    private static HolderStructure parse(InputStream in)
        throws IOException
    {
        try
        {
            ASN1Primitive p = new EncodedInputReader(in, true).readObject();
            if (p == null)
            {
                throw new IOException("no content found");
            }
            return HolderStructure.getInstance(p);
        }
        catch (ClassCastException e)
        {
            // Cast and argument failures during decoding become a checked WrappedIOException that
            // keeps the original as its cause.
            throw new WrappedIOException("malformed data: " + e.getMessage(), e);
        }
        catch (IllegalArgumentException e)
        {
            throw new WrappedIOException("malformed data: " + e.getMessage(), e);
        }
    }

    private void readObject(
        ObjectInputStream in)
        throws IOException, ClassNotFoundException
    {
        // Reads the default fields first and then the encoding written by writeObject, in the same
        // order.
        in.defaultReadObject();

        init(HolderStructure.getInstance(in.readObject()));
    }

    private void writeObject(
        ObjectOutputStream out)
        throws IOException
    {
        out.defaultWriteObject();

        // Only the encoding follows the default fields; an IOException from getEncoded fails
        // serialization.
        out.writeObject(this.getEncoded());
    }

    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }

        if (!(o instanceof SerializableHolder2))
        {
            return false;
        }

        SerializableHolder2 obj = (SerializableHolder2)o;

        // Cached fields are not compared because they all derive from the holder.
        return holder.equals(obj.holder);
    }

    public byte[] getEncoded()
        throws IOException
    {
        return holder.getEncoded();
    }

    public int hashCode()
    {
        return holder.hashCode();
    }
}
