package unnamed;

/**
 * Stores a ResourceResult under a Ticket so it can later be looked up by the same ticket.
 */
public interface ClientRegistry {
    <T extends WebServiceRequest> void register(final Ticket ticket, final ResourceResult<T> result);
    <T extends WebServiceRequest> ResourceResult<T> lookup(final Ticket ticket);

    /** The result registered under the ticket, as lookup gives it. */
    default <T extends WebServiceRequest> ResourceResult<T> getResult(final Ticket ticket) {
        return lookup(ticket);
    }
}
