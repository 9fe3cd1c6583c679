package unnamed;

/**
 * Base class for integrity dialog tasks.
 */
abstract class IntegrityDialogTask {
  /**
   * Name and timeout are fixed at construction. Each instance has its own lock and logger.
   */
  private final Logger logger = new Logger("IntegrityDialogWrapper");

  /** Monitor object for synchronization. */
  private final Object lock = new Object();

  private final long timeoutMillis;

  private final String name;

  IntegrityDialogTask(String name, long timeoutMillis) {
    this.name = name;
    this.timeoutMillis = timeoutMillis;
  }

}
