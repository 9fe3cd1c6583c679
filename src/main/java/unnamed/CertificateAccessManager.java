/*
 * Grants and revokes access from managed packages to certificate key pairs through the device
 * policy wrapper. It also keeps a per-package record of granted aliases in the settings header
 * store, and later runs compare against that record. applyCertificatePolicy is the entry point. It
 * first grants each allowed package the policy aliases that are not yet recorded and have an
 * enabled template, and records them. It then syncs the record against the same policy map,
 * revoking what the policy no longer lists. A null policy instead revokes every recorded alias and
 * empties the store.
 */
package unnamed;

import android.content.ComponentName;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CertificateAccessManager {
	private static final String TAG = "na1";
	private final ComponentName adminComponent;
	private final DevicePolicyManagerWrapper accessGranter;
	/**
	 * Record of which aliases this class has granted to each package, keyed by package name. It is
	 * taken from the application's settings at construction and decides what later syncs revoke.
	 */
	private final HeaderStore certificateStore;

	public CertificateAccessManager(ComponentName adminComponent,
			DevicePolicyManagerWrapper accessGranter) {
		this.adminComponent = adminComponent;
		this.accessGranter = accessGranter;
		this.certificateStore = ControlApplication.getInstance().getSettingsManager().getHeaderStore();
	}

	// Add grants
	private void addCertificates(Map<String, List<String>> grants) {
		// An empty map skips the loop; each entry is persisted through the non-revoking branch of
		// updateCertificates.
		if (grants.size() > 0) {
			Iterator<String> packageItr = grants.keySet().iterator();
			while (packageItr.hasNext()) {
				String packageName = packageItr.next();
				FileLogger.logInfoMessages(TAG, "Adding certs :" + grants.get(packageName) + " for package :" + packageName);
				updateCertificates(packageName, grants.get(packageName), false);
			}
		}
	}

	// remove grants
	private void removeCertificates(Map<String, List<String>> revocations) {
		// Receives the revocations gathered by syncCertificates once its loop has finished; each
		// entry goes through the revoking branch of updateCertificates.
		if (revocations.size() > 0) {
			Iterator<String> packageItr = revocations.keySet().iterator();
			while (packageItr.hasNext()) {
				String packageName = packageItr.next();
				FileLogger.logInfoMessages(TAG, "Removing certs :" + revocations.get(packageName) + " for package : " + packageName);
				updateCertificates(packageName, revocations.get(packageName), true);
			}
		}
	}

	private void clearStore() {
		certificateStore.clear();
	}

	/**
	 * Appends, in place, every stored alias that the given list lacks and returns that same list,
	 * so new aliases come first: new [B] with stored [A, B] yields [B, A]. Only called after
	 * containsHeader has confirmed an entry exists.
	 */
	private List<String> mergeCertificates(String packageName, List<String> grants) {
		List<String> localCertificates = certificateStore.getHeader(packageName);
		for (String localGrant : localCertificates) {
			if (!grants.contains(localGrant)) {
				grants.add(localGrant);
			}
		}
		return grants;
	}

	// Grant access to certificates to the managed applications
	private void applyGrants(Map<String, List<String>> certs) {
		ControlApplication controlApplication = ControlApplication.getInstance();
		Map<String, List<String>> grantsToPersist = new HashMap<String, List<String>>();

		// A null or empty map grants nothing and persists nothing.
		if (certs != null && certs.size() > 0) {
			Set<String> packageNames = certs.keySet();

			for (String packageName : packageNames) {
				List<String> alreadyGrantedPackageCertificates = new ArrayList<String>();
				// Packages the broadcast manager does not allow are skipped entirely, so nothing
				// is granted to or recorded for them.
				if (controlApplication.getBroadcastManager().isAllowed(packageName)) {
					List<String> certificates = certs.get(packageName);

					if (certificates != null && certificates.size() > 0) {
						for (String cert : certificates) {
							// An alias is granted only if the store does not already list it for
							// this package and its template setting is 1. It is recorded whether
							// or not the device call reports success.
							if (!isAlreadyGranted(packageName, cert) && isTemplateEnabled(cert)) {
								grantAccess(packageName, cert);
								alreadyGrantedPackageCertificates.add(cert);
							}
						}
						if (alreadyGrantedPackageCertificates.size() > 0) {
							grantsToPersist.put(packageName, alreadyGrantedPackageCertificates);
						}
					}
				}

			}
			// Only the aliases granted in this pass are persisted, merged into any existing entry
			// for the package.
			addCertificates(grantsToPersist);
		}
	}

	/**
	 * Non-revoking updates merge into an existing entry or append a new one; the revoking branch
	 * passes the list to addHeader as it is.
	 */
	private void updateCertificates(String packageName, List<String> val, boolean isAccessRevoked) {
		if (!isAccessRevoked) {
			if (certificateStore.containsHeader(packageName)) {
				List<String> mergedCertificates = mergeCertificates(packageName, val);
				certificateStore.setHeader(packageName, mergedCertificates);
			} else {
				certificateStore.appendHeader(packageName, val);
			}

		} else {
			certificateStore.addHeader(packageName, val);
		}
	}

	/**
	 * Consults only the local store, not the device, so an alias granted by other means counts as
	 * not granted.
	 */
	private boolean isAlreadyGranted(String packageName, String certificate) {
		List<String> grantedCertificates = certificateStore.getHeader(packageName);
		if (grantedCertificates != null && grantedCertificates.contains(certificate)) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * A template counts as enabled only when the setting "cert.templateId." followed by the alias
	 * reads exactly 1; the alias itself serves as the template ID.
	 */
	private boolean isTemplateEnabled(String templateID) {
		return ControlApplication.getInstance().getSettingsManager().getSettings().getInt("cert.templateId."
				+ templateID) == 1 ? true : false;
	}

	// Synchronize the local policy with the server policy based on isRevokeAll
	private void syncCertificates(Map<String, List<String>> updatedProfileGrants, boolean isRevokeAll) {
		ControlApplication controlApplication = ControlApplication.getInstance();
		Map<String, List<String>> localGrants = certificateStore.getAllHeaders();

		final Map<String, List<String>> revocations = new HashMap<>();

		// With nothing stored there is nothing to compare or revoke, so both modes do nothing.
		if (localGrants != null && localGrants.size() > 0) {
			if (isRevokeAll) {
				// Revoke all certificate grants granted previously by MTD.
				Set<String> packageNames = localGrants.keySet();
				for (String packageName : packageNames) {
					List<String> localCertificates = localGrants.get(packageName);
					if (localCertificates != null && localCertificates.size() > 0) {
						for (String cert : localCertificates) {
							revokeAccess(packageName, cert);
						}
					}
				}
				// The store is emptied only after every stored alias has been passed to
				// revokeAccess.
				clearStore();
			} else {
				Set<String> packageNames = localGrants.keySet();
				for (String packageName : packageNames) {

					if (!controlApplication.getBroadcastManager().isAllowed(packageName)) {
						// Revoke all certificate grants granted previously to
						// the managed
						// packages that are not available in the device
						// anymore.
						final List<String> r = localGrants.get(packageName);
						// For a package that is no longer allowed, its whole stored list is queued
						// for removal from the store.
						revocations.put(packageName, r);

					} else if (updatedProfileGrants != null && !updatedProfileGrants.containsKey(packageName)) {
						// Revoke certificate grants granted previously by MTD
						// to managed apps, but subsequently removed by the
						// administrator from the policy document.
						List<String> localCertificates = localGrants.get(packageName);
						if (localCertificates != null && localCertificates.size() > 0) {
							for (String cert : localCertificates) {
								revokeAccess(packageName, cert);
							}
							revocations.put(packageName, localCertificates);
						}
					} else {
						List<String> localCertificates = localGrants.get(packageName);
						List<String> updatedProfileCertificates = updatedProfileGrants.get(packageName);
						List<String> toBeRevokedCertificates = new ArrayList<String>();

						// Both lists must be non-empty, so a package that the policy keeps with an
						// empty list has nothing revoked here.
						if (localCertificates != null && localCertificates.size() > 0 && updatedProfileCertificates != null && updatedProfileCertificates.size() > 0) {
							for (String cert : localCertificates) {
								if (!updatedProfileCertificates.contains(cert) || !isTemplateEnabled(cert)) {
									// Revoke all certificate grants granted
									// previously by MTD to a managed app, but
									// subsequently removed by the administrator
									// from the policy document.
									revokeAccess(packageName, cert);
									toBeRevokedCertificates.add(cert);
								}
							}
							if (toBeRevokedCertificates.size() > 0) {
								revocations.put(packageName, toBeRevokedCertificates);
							}
						}
					}
				}
				// Store changes are applied in one step after the loop over the stored entries
				// ends.
				removeCertificates(revocations);

			}
		}
	}

	/**
	 * Grants run before the sync, so newly granted aliases are already in the store when the sync
	 * compares it with the same policy map. Any exception is logged and swallowed, and grants or
	 * revocations made before it stay in place.
	 */
	public void applyCertificatePolicy(PolicyModel.CertificatePolicy certificatePolicy) {
		try {
			if (certificatePolicy != null) {
				applyGrants(certificatePolicy.getCertificates());
				syncCertificates(certificatePolicy.getCertificates(), false);
			} else {
				syncCertificates(null, true);
			}

		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception in granting certificate access");
		}

	}

	public void grantAccess(String packageName, String certificate) {
		// Logs only when the device policy call reports success; the method returns nothing either
		// way.
		if (accessGranter.grantKeyPairToApp(adminComponent, certificate, packageName)) {
			FileLogger.logInfoMessages(TAG, "Access for " + certificate + "is granted to " + packageName);
		}
	}

	public void revokeAccess(String packageName, String certificate) {
		// As with grantAccess, the outcome is only logged and is not returned to the caller.
		if (accessGranter.revokeKeyPairFromApp(adminComponent, certificate, packageName)) {
			FileLogger.logInfoMessages(TAG, "Access for " + certificate + "is revoked from " + packageName);
		}
	}
}
