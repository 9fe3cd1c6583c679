/*
 * Returns a new SchemeRegistry with http on port 80 over plain sockets and https on port 443 over
 * SSL sockets.
 */
package unnamed;

public final class SchemeRegistryFactory {
  public static SchemeRegistry create() {
    SchemeRegistry registry = new SchemeRegistry();
    registry.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
    registry.register(new Scheme("https", 443, SslSocketFactory.getSocketFactory()));
    return registry;
  }
}
