/*
 * Builds a BrowserCompatSpec2 from HTTP parameters, passing the configured cookie date patterns
 * and single-cookie-header flag, or uses the no-argument constructor when there are no parameters.
 */
package unnamed;

import java.util.Collection;

public class CompatCookieSpecFactory implements CookieSpecResolver {
  @Override
  public CookieSpecification resolve(HttpParameters paramHttpParams) {
    if (paramHttpParams != null) {
      Collection collection = (Collection)paramHttpParams.getParameter("http.protocol.cookie-datepatterns");
      // Stays null when no date patterns are configured, and that null is passed to the spec.
      String[] arrayOfString = null;
      if (collection != null)
        arrayOfString = (String[])collection.toArray(new String[collection.size()]); 
      return new BrowserCompatSpec2(arrayOfString, paramHttpParams.getBoolean("http.protocol.single-cookie-header", false));
    } 
    return new BrowserCompatSpec2();
  }
}
