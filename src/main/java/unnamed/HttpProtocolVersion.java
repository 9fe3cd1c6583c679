/*
 * Represents an HTTP protocol version as a ProtocolVersion fixed to the "HTTP" name, with shared
 * constants for 0.9, 1.0 and 1.1.
 */
package unnamed;

import java.io.Serializable;

public final class HttpProtocolVersion extends ProtocolVersion
    implements Serializable
{

    public static final HttpProtocolVersion HTTP_0_9 = new HttpProtocolVersion(0, 9);
    public static final HttpProtocolVersion HTTP_1_0 = new HttpProtocolVersion(1, 0);
    public static final HttpProtocolVersion HTTP_1_1 = new HttpProtocolVersion(1, 1);
    private static final long serialVersionUID = -5856653513894415344L;

    public HttpProtocolVersion(int major, int minor)
    {
        super("HTTP", major, minor);
    }

    @Override
    public ProtocolVersion forVersion(int major, int minor)
    {
        // Returns this when the version is unchanged, a shared constant for a known version, and a
        // new object otherwise. For example, HTTP_1_0.forVersion(1, 1) yields HTTP_1_1, while
        // forVersion(2, 0) allocates a new instance.
        if(major == this.major && minor == this.minor)
            return this;
        if(major == 1)
        {
            if(minor == 0)
                return HTTP_1_0;
            if(minor == 1)
                return HTTP_1_1;
        }
        if(major == 0 && minor == 9)
            return HTTP_0_9;
        else
            return new HttpProtocolVersion(major, minor);
    }
}
