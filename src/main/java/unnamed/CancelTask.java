/*
 * Runnable that, while holding the owner's lock, calls onCanceled on the owner's listener only if
 * one is set.
 */
package unnamed;

final class CancelTask implements Runnable {
  final CancellableListener owner;

  CancelTask(CancellableListener owner) {
    this.owner = owner;
  }

  @Override public final void run() {
    synchronized (CancellableListener.getLock(owner)) {
      if (CancellableListener.getListener(owner) != null) {
        CancellableListener.getListener(owner).onCanceled();
      }
    }
  }
}
