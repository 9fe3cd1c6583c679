/*
 * Turns a NetworkRequest into an open HttpURLConnection. Method, timeouts, streaming mode, headers
 * and body are applied in the order the connection needs, and redirects are turned off before the
 * connection is handed back. Subclasses reach the request through the protected field.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

abstract class HttpRequestBase {
    protected NetworkRequest request;

    HttpRequestBase(NetworkRequest NetworkRequest) {
        this.request = NetworkRequest;
    }

    private void applyHeaders(HttpURLConnection httpURLConnection) {
        HttpRequestHelper.applyHeaders(httpURLConnection, request.getHeaders(), request.getProgressListener());
    }

    HttpURLConnection openConnection() throws IOException {
        String userAgent = request.getProgressListener() != null ?
                request.getProgressListener().getUserAgent() : null;

        HttpURLConnection httpURLConnection = HttpConnectionFactory.openConnection(request.getRequestId(), userAgent);
        httpURLConnection.setRequestMethod(request.getMethod().toString());
        httpURLConnection.setReadTimeout(request.getSocketTimeout());
        httpURLConnection.setConnectTimeout(request.getConnectionTimeout());

        // Chunked streaming has to be set before the connection opens; a chunk length of 0 lets
        // HttpURLConnection pick its default size.
        if (request.isRetryable()) {
            httpURLConnection.setChunkedStreamingMode(0);
        }

        byte[] bodyBytes = request.getBody();
        // Headers go on before the output stream is opened, because HttpURLConnection rejects
        // request properties once it is connected.
        applyHeaders(httpURLConnection);

        // With a null body, output is never enabled and nothing is written.
        if (bodyBytes != null) {
            httpURLConnection.setDoOutput(true);
            OutputStream outputStream = httpURLConnection.getOutputStream();
            IoCompat.writeBytes(bodyBytes, outputStream);
            outputStream.flush();
            IoCompat.closeOutputStream(outputStream);
        }

        HttpClientFactory.disableRedirects(httpURLConnection);

        return httpURLConnection;
    }

    public String getUrl() {
        return request.getUrl();
    }
}
