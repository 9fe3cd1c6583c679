/*
 * Keeps a per-source record of which ID certificate templates are requested, and installs and
 * removes them through an IdCertCallbacks implementation that the subclass supplies. The record is
 * an IdCertState, serialized into the host settings under STATE_KEY after each change; load
 * restores it and obtains the callbacks. A certificate stays on the device while any source still
 * requests it, and is uninstalled only when the last source releases it. The install, uninstall
 * and query methods are synchronized on the instance.
 */
package unnamed;

import android.os.Build;

import java.security.cert.Certificate;
import java.util.Set;

/**
 * Component to manage installing / uninstalling ID certificates on the device
 */
public abstract class IdCertInstallManager {
    private static final String TAG = "r83";

    /**
     * Resolves to "IdCertInstallManager.State", the settings key for the serialized state.
     */
    private static final String STATE_KEY = IdCertInstallManager.class.getSimpleName() + ".State";

    private IdCertState state = new IdCertState();
    /**
     * Default callbacks that fail every install and uninstall until load replaces them with the
     * subclass's.
     */
    private IdCertCallbacks callbacks = new IdCertCallbacks() {
    };

    protected final AppComponent host;

    public IdCertInstallManager(AppComponent host) {
        this.host = host;
    }

    public final synchronized Set<String> getCertIdsForSource(PolicyType2 idCertSource) {
        return state.getCertIds(idCertSource);
    }

    /**
     * Takes no lock and replaces both state and callbacks; a null from createCallbacks falls back
     * to the all-default callbacks.
     */
    public void load() {
        state = IdCertState.deserialize(host.getSettings().getString(STATE_KEY));
        IdCertCallbacks callbacks = createCallbacks();
        this.callbacks = (callbacks != null) ? callbacks : new IdCertCallbacks() {
        };
    }

    public final synchronized boolean installIdCertificate(CertificateUtils.PkcsEntry cert, String certTemplateId, PolicyType2 idCertSource,
                                                           boolean overwrite) {
        // True when any source has already recorded this template, whatever is actually on the
        // device.
        boolean certInstalledInKeyStore = state.contains(certTemplateId);
        // Can be true only when the callbacks can inspect the device, which by default means API
        // 31 or higher.
        boolean certMissingOnDevice = callbacks.canCheckInstalledCerts() && !callbacks.isCertInstalled(certTemplateId);
        FileLogger.logInfoMessages(TAG,"installIdCertificate certTemplateId=" + certTemplateId +  
                        " idCertSource=" + idCertSource + " overwrite=" + overwrite +
                        (" installed=" + certInstalledInKeyStore) + " certMissingOnDevice=" + certMissingOnDevice + " state=" + state);
        boolean success = false;

        // Example: the template is already recorded by another source, overwrite is false and no
        // device check is possible, so the else branch just adds this source; with overwrite true
        // it reinstalls.
        if (overwrite || !certInstalledInKeyStore || certMissingOnDevice) {
            if (callbacks.installCert(cert, certTemplateId)) {
                success = true;
                state.add(certTemplateId, idCertSource);
                host.getSettings().putString(STATE_KEY, state.serialize());
                FileLogger.logInfoMessages(TAG,"Successfully installed ID cert " + certTemplateId);
            } else {
                FileLogger.logErrorMessages(TAG,"Failed to install ID cert " + certTemplateId);
                // A failed reinstall still counts as success when the template was recorded before
                // and is not known to be missing, but this source is not added to the state.
                success = !certMissingOnDevice && certInstalledInKeyStore;
            }
        } else {
            success = true;
            state.add(certTemplateId, idCertSource);
            host.getSettings().putString(STATE_KEY, state.serialize());
            FileLogger.logInfoMessages(TAG,"ID cert " + certTemplateId + " is already installed on the device");
        }

        return success;
    }

    public final synchronized boolean installCert(CertificateEntry cert, PolicyType2 idCertSource, boolean overwrite) {
        try {
            CertificateUtils.PkcsEntry pkcsEntry = cert.getPkcsEntry();
            // Only certificates with a PKCS entry are installed
            if (pkcsEntry != null) {
                // Exceptions from installIdCertificate or from the callbacks are caught below and
                // yield false.
                return installIdCertificate(pkcsEntry, cert.getTemplateId(), idCertSource, overwrite);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG,e, "Failed to install cert " + cert.getTemplateId() + " to device");
        }

        return false;
    }

    public final synchronized boolean isCertRequested(String certTemplateId, PolicyType2 idCertSource) {
        return state.isRequested(certTemplateId, idCertSource);
    }

    public final synchronized void uninstallIdCertificate(String certTemplateId, PolicyType2 idCertSource) {
        FileLogger.logInfoMessages(TAG,"uninstallIdCertificate certTemplateId=" + certTemplateId +
                " idCertSource=" + idCertSource + " state=" + state);
        state.remove(certTemplateId, idCertSource);
        // Saving before the uninstall means the source is forgotten even when removal from the
        // device fails.
        host.getSettings().putString(STATE_KEY, state.serialize());

        // Reference counting: with sources A and B recorded, removing A leaves B and the cert
        // stays; removing B then uninstalls it.
        if (!state.contains(certTemplateId)) {
            if (callbacks.uninstallCert(certTemplateId)) {
                FileLogger.logInfoMessages(TAG,"Successfully uninstalled ID cert " + certTemplateId);
            } else {
                FileLogger.logErrorMessages(TAG,"Failed to uninstall cert " + certTemplateId);
            }
        } else {
            FileLogger.logInfoMessages(TAG,"Cert " + certTemplateId + " was not removed from the device because it is still requested by other policies: " +
                    state.getSources(certTemplateId));
        }
    }

    public abstract Certificate[] resolveChain(Certificate certificate);

    protected abstract IdCertCallbacks createCallbacks();

    public interface IdCertCallbacks {
        default boolean canCheckInstalledCerts() {
            // Build.VERSION_CODES.S is API level 31.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
        }

        default boolean isCertInstalled(String certTemplateId) {
            // With this default, on API 31 and higher every cert counts as missing, so
            // installIdCertificate always attempts an install.
            return false;
        }

        default boolean installCert(CertificateUtils.PkcsEntry cert, String certTemplateId) {
            return false;
        }

        default boolean uninstallCert(String certTemplateId) {
            return false;
        }
    }

}
