/*
 * Controls which apps a managed device exposes. initialize runs the system-app pass and then the
 * personal-app pass. The system pass builds an allowed set and calls enableSystemApp for each
 * entry. It then calls setPackageEnabledCompat with true for entries stored by the previous pass
 * that are no longer allowed. Finally it overwrites the stored list in AppListStore, so each call
 * diffs against the one before. On Android 11 and later, when AnalyticsTracker is enabled, the
 * personal pass writes a policy string into the Play Store's application restrictions.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class EpoAppPolicy extends AbstractAdminPolicy {

	private static final String LOG_TAG = "ss";

	public EpoAppPolicy(final PolicyRegistry host,
			final DeviceInfo deviceDetails,
			final AEPolicyEnforcementHelper settings) {
		super(host, deviceDetails, settings);
	}

	private boolean hasChromeAllowed(){
		return host != null && 
				host.getProfileHandler() != null && 
				host.getProfileHandler().isEnabled();
	}
	
	private boolean hasGmailAllowed(){
		return host != null && host.getWorkCertHandler() != null;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void initialize() {
		applySystemAppPolicy();
		applyPersonalAppPolicy();
	}
	
	/**
	 * Function to apply Personal app policy
	 * 
	 */
	@SuppressLint("NewApi")
	public void applyPersonalAppPolicy(){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			if (AnalyticsTracker.isEnabled()) {
				FileLogger.logInfoMessages(LOG_TAG, "Toggling Personal Apps on EPO");
				WorkProfileConfig workHandler = host.getWorkHandler();
				if(workHandler != null) {
					String mode = "";
					boolean hasRestriction = false;
					List<String> appsToBlock = workHandler.getBlockedPersonalApps();
					List<String> appsToAllow = workHandler.getAllowedPersonalApps();
					// A non-empty block list wins over the allow list. If neither list has
					// entries, a null block list with a non-null allow list builds an allow mode
					// with no apps. Every other case reaches the last branch, which builds a block
					// mode with no apps, so mode is always set.
					if (appsToBlock != null && !appsToBlock.isEmpty()) {
						mode = PersonalAppPolicyBuilder.build(appsToBlock, false);
						FileLogger.logDebugMessages("Personal app block apps");
					}else if(appsToAllow != null && !appsToAllow.isEmpty()) {
						mode = PersonalAppPolicyBuilder.build(appsToAllow, true);
						FileLogger.logDebugMessages("Personal app allow apps");
					}else if (appsToAllow != null && appsToBlock == null) {
						mode = PersonalAppPolicyBuilder.build(null, true);
						FileLogger.logDebugMessages("Personal app not allowing any app");
					}else if (appsToBlock == null || appsToBlock.isEmpty()) {
						mode = PersonalAppPolicyBuilder.build(null, false);
						FileLogger.logDebugMessages("Personal app allow all apps");
					}
					Bundle appRestrictions = settings2.getApplicationRestrictions(adminComponent,"com.android.vending");
					String existingVal = "";
					if (appRestrictions != null) {
						// When no restrictions bundle exists, existingVal stays the empty string.
						existingVal = appRestrictions.getString("device_local_policy_personal");
					}
					// The restrictions are written only when the stored value differs from the new
					// mode, so an unchanged policy costs no write.
					if(!ObjectUtils2.areEqual(existingVal, mode)){
						if(appRestrictions != null){
							hasRestriction = true;
						}
						// Copying the existing bundle keeps the other keys already set for the
						// package and replaces only the personal policy key.
						Bundle bundle = hasRestriction ? new Bundle(appRestrictions) :new Bundle();
						bundle.putString("device_local_policy_personal", mode);
						FileLogger.logInfoMessages(LOG_TAG, "Setting personal app policy");
						settings2.setApplicationRestrictions(adminComponent,"com.android.vending",bundle);
					}
					
				}
			}
		}
	}

	public void applySystemAppPolicy() {
		
		FileLogger.logInfoMessages(LOG_TAG, "Toggling System Apps");
		InputMethodHelper setPackageEnabledCompat;
		
		setPackageEnabledCompat = new InputMethodHelper();
		Set<String> appSet = new HashSet<String>();
		WorkProfileConfig workHandler = host.getWorkHandler();
		if(workHandler!=null){
			List<String> whiteListApps = workHandler.getWhitelistedApps();
			if(whiteListApps!=null){
				appSet.addAll(whiteListApps);
			}
		}
		String gmailPackage = "com.google.android.gm";
		String chromaPackageName = "com.android.chrome";
		Set<String> ignoreRemovalSet = new HashSet<String>();
		Set<String> oldAppSet = new HashSet<String>();
		// The packages stored by the previous call are the baseline for deciding what to act on
		// after this pass.
		List<String> systemApps = AppListStore.getSystemApps();
		if (systemApps.size() > 0) {
			oldAppSet.addAll(systemApps);
		}
		
		if(hasGmailAllowed()){
			FileLogger.logInfoMessages(LOG_TAG, "Adding Gmail to app allowlist");
			appSet.add(gmailPackage);
		}
		if(hasChromeAllowed()){
			FileLogger.logInfoMessages(LOG_TAG, "Adding Chrome to app allowlist");
			appSet.add(chromaPackageName);
		}
		
		/**
		 * add default keyboards to allowed set
		 */
		String lgKeyboardPkg = "com.sec.android.inputmethod";
		String samsungKeyboardPkg = "com.samsung.android.honeyboard";
		appSet.add(lgKeyboardPkg);
		appSet.add(samsungKeyboardPkg);
				
		// An entry such as "##IgnoreRemoval#pkg" enables pkg and records it in ignoreRemovalSet.
		// An entry "##pkg" with no further "#" enables pkg. A plain entry is enabled as written.
		for(String appPkg:appSet){
			if(appPkg.startsWith("##")){
				appPkg = appPkg.substring(2);
				String[] appNames = appPkg.split("#");
				if(appNames!= null && appNames.length >= 2){
					settings2.enableSystemApp(adminComponent, appNames[1]);
					if("IgnoreRemoval".equals(appNames[0])){
						ignoreRemovalSet.add(appNames[1]);
					}
				}else{
					settings2.enableSystemApp(adminComponent, appNames[0]);
				}
			}
			else{
				settings2.enableSystemApp(adminComponent, appPkg);
			}
			setPackageEnabledCompat.setPackageEnabledCompat(settings2, adminComponent, appPkg, false);
		}
		
		// Removing this pass's allowed entries leaves only the entries that were allowed before
		// but are not now.
		oldAppSet.removeAll(appSet);
		oldAppSet.removeAll(ignoreRemovalSet);
		
		//Settings apps are always left out of this pass
		oldAppSet.remove("com.android.settings");
		oldAppSet.remove("com.lge.settings.easy");
		//Samsung settings package
		oldAppSet.remove("com.sec.android.settings");
		// These entries use the same "##" prefix parsing. Entries tagged IgnoreRemoval are skipped
		// rather than passed with true.
		for(String appPkg:oldAppSet){
			if(appPkg.startsWith("##")){
				appPkg = appPkg.substring(2);
				String[] appNames = appPkg.split("#");
				if(appNames!= null && appNames.length >= 2){
					if(!"IgnoreRemoval".equals(appNames[0])){
						setPackageEnabledCompat.setPackageEnabledCompat(settings2, adminComponent, appNames[1], true);
					}
				}else{
					setPackageEnabledCompat.setPackageEnabledCompat(settings2, adminComponent, appNames[0], true);
				}
			}
			else{
				setPackageEnabledCompat.setPackageEnabledCompat(settings2, adminComponent, appPkg, true);
			}
		}
		
		// The raw entries are stored with their prefixes, because the next call compares against
		// them in that form.
		AppListStore.setSystemApps(new ArrayList<String>(appSet));
	}
}
