/*
 * Runs on a named message-handling thread and maps string action names onto calls to a tenant
 * migration controller. Each recognized action builds a fresh controller and invokes one of its
 * methods. Unknown actions are only logged as a warning. Each comparison puts the literal first,
 * so a null message falls through to the warning branch and does not throw.
 */
package unnamed;

import android.os.Message;

import com.zalrenex.maas360.android.control.ControlApplication;

public class MigrationActionReceiver extends MessageHandler {
  private static final String logTag = "tp6";

  public MigrationActionReceiver(String threadName) {
    super(threadName, ThreadState.NONE);
  }

  @Override
  protected void onMessageReceived(Message msg, String message) {
    FileLogger.logInfoMessages(logTag, "Message received ", message);
    if ("ACTION_ON_PRE_MIGRATION_ACTION".equals(message)) {
      createMigrationCoordinator().startMigration();
    } else if ("ACTION_ON_CUSTOMER_MARKED_MIGRATED".equals(message)) {
      createMigrationCoordinator().onCustomerMarkedMigrated();
    } else if ("ACTION_ON_APP_START".equals(message)) {
      createMigrationCoordinator().onAppStart();
    } else if ("ACTION_ON_HOURLY_JOB".equals(message)) {
      createMigrationCoordinator().onHourlyJob();
    } else if ("ACTION_RETRY_STEP".equals(message)) {
      createMigrationCoordinator().retryMigration();
    } else {
      FileLogger.logWarningMessages(logTag, "Unknown action received ", message);
    }
  }

  /**
   * Create a MigrationTask
   *
   * @return MigrationTask
   */
  private MigrationTask createMigrationCoordinator() {
    // A new controller is assembled for every message from the application and migration-manager
    // singletons, so no controller object is reused between actions.
    ControlApplication controlApplication = ControlApplication.getInstance();
    TenantMigrationManager migrationManager = TenantMigrationManager.getInstance();
    TenantMigrationFactory migrationFactory = new TenantMigrationFactory(controlApplication);
    RetryScheduler retryScheduler = new RetryScheduler(controlApplication, migrationManager);
    return new TenantMigrationController(migrationFactory, retryScheduler, migrationManager);
  }
}
