/*
 * Thin front over one EnterprisePolicyController created with each facade. Every method passes its
 * arguments on unchanged, and the boolean setters return the controller's result.
 */
package unnamed;

import java.util.Set;

public class SettingsFacade {
    private final EnterprisePolicyController policyController = new EnterprisePolicyController();

    /**
     * Both sets and both flags go to applyAppWhitelist in the same order they arrive.
     */
    public void applySettings(Set<String> set, Set<String> set2, boolean z, boolean z2) {
        this.policyController.applyAppWhitelist(set, set2, z, z2);
    }

    public boolean setClipboard(boolean z) {
        return this.policyController.setClipboard(z);
    }

    public boolean setClipboardSharing(boolean z) {
        return this.policyController.setClipboardSharing(z);
    }

    public boolean setShareList(boolean z) {
        return this.policyController.setShareList(z);
    }

    public void setPasswordLockDelay(boolean z, int i) {
        this.policyController.setPasswordLockDelay(z, i);
    }
}
