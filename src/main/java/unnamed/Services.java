/*
 * Offers five service getters, each of which throws a NullPointerException through throw null
 * instead of returning a service.
 */
package unnamed;

public class Services {
  public StorageService getStorageService() {
    throw null;
  }

  public QueueService getQueueService() {
    throw null;
  }

  public PolicyListener2 getTrackerService() {
    throw null;
  }

  public ResultCallback6 getDialogService() {
    throw null;
  }

  public PolicyService getPolicyService() {
    throw null;
  }
}
