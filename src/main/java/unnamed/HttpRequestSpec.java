/*
 * Describes an HTTP request by method, URL and body.
 */
package unnamed;

public interface HttpRequestSpec {

  String getMethod();

  String getUrl();

  ProtocolVersion getBody();
}
