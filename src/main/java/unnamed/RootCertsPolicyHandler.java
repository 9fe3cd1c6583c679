/*
 * Keeps the device's installed root certificates in line with a profile's entries through the
 * certificate manager. A full enforcement installs every entry and then removes applied
 * certificates the profile no longer lists. The install and wipe operations act only on the
 * profile's own entries and do nothing when it has none. Each path catches and logs its exceptions
 * instead of propagating them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RootCertsPolicyHandler extends BaseTask3 implements ActiveSyncListener {
  private static final String TAG = "v3";
  private final RootCertManager certManager;
  private final ProfileStore2 policy;

  public RootCertsPolicyHandler(
          AppComponent appComponent, ProfileStore2 policy, RootCertManager certManager) {
    super(appComponent);
    this.policy = policy;
    this.certManager = certManager;
  }

  private void enforceRootCerts2(){
    // Enforcement is skipped entirely in selective-wipe state. The plain install and wipe paths do
    // not check this state.
    if (deviceState.isSelectiveWiped()) {
      FileLogger.logWarningMessages(TAG, "Device is in Selective Wipe state, so skip enforcing Root Certs policy");
      return;
    }
    try {
      List<ProfileStore2.ProfileEntry> certsToApply = new ArrayList<>();
      if (policy != null && policy.getEntries().size() > 0) {
        certsToApply.addAll(policy.getEntries());
      }
      if (certsToApply.size() > 0) {
        certManager.installRootCerts(certsToApply);
      }
      List<ProfileStore2.ProfileEntry> certsToUninstall = new ArrayList<>();
      for (ProfileStore2.ProfileEntry entry : certManager.getAppliedCerts()) {
        // Membership uses the entries' equals. Any applied certificate not matching a current
        // entry is uninstalled, and with a null or empty profile every applied certificate is
        // removed.
        if (!certsToApply.contains(entry)) {
          certsToUninstall.add(entry);
        }
      }
      if (certsToUninstall.size() > 0) {
        certManager.uninstallRootCerts(certsToUninstall);
      }
    } catch (Exception e) {
      FileLogger.logErrorWithDetails(TAG, e, "Exception while handling policy change");
    }
  }

  private void installCertificates2(){
    if (policy == null || policy.getEntries() == null || policy.getEntries().size() == 0) return;
    try {
      ArrayList<ProfileStore2.ProfileEntry> list = new ArrayList<>(policy.getEntries());
      certManager.installRootCerts(list);
    } catch (Exception e) {
      FileLogger.logErrorWithDetails(TAG, e, "Exception during certificate installation");
    }
  }

  private void wipeCertificates2(){
    if (policy == null || policy.getEntries() == null || policy.getEntries().size() == 0) return;
    try {
      ArrayList<ProfileStore2.ProfileEntry> list = new ArrayList<>(policy.getEntries());
      certManager.uninstallRootCerts(list);
    } catch (Exception e) {
      FileLogger.logErrorWithDetails(TAG, e, "Exception during selective wipe");
    }
  }

  @Override
  public void wipeCertificates() {
    wipeCertificates2();
  }

  @Override
  public void installCertificates() {
    installCertificates2();
  }

  @Override
  public void enforceRootCerts() {
    enforceRootCerts2();
  }

  @Override
  public void enforceRootCertsOnPolicyChange() {
    enforceRootCerts2();
  }

  @Override
  public void wipeCertificatesOnUpdate() {
    wipeCertificates2();
  }

  @Override
  public void refreshCertificates() {
    // Wiping runs before installing, so the same entries end up freshly installed.
    wipeCertificates2();
    installCertificates2();

  }

  @Override
  public void reinstallCertificates() {
    installCertificates2();
  }
}
