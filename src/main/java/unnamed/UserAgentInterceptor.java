/*
 * Adds a User-Agent header to outgoing HTTP requests that lack one.
 */
package unnamed;

public class UserAgentInterceptor implements RequestInterceptor {

    @Override
    public void process(final HttpRequest httpRequest, final HttpContext httpContext) {
        if (httpRequest == null) {
            throw new IllegalArgumentException("HTTP request may not be null");
        }
        if (!httpRequest.containsHeader("User-Agent")) {
            final String userAgent = UserAgentUtils.getUserAgent(httpRequest.getParams());
            if (userAgent != null) {
                httpRequest.setHeader("User-Agent", userAgent);
            }
        }
    }
}
