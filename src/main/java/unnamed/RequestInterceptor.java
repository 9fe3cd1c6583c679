package unnamed;

/**
 * A step that works on an outgoing HTTP request before it is sent, such as adding default or
 * handshake headers.
 */
public interface RequestInterceptor {

    void process(SessionProvider request, ArchiveOptions context);
}
