package unnamed;

/**
 * The outcome of a web-service request submitted under a ticket (see ResourceResult): the
 * resource filled with the server's response.
 */
public interface TicketResult {
    WebServiceRequest getResource();
}
