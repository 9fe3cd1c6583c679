package unnamed;

// An internal link between a Runnable task and the index of the task.
final class IndexedRunnable implements Runnable {
  /**
   * Runs ApiConnectionHandler.handleRunnable with the owner and index captured at construction.
   */
  final ApiConnectionHandler owner;
  final int index;

  IndexedRunnable(ApiConnectionHandler owner, int index) {
    this.owner = owner;
    this.index = index;
  }

  @Override
  public final void run() {
    ApiConnectionHandler.handleRunnable(owner, index);
  }
}
