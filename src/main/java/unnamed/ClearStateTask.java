/*
 * When executed, clears the owner's service connection state: it resets it, drops the stored
 * connection, then marks it unbound, in that order.
 */
package unnamed;

final class ClearStateTask extends BaseTask3 {
    final ServiceOwner owner;

    ClearStateTask(ServiceOwner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void execute() {
        ServiceConnectionManager2.reset(owner.service);
        ServiceConnectionManager2.setConnection(owner.service, null);
        ServiceConnectionManager2.setBound(owner.service, false);
    }
}
