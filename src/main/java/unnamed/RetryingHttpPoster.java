/*
 * Sends one POST payload through the HttpConfig connector, trying at most five times with a 30
 * second wait between attempts. Each attempt asks the UrlSupplier for a fresh URL, sets the
 * method, timeouts and headers, lets the ConnectionConfigurer adjust the connection, and returns
 * the connector's response on the first success. Every opened connection is disconnected in the
 * finally block, whether the attempt succeeded or failed.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class RetryingHttpPoster {
    private static final String TAG = "mt5";
    private final HttpConfig connector;

    public RetryingHttpPoster(HttpConfig httpDataConnector) {
        this.connector = httpDataConnector;
    }

    /**
     * After five failures it throws the last attempt's IOException; if a wait is interrupted, it
     * throws an IOException that carries the last failure as its cause.
     */
    public String post(UrlSupplier urlSupplier, ConnectionConfigurer connectionConfigurer, byte[] outputPayload) throws IOException {
        IOException lastException = null;

        for(int attempt = 0; attempt < 5; ++attempt) {
            URL url = null;
            HttpURLConnection urlConnection = null;
            try {
                url = urlSupplier.getUrl();
                if (!this.isNetworkAvailable()) {
                    FileLogger.logErrorMessages(TAG, "No internet connection. Attempt " + (attempt + 1) + " for URL: " + url + " failed.");
                    IOException noInternetException = new IOException("No internet connection, can not start instance migration process.");
                    // Only the first attempt fails at once; later attempts still try the request.
                    if (attempt == 0) {
                        throw noInternetException;
                    }
                }

                urlConnection = (HttpURLConnection)url.openConnection();
                urlConnection.setRequestMethod("POST");
                // Each timeout is 10 s, so a single attempt can take about 20 s before the 30 s
                // wait.
                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(10000);
                urlConnection.setDoOutput(true);
                urlConnection.setRequestProperty("Accept", "charset=UTF-8");
                urlConnection.setRequestProperty("Content-Length", String.valueOf(outputPayload.length));
                connectionConfigurer.configure(urlConnection);
                FileLogger.logInfoMessages(TAG, "Executing POST request. Attempt: " + (attempt + 1) + " to URL: " + url);
                String response = this.connector.send(urlConnection, outputPayload);
                return response;
            } catch (IOException e) {
                // url is still null when getUrl itself threw, so the placeholder text is logged
                // instead.
                String urlString = url != null ? url.toString() : "UNKNOWN_URL (failed before URL resolution)";
                FileLogger.logWarningMessages(TAG, "Attempt " + (attempt + 1) + " failed for HTTP POST request to " + urlString + ". Error: " + e.getMessage());
                // The message match catches the offline exception thrown on attempt 0 and wraps it
                // in a new IOException with the same message and the original as its cause.
                if ("No internet connection, can not start instance migration process.".equals(e.getMessage())) {
                    lastException = new IOException("No internet connection, can not start instance migration process.", e);
                } else {
                    lastException = e;
                }

                // Attempts 0 to 3 wait and retry, and attempt 4 rethrows. The worst case is
                // therefore five tries with four 30 s waits, which is 120 s plus the timeouts.
                if (attempt < 4) {
                    FileLogger.logInfoMessages(TAG, new String[]{"Retrying in 30000 ms (next attempt " + (attempt + 2) + ")"});

                    try {
                        Thread.sleep(30000L);
                    } catch (InterruptedException ie) {
                        // The interrupt flag is restored before the interruption is turned into an
                        // IOException, so callers can still see it.
                        Thread.currentThread().interrupt();
                        FileLogger.logWarningWithDetails(TAG, ie, new String[]{"Retry sleep interrupted for " + urlString});
                        throw new IOException("Retry sleep interrupted for " + urlString, lastException);
                    }
                } else {
                    FileLogger.logErrorMessages(TAG, new String[]{"Max retries (5) reached for " + urlString + ". Failing permanently."});
                    throw lastException;
                }
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }

            }
        }

        if (lastException != null) {
            throw lastException;
        } else {
            throw new IOException("Request failed after 5 attempts, but no specific exception was captured.");
        }
    }

    private boolean isNetworkAvailable() {
        return ControlUtils.isContextReady();
    }
}
