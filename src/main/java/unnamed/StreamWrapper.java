/*
 * Declares wrap, which maps one InputStream to another.
 */
package unnamed;

import java.io.InputStream;

public interface StreamWrapper {
    InputStream wrap(InputStream inputStream);
}
