/*
 * Hook for transforming character buffers for requests and responses.
 */
package unnamed;

public interface TransformCallback {
    CharBuffer2 applyRequest(CharBuffer2 arg, HttpRequestSpec httpRequestSpec);
    CharBuffer2 applyResponse(CharBuffer2 arg, ArchiveEntry archiveEntry);
}
