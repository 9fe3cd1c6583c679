package unnamed;

/**
 * The first line of an HTTP response: the protocol version, the numeric status code and the
 * reason phrase that follows it.
 */
public interface HttpStatusLine {

    ProtocolVersion getProtocolVersion();

    int getStatusCode();

    String getReasonPhrase();
}
