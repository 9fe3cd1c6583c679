/*
 * Prepares HTTP connections for feedback requests: openConnection opens one without a proxy, and
 * applyHeaders then adds the accept type, a date value and an authorization header computed from
 * those same values.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;

public class FeedbackRequestHelper {

   /**
    * The request method must already be set, since getRequestMethod() feeds the authorization
    * value.
    */
   public void applyHeaders(HttpURLConnection connection, String webresource, String feedbackObject) {
      String date = AuthUtils.getDeviceIdentifier();
      connection.setRequestProperty("Accept", feedbackObject);
      connection.setRequestProperty("X-FBL-Date", date);
      connection.setRequestProperty("X-FBL-Content", "");
      connection.setRequestProperty("X-FBL-Authorization", AuthUtils.callNativeHelper(connection.getRequestMethod(), "", feedbackObject,
         date, webresource));

      connection.setRequestProperty("X-FBL-PlatformId", "5");
   }

   public HttpURLConnection openConnection(String url, String otpId) throws IOException {
      return HttpConnectionFactory.openUnproxiedConnection(url, otpId);
   }
}
