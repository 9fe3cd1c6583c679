/*
 * Each accept wraps the stored list, kept by reference, with PendingIntentList.wrap and dispatches
 * it to the service with the given callback.
 */
package unnamed;

import java.util.List;

final class ItemListConsumer implements PairConsumer<ServiceStub, TaskCompletion> {
    private final List items;

    ItemListConsumer(List items) {
        this.items = items;
    }

    @Override
    public final void accept(ServiceStub service, TaskCompletion callback) {
        service.dispatchItems(PendingIntentList.wrap(this.items), callback);
    }
}
