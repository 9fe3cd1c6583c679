/*
 * Turns parsed header elements into cookies and checks cookies through registered handlers.
 * parseCookies builds a SimpleCookie for each element, sets its path and domain from the origin,
 * then passes each attribute to the handler found for its name. validate and match run every
 * handler from getHandlers against a cookie and its origin. The handlers come from the parent
 * class, so the set consulted here is whatever was registered there.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseCookieSpec extends CookieSpecSupport {

  protected static String getRequestHost(final EditResult origin) {
    return origin.getHost();
  }

  /**
   * Trims the origin path after its last slash but keeps a lone leading slash: "/a/b/c" gives
   * "/a/b", "/index" gives "/", and a path with no slash is returned unchanged.
   */
  protected static String getDefaultPath(final EditResult origin) {
    String defaultPath = origin.getPath();
    int lastSlashIndex = defaultPath.lastIndexOf('/');
    if (lastSlashIndex >= 0) {
      if (lastSlashIndex == 0) {
        //Do not remove the very first slash
        lastSlashIndex = 1;
      }
      defaultPath = defaultPath.substring(0, lastSlashIndex);
    }
    return defaultPath;
  }

  @Override
  public void validate(final PolicyRule cookie, final EditResult origin) throws MessageException2 {
    if (cookie == null) {
      throw new IllegalArgumentException("Cookie may not be null");
    }
    if (origin == null) {
      throw new IllegalArgumentException("Cookie origin may not be null");
    }
    for (final ChannelListener handler: getHandlers()) {
      handler.onMessage(cookie, origin);
    }
  }

  /**
   * Returns false at the first handler whose canHandle is false and skips the rest; with no
   * handlers every cookie matches.
   */
  @Override
  public boolean match(final PolicyRule cookie, final EditResult origin) {
    if (cookie == null) {
      throw new IllegalArgumentException("Cookie may not be null");
    }
    if (origin == null) {
      throw new IllegalArgumentException("Cookie origin may not be null");
    }
    for (final ChannelListener handler: getHandlers()) {
      final boolean match = handler.canHandle(cookie, origin);
      if (!match) {
        return false;
      }
    }
    return true;
  }

  protected List<PolicyRule> parseCookies(
    final FunctionCall[] cookies,
    final EditResult origin) throws CryptoException {
    final List<PolicyRule> list = new ArrayList<PolicyRule>(cookies.length);
    for (final FunctionCall headerelement : cookies) {
      final String name = headerelement.getName();
      final String value = headerelement.getValue();
      if (name == null || name.length() == 0) {
        throw new CryptoException("Cookie name may not be empty");
      }

      final SimpleCookie cookie = new SimpleCookie(name, value);
      cookie.setPath(getDefaultPath(origin));
      cookie.setDomain(getRequestHost(origin));

      // cycle through the parameters
      final NameValuePair2[] attribs = headerelement.getParameters();
      // Attributes are applied from last to first, so when a name repeats, its earliest occurrence
      // is the one written last.
      for (int j = attribs.length - 1; j >= 0; j--) {
        final NameValuePair2 attrib = attribs[j];
        // Lowercasing with a fixed locale lets a name such as "PATH" match its handler key
        // whatever the device's default locale is.
        final String s = attrib.getName().toLowerCase(Locale.ENGLISH);

        cookie.setAttribute(s, attrib.getValue());

        final ChannelListener handler = findHandler(s);
        if (handler != null) {
          handler.onError(cookie, attrib.getValue());
        }
      }
      list.add(cookie);
    }
    return list;
  }
}
