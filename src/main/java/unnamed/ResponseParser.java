package unnamed;

import java.net.HttpURLConnection;

/**
 * Callback that receives an HTTP connection to read its response.
 */
public interface ResponseParser {
   void parseResponse(HttpURLConnection connection);
}
