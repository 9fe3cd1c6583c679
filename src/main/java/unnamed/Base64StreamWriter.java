/*
 * Collects written bytes in an in-memory buffer and returns them as Base64; flag 2 is
 * Base64.NO_WRAP, so the output has no line breaks.
 */
package unnamed;

import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class Base64StreamWriter extends StreamWriter
{
    public Base64StreamWriter() {
        super(new ByteArrayOutputStream());
    }
    
    public String toBase64String() {
        return Base64.encodeToString(((ByteArrayOutputStream)super.stream).toByteArray(), 2);
    }
}
