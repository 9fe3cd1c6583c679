/*
 * Sets the Expect: 100-continue header on requests that carry a body, but only when the request
 * parameters enable it and the protocol is newer than HTTP/1.0.
 */
package unnamed;

/**
 * Adds {@code Expect: 100-continue} handshake for entity enclosing requests.
 */
public class RequestExpectContinueInterceptor implements RequestInterceptor {

    @Override
    public void process(
            final SessionProvider request, 
            final ArchiveOptions context) {
        if (request == null) {
            throw new IllegalArgumentException("HTTP request may not be null");
        }
        if (request instanceof ResultProvider) {
            HttpBody entity = ((ResultProvider) request).getResult();
            // Only a length of exactly 0 skips the header; any nonzero length, including a
            // negative one, still qualifies.
            if (entity != null && entity.getContentLength() != 0) {

                ProtocolVersion ver = request.getSession().getProtocolVersion();
                if (ParamUtils.isExpectContinue(request.getParams())
                        && !ver.isLessOrEqual(HttpProtocolVersion.HTTP_1_0)) {
                    request.setHeader("Expect", "100-continue");
                }
            }
        }
    }

}
