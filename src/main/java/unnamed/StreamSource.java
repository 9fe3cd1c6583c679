/*
 * Contract for a source that exposes its metadata, opens an input stream and reports whether it
 * has any content.
 */
package unnamed;

import java.io.InputStream;

interface StreamSource {
    ObjectIdentifier getMetadata();

    InputStream openStream();

    boolean hasContent();
}
