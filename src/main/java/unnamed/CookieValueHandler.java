/*
 * Handles an error by writing the given value into the settings view, rejecting a null view before
 * touching it.
 */
package unnamed;

public class CookieValueHandler extends
AbstractHandler{

@Override
public void onError(final BaseSettingsView cookie,final String value) {
             if (cookie == null) {
                 throw new IllegalArgumentException("Cookie may not be null");
             }
             cookie.setValue(value);
}

}
