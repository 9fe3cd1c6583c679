/*
 * Immutable value type for a protocol version, status code and reason phrase, whose text form
 * comes from StatusLineFormatter.DEFAULT.
 */
package unnamed;

import java.io.Serializable;

public class BasicStatusLine
        implements HttpStatusLine, Cloneable, Serializable {
  private static final long serialVersionUID = -2443303766890459269L;
  private final ProtocolVersion protocolVersion;
  private final int statusCode;
  private final String reasonPhrase;

  /**
   * The version must be non-null and the code non-negative, so 0 is accepted; the reason phrase is
   * not checked and may be null.
   */
  public BasicStatusLine(ProtocolVersion version, int statusCode, String reasonPhrase) {
    if (version == null) {
      throw new IllegalArgumentException("Protocol version may not be null.");
    }
    if (statusCode < 0) {
      throw new IllegalArgumentException("Status code may not be negative.");
    }
    this.protocolVersion = version;
    this.statusCode = statusCode;
    this.reasonPhrase = reasonPhrase;
  }

  @Override
  public ProtocolVersion getProtocolVersion() {
    return this.protocolVersion;
  }

  @Override
  public int getStatusCode() {
    return this.statusCode;
  }

  @Override
  public String getReasonPhrase() {
    return this.reasonPhrase;
  }

  @Override
  public Object clone()
          throws CloneNotSupportedException {
    // Object.clone gives a shallow copy that shares the same ProtocolVersion and reason phrase;
    // the fields are final, so neither copy can reassign them.
    return super.clone();
  }

  @Override
  public String toString() {
    return StatusLineFormatter.DEFAULT.formatStatusLine(null, this).toString();
  }
}
