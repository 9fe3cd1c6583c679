/*
 * When executed, clears the owning listener's client by resetting its state, dropping its service
 * reference and marking it disconnected, in that order.
 */
package unnamed;

final class CleanupTask extends BackgroundTask {

  final ServiceConnectionListener owner;

  CleanupTask(ServiceConnectionListener owner) {
    super();
    this.owner = owner;
  }

  @Override
  public final void execute() {
    ServiceClient.resetState(owner.owner);
    ServiceClient.setService(owner.owner, null);
    ServiceClient.setConnected(owner.owner, false);
  }
}
