/*
 * Refreshes each container item's state in a fixed sequence, then enables all items when the
 * current policy reports enabled. start delegates to stop, so both lifecycle calls run the same
 * full evaluation.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class ContainerEvaluator implements Lifecycle2 {

  private static final String TAG = "gw0";

  @Override
  public void start() {
    stop();
  }

  @Override
  public void stop() {
    FileLogger.logDebugMessages(TAG, "Evaluate all container items.");
    ContainerManager.updateSecureBrowser();
    ContainerManager.updateSecureEmail();
    ContainerManager.updateDocs();
    ContainerManager.updateEditor();
    ContainerManager.isAppCatalogEnabled();
    ContainerManager.updateDataUsage();
    ContainerManager.updateChat();
    ContainerManager.updateAssistant();
    ContainerManager.updateSecurity();
    ContainerManager.updateMtd();
    // The policy is read only after all the per-item updates, so enableAllItems runs last.
    PolicySettings policySettings = ControlApplication.getInstance().getSettings();
    Policy policy = policySettings.getPolicy();
    if (policy.isEnabled()) {
      ContainerManager.enableAllItems();
    }
  }
}
