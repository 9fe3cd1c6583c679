/*
 * Builds a request URL for a named operation from a stored base URL.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Builds URLs for named operations on top of a base URL.
 */
public abstract class OperationUrl implements HttpConnection2 {

    private final URL baseUrl;

    public OperationUrl(URL baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Keeps the base protocol, host, port and path, replaces any base query with "operation=" plus
     * the operation name, and drops user info and fragment; URI or URL errors are wrapped in
     * EnrollmentException.
     */
    public final URL buildOperationUrl(final Operation operation) throws EnrollmentException {

        try {
            return new URI(baseUrl.getProtocol(), null, baseUrl.getHost(), baseUrl.getPort(),
                    baseUrl.getPath(), "operation=" + operation.getName(), null).toURL();

        } catch (MalformedURLException | URISyntaxException e) {
            throw new EnrollmentException(e);
        }

    }

    protected final Object[] formatArgs(final Object... args) {
        return args;
    }
}
