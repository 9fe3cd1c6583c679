/*
 * Applies and queries device restrictions through the platform's enterprise device manager: the
 * non-trusted app install setting and a certificate whitelist of app identities. Each method
 * fetches the needed policy object from the one manager made at construction, makes one call on
 * it, logs the outcome and catches any exception. On an exception the boolean methods return false
 * and getCertificateWhitelist returns null, so callers cannot tell an error from a refusal.
 */
package unnamed;

import android.app.Application;
import android.app.enterprise.EnterpriseDeviceManager;
import android.app.enterprise.RestrictionPolicy;
import android.app.enterprise.SecurityPolicy;

import com.sec.enterprise.AppIdentity;

import java.util.List;

public class SecurityPolicyManager {
	
	private static final String tag = "bq3";
	/**
	 * Created once from the application and reused to obtain the restriction and security policy
	 * objects.
	 */
	private final EnterpriseDeviceManager deviceManager;

	public SecurityPolicyManager(final Application context) {
		this.deviceManager = new EnterpriseDeviceManager(context);

	}

	/**
	 * Passes the flag to setNonTrustedAppInstallBlock as given and returns that call's result;
	 * false also covers an exception.
	 */
	public boolean setSelfSignedAppsAllowed(final boolean allow){
		final RestrictionPolicy restrictionPolicy = deviceManager.getRestrictionPolicy();
		boolean policyExecuted = false;
		try{
			policyExecuted = restrictionPolicy
					.setNonTrustedAppInstallBlock(allow);
			if(policyExecuted){
				Logger2.info(tag, "Self signed apps: ",
						((allow) ? "Allowed" : "Blocked"));
			}else{
				Logger2.warn(tag, "Unable to ", (allow) ? "allow" 
						: "disallow", " Self Signed apps");
			}
		}catch(final Exception e){
			Logger2.errorWithException(tag, e, 
					"Exception while executing allowSelfSignedApps: ");
		}
		return policyExecuted;
	}

	public boolean isSelfSignedAppsAllowed() {
		boolean selfSignedAppsAllowed = false;
		final RestrictionPolicy restrictionPolicy = deviceManager.getRestrictionPolicy();
		try{

			// Reports the negation of the blocked state; false is also returned when the query
			// throws.
			selfSignedAppsAllowed = !restrictionPolicy.isNonTrustedAppInstallBlocked();
		}catch(final Exception e){
			Logger2.errorWithException(tag, e, 
					"Exception while executing isSelfSignedAppsAllowed: ");
		}
		return selfSignedAppsAllowed;
	}

	/**
	 * Logs whether the whitelist add succeeded but returns nothing, so callers get no result back.
	 */
	public void addToCertificateWhitelist(final List<AppIdentity> appPackageNames) {
		boolean packageAdded = false;
		final SecurityPolicy securityPolicy = deviceManager.getSecurityPolicy();
		try{
			packageAdded = securityPolicy.addPackagesToCertificateWhiteList(appPackageNames);
			if(packageAdded){
				Logger2.info(tag, "Added package name to certificate white list ");
			}else{
				Logger2.warn(tag, "Unable to add packages to certificate whitelist");
			}
		}catch(final Exception e) {
			Logger2.warnWithException(tag, e, "Exception while executing " +
					"addPackagesToCertificateWhiteList:");
		}
	}

	/**
	 * Returns true only when the security policy reports the removal succeeded; exceptions are
	 * logged as warnings and give false.
	 */
	public boolean removeFromCertificateWhitelist(final List<AppIdentity> appPackageNames) {
		boolean packageRemoved = false;
		final SecurityPolicy securityPolicy = deviceManager.getSecurityPolicy();
		try{
			packageRemoved = securityPolicy.removePackagesFromCertificateWhiteList(appPackageNames);
			if(packageRemoved){
				Logger2.info(tag, "Removed packagenames from certificate white list");
			}else{
				Logger2.warn(tag, "Unable to remove package names from certificate whitelist");
			}
		}catch(final Exception e){
			Logger2.warnWithException(tag, e, "Exception while executing " +
					"removePackagesFromCertificateWhiteList:");
		}
		return packageRemoved;
	}

	/**
	 * Returns the policy's list as it gives it, or null if the call throws.
	 */
	public List<AppIdentity> getCertificateWhitelist() {
		List<AppIdentity> packageNames = null;
		final SecurityPolicy securityPolicy = deviceManager.getSecurityPolicy();
		try{
			packageNames = securityPolicy.getPackagesFromCertificateWhiteList();
		}catch(final Exception e){
			Logger2.errorWithException(tag, e, "Exception while executing " +
					"getPackagesFromCertificateListLegacy: ");
		}
		return packageNames;

	}

}
