/*
 * Supplies a content body that has no data. The stream and content are null and write emits
 * nothing, while getPolicy reports the object identifier given at construction.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

public class EmptyBody implements PolicyHolder, ContentSource {

    private final ObjectIdentifier result;

    public EmptyBody() {
        // The identifier defaults to ObjectIdentifierConstants.cmsDataOid.
        this(ObjectIdentifierConstants.cmsDataOid);
    }

    public EmptyBody(final ObjectIdentifier result) {
        this.result = result;
    }

    @Override
    public ObjectIdentifier getPolicy() {
        return result;
    }

    @Override
    public InputStream getInputStream() {
        return null;
    }

    @Override
    public Object getContent() {
        return null;
    }

    @Override
    public void write(OutputStream outputStream) {
        // Do nothing
    }
}
