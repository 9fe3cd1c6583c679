/*
 * Handler over a CharBuffer2. canHandle reports whether handle applies, and the other methods
 * build a status line or entry from the buffer.
 */
package unnamed;

public interface ResponseHandler {
    boolean canHandle(CharBuffer2 buf, LocationListenerInfo responseSignature2);
    HttpStatusLine handle(CharBuffer2 buf, LocationListenerInfo responseSignature2);
    ArchiveEntry createEntity(CharBuffer2 buf);
}
