/*
 * Immutable holder for a non-null list of event descriptors, exposed as the items of an ItemList4.
 */
package unnamed;

import java.util.List;

final class BatchedLogRequest extends ItemList4 {

    private final List<EventDescriptor> logRequests;

    BatchedLogRequest(List<EventDescriptor> logRequests) {
        if (logRequests == null) {
            throw new NullPointerException("Null logRequests");
        }
        this.logRequests = logRequests;
    }

    @Override
    public List<EventDescriptor> getItems() {
        return this.logRequests;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality holds against any ItemList4 whose items list is equal, not only another
        // BatchedLogRequest.
        if (o instanceof ItemList4) {
            return this.logRequests.equals(((ItemList4) o).getItems());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Derived only from the list's hash, so two instances with equal lists hash alike.
        return this.logRequests.hashCode() ^ 0xf4243;
    }

    @Override
    public String toString() {
        return "BatchedLogRequest{logRequests=" + this.logRequests + "}";
    }
}
