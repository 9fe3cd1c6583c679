/*
 * Holds a map of named policy contexts and builds one handler object for each policy found, which
 * callers read through getters. setPolicyMap has to be called before any register method, because
 * every lookup goes through getPolicy, and a null map makes each lookup return null. The device
 * pass builds handlers from plain policies, and the work pass writes work variants into several of
 * the same fields, so when both run, the later pass decides what a getter returns. selectPolicies,
 * and the listing methods built on it, choose which policies apply from device-mode flags and four
 * fixed name lists.
 */
package unnamed;

import android.os.Build;

import com.zalrenex.maas360.android.control.policy.model.WebShortcutsPolicyDAModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class PolicyRegistry {
   private static final String TAG = "rj1";
   /**
    * Names that selectPolicies takes first whenever a map is set, whatever the device mode.
    */
   private static final ArrayList<String> SHARED_POLICY_NAMES = new ArrayList<String>() {
      {
         this.add("Enterprise DLP policy");
         this.add("Android SSO Policy");
      }
   };
   /**
    * Names taken only in the device-admin case of selectPolicies: work enabled, admin supported
    * and device owner not active.
    */
   private static final ArrayList<String> DEVICE_ADMIN_POLICY_NAMES = new ArrayList<String>() {
      {
         this.add("App Policy");
         this.add("Device Admin Policy");
         this.add("Device Feature Policy");
         this.add("Security Policy");
         this.add("Exchange Active Sync");
         this.add("VPN Profiles");
         this.add("Wifi Profile Policy");
         this.add("APN Policy");
         this.add("Bookmark Settings");
         this.add("Wallpapers");
         this.add("Certificates Payload");
         this.add("Identity Certificate Policy");
         this.add("Generic Email Policy");
         this.add("Bluetooth Policy");
         this.add("Browser Policy");
         this.add("Kiosk Mode Policy");
         this.add("Lockscreen Policy");
         this.add("Android MDM Talratia Policy");
         this.add("Firewall Policy");
      }
   };
   /**
    * Names taken when the device-owner flag passed to selectPolicies is true.
    */
   private static final ArrayList<String> WORK_POLICY_NAMES = new ArrayList<String>() {
      {
         this.add("Android Work Policy");
         this.add("Android Work Device Management Policy");
         this.add("Android Work Talratia Policy");
         this.add("Work Identity Certificate Policy");
      }
   };
   /**
    * Names added after the work list only when workProfileSupported is also true.
    */
   private static final ArrayList<String> WORK_EXTRA_POLICY_NAMES = new ArrayList<String>() {
      {
         this.add("Android Work APN Policy");
         this.add("Work Firewall Policy");
         this.add("Android Work Lockscreen Policy");
         this.add("Android Work Freeze Period Policy");
      }
   };
   /**
    * Stays null until setPolicyMap is called; getPolicy and selectPolicies then behave as if it
    * were empty.
    */
   private Map<String, PolicyContext> policyMap;
   private String baseUrl;
   /**
    * Visible to subclasses; it is set only when an Identity Certificate Policy is registered.
    */
   protected CertIdPolicyBase certIdPolicy;
   private PKCS12CertificateStorePolicy pkcs12Handler;
   /**
    * Becomes true once a Certificates Payload is registered, and no code in this class sets it
    * back to false.
    */
   private boolean hasCertificates;
   private AbstractListItem kioskHandler;
   /**
    * Holds a CertificateSyncer from the device pass; the work pass replaces it with a
    * CertificatePolicyParser when either of the CA certificate flags is on.
    */
   private ActionRegistry certificateHandler;
   /**
    * Each handler field below starts as null and keeps that value when its policy is absent, so
    * every getter may return null.
    */
   private WorkProfileConfig workProfileConfig = null;
   private DeviceCompliancePolicy deviceAdminHandler = null;
   private String domain;
   private AppPolicyManager appPolicyManager = null;
   private WebShortcutsPolicyDAModel bookmarkSettings = null;
   private EnterpriseConfigBase wifiPolicy = null;
   private EnterpriseConfigBase workWifiPolicy = null;
   private ConfigPolicy apnPolicy = null;
   private WallpaperProvider wallpaperProvider = null;
   private BluetoothPolicy bluetoothPolicy = null;
   private BrowserPolicyLoader browserPolicyLoader = null;
   private BrowserSettingsPolicy browserSettingsPolicy = null;
   private AccountRestrictionsConfig accountRestrictions = null;
   private PasswordPolicy2 passwordPolicy = null;
   private WorkPasswordPolicy workPasswordPolicy = null;
   private ActiveSyncAccount activeSyncAccount = null;
   private WorkProfilePolicy workProfilePolicy = null;
   private WorkPolicy workPolicy = null;
   private WorkSecurityPolicy workSecurityPolicy = null;
   private CrossProfilePolicies crossProfilePolicies = null;
   private SsoPolicy ssoPolicy = null;
   private SystemUpdatePolicy2 systemUpdatePolicy = null;
   private LockscreenBase lockscreenPolicy = null;
   private RestrictionPolicy2 restrictionPolicy = null;
   private SecurityPolicy2 securityPolicy = null;
   private PasswordPolicy3 devicePasswordPolicy = null;
   private DeviceFeaturePolicy deviceFeaturePolicy = null;
   private FirewallPolicy3 firewallPolicy = null;
   private TalratiaPolicy talratiaHandler;
   /**
    * One shared callback object passed to the Wi-Fi, identity-certificate, ActiveSync, work Wi-Fi
    * and SSO handlers; it is final, so getConfigHolder always returns this same instance.
    */
   protected final ConfigCallback2 configCallback = new ConfigCallback2();

   /**
    * Passes the current mode flags into selectPolicies, so the listing methods reflect the device
    * state at the time of the call, not at the time of registration.
    */
   private List<PolicyContext> collectPolicies() {
      return this.selectPolicies(this.isAndroidWorkEnabled(), this.isAdminSupported(), this.isDeviceOwnerActive(), this.isWorkProfileSupported());
   }

   public AbstractListItem getKioskHandler() {
      return this.kioskHandler;
   }

   public LockscreenBase getLockscreenHandler() {
      return this.lockscreenPolicy;
   }

   public PKCS12CertificateStorePolicy getPkcs12Handler() {
      return this.pkcs12Handler;
   }

   /**
    * Returns null both when no map is set and when the name is not in it.
    */
   public PolicyContext getPolicy(String name) {
      return this.policyMap != null ? this.policyMap.get(name) : null;
   }

   public String getBaseUrl() {
      return this.baseUrl;
   }

   public String getDomain() {
      return this.domain;
   }

   /**
    * Builds the list in order: shared names first, then one mode-specific group, skipping any name
    * that is not in the map. Example: with work enabled, admin supported and device owner
    * inactive, the result is the shared policies plus the device-admin list. With device owner
    * active, it is the shared policies, the work list, Device Admin Policy as a fallback, and the
    * extras when workProfileSupported is true. Any other combination yields the shared policies
    * only.
    */
   public List<PolicyContext> selectPolicies(boolean androidWorkEnabled, boolean adminSupported, boolean deviceOwnerActive, boolean workProfileSupported) {
      ArrayList<PolicyContext> policies = new ArrayList<>();
      if(this.policyMap != null) {
         Iterator<String> iterator = SHARED_POLICY_NAMES.iterator();

         while(iterator.hasNext()) {
            String name = iterator.next();
            if(this.policyMap.containsKey(name)) {
               policies.add(this.policyMap.get(name));
            }
         }

         // Because of the !deviceOwnerActive test, an active device owner always falls through to
         // the work branch, even when the admin flags are also true.
         if(androidWorkEnabled && adminSupported && !deviceOwnerActive) {
            iterator = DEVICE_ADMIN_POLICY_NAMES.iterator();

            while(iterator.hasNext()) {
               String name = iterator.next();
               if(this.policyMap.containsKey(name)) {
                  policies.add(this.policyMap.get(name));
               }
            }
         } else if(deviceOwnerActive) {
            iterator = WORK_POLICY_NAMES.iterator();

            while(iterator.hasNext()) {
               String name = iterator.next();
               if(this.policyMap.containsKey(name)) {
                  policies.add(this.policyMap.get(name));
               }
            }

            // Keeps the plain device admin policy when there is no work device management policy,
            // which matches the fallback registerWorkPolicyHandlers uses for deviceAdminHandler.
            if(!this.policyMap.containsKey("Android Work Device Management Policy") && this.policyMap.containsKey("Device Admin Policy")) {
               policies.add(this.policyMap.get("Device Admin Policy"));
            }

            if(workProfileSupported) {
               iterator = WORK_EXTRA_POLICY_NAMES.iterator();

               while(iterator.hasNext()) {
                  String name = iterator.next();
                  if(this.policyMap.containsKey(name)) {
                     policies.add(this.policyMap.get(name));
                  }
               }
            }
         }
      }

      // Returns a new list on each call, which is empty when no map is set, so callers such as
      // getSortedPolicies can sort it in place.
      return policies;
   }

   public ActionRegistry getCertificateHandler() {
      return this.certificateHandler;
   }

   public SsoPolicy getSsoHandler() {
      return this.ssoPolicy;
   }

   /**
    * Returns the work security handler. It is synchronized like the register methods, so a read
    * cannot run in the middle of a registration pass on this instance.
    */
   public synchronized WorkSecurityPolicy getSecurityHandler() {
      return this.workSecurityPolicy;
   }

   /**
    * Returns the cross-profile handler, which the work pass builds whenever the Android Work
    * Policy exists.
    */
   public synchronized CrossProfilePolicies getTalratiaHandler() {
      return this.crossProfilePolicies;
   }

   /**
    * Returns the system update handler. It is set only in the work pass, when
    * workConfigureSystemUpdateSettings is on and the device is owner or profile-capable.
    */
   public synchronized SystemUpdatePolicy2 getWifiHandler() {
      return this.systemUpdatePolicy;
   }

   /**
    * Returns the MDM or work variant of that handler, whichever pass set it last.
    */
   public TalratiaPolicy getTalratiaWorkHandler() {
      return this.talratiaHandler;
   }

   public synchronized WallpaperProvider getWallpaperHandler() {
      return this.wallpaperProvider;
   }

   /**
    * Returns the work password handler, which is set only for a profile owner that has the
    * security-challenge flag.
    */
   public WorkPasswordPolicy getAppNetworkHandler() {
      return this.workPasswordPolicy;
   }

   public boolean isWorkDeviceSupported() {
      // In this class this is the same check as isWorkProfileSupported.
      return DeviceOwnerUtils.isDeviceOwner();
   }

   public boolean hasCertificates() {
      return this.hasCertificates;
   }

   protected boolean isWorkProfileSupported() {
      return DeviceOwnerUtils.isDeviceOwner();
   }

   protected boolean isWorkProfileCapable() {
      // Lets the work pass build system update settings on an organisation-owned device with a
      // managed profile, even when the device is not the owner.
      return DeviceOwnerUtils.isOrgOwnedWithManagedProfile();
   }

   protected boolean isAndroidWorkEnabled() {
      // Supplies the work-enabled flag to collectPolicies from ControlUtils.isMdmMode.
      return ControlUtils.isMdmMode();
   }

   protected boolean isDeviceOwnerActive() {
      // Supplies the device-owner flag that collectPolicies passes to selectPolicies, taken from
      // ControlUtils.isDeviceLocked.
      return ControlUtils.isDeviceLocked();
   }

   /**
    * Returns true when ControlUtils.isDeviceLocked holds; otherwise returns true only below API
    * 29. Example: on API 30 with that check false, it returns false, so the Wi-Fi policy is
    * skipped and logged.
    */
   protected boolean isLegacyDeviceAdminSupported() {
      if(!ControlUtils.isDeviceLocked()) {
         if(Build.VERSION.SDK_INT < 29) {
            return true;
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   /**
    * Stores the reference that is passed in; handlers are not rebuilt until a register method runs
    * again.
    */
   public void setPolicyMap(Map<String, PolicyContext> policyMap) {
      this.policyMap = policyMap;
   }

   public void setBaseUrl(String baseUrl) {
      this.baseUrl = baseUrl;
   }

   /**
    * For each policy that is present, creates a new handler and feeds it the context. An absent
    * policy leaves its field unchanged, so calling this again keeps handlers for policies that
    * have since been removed from the map.
    */
   protected synchronized void registerPolicyHandlers() {
      PolicyContext deviceAdminContext = this.getPolicy("Device Admin Policy");
      if(deviceAdminContext != null) {
         this.deviceAdminHandler = new DeviceAdminPolicy();
         this.deviceAdminHandler.apply(deviceAdminContext);
      }

      PolicyContext deviceFeatureContext = this.getPolicy("Device Feature Policy");
      if(deviceFeatureContext != null) {
         this.deviceFeaturePolicy = new DeviceFeaturePolicy();
         this.deviceFeaturePolicy.loadPolicy(deviceFeatureContext);
      }

      // A single security context feeds two handlers: the device password handler and the security
      // handler.
      PolicyContext securityContext = this.getPolicy("Security Policy");
      if(securityContext != null) {
         this.devicePasswordPolicy = new PasswordPolicy3();
         this.devicePasswordPolicy.parsePolicy(securityContext);
         this.securityPolicy = new SecurityPolicy2();
         this.securityPolicy.loadPolicy(securityContext);
      }

      PolicyContext wifiContext = this.getPolicy("Wifi Profile Policy");
      if(wifiContext != null) {
         if(this.isLegacyDeviceAdminSupported()) {
            this.wifiPolicy = new WifiPolicyParser();
            this.wifiPolicy.configure(wifiContext, this.configCallback);
         } else {
            FileLogger.logInfoMessages(TAG, new String[]{"Wifi Policy not supported in Device Admin on API level - " + Build.VERSION.SDK_INT});
         }
      }

      PolicyContext apnContext = this.getPolicy("APN Policy");
      if(apnContext != null) {
         this.apnPolicy = new ApnPolicyHandler2();
         this.apnPolicy.applyPolicy(apnContext);
      }

      PolicyContext wallpaperContext = this.getPolicy("Wallpapers");
      if(wallpaperContext != null) {
         this.wallpaperProvider = new WallpaperProvider();
         this.wallpaperProvider.loadWallpaper(wallpaperContext, DeviceStateHelper.getInstance().getScreenSizeBucket());
      }

      PolicyContext bluetoothContext = this.getPolicy("Bluetooth Policy");
      if(bluetoothContext != null) {
         this.bluetoothPolicy = new BluetoothPolicy();
         this.bluetoothPolicy.loadPolicy(bluetoothContext);
      }

      PolicyContext browserContext = this.getPolicy("Browser Policy");
      if(browserContext != null) {
         // This handler comes from a static factory instead of a constructor.
         this.browserPolicyLoader = BrowserPolicyLoader.load(browserContext);
      }

      PolicyContext kioskContext = this.getPolicy("Kiosk Mode Policy");
      if(kioskContext != null) {
         // Kiosk is skipped on Android 13 or later in device-admin mode, and kioskHandler keeps
         // its earlier value.
         if(DeviceStateHelper.isAndroidTOrAbove() && InstanceHolder.getInstance().getManager().isDeviceAdminMode()) {
            FileLogger.logInfoMessages(TAG, new String[]{"For Android 13 and above, Kiosk is not supported for Standard device admin"});
         } else {
            this.kioskHandler = new KioskPolicy2();
            this.kioskHandler.applyState(kioskContext);
         }
      }

      PolicyContext certificatesContext = this.getPolicy("Certificates Payload");
      if(certificatesContext != null) {
         // hasCertificates is set before the handler is built, so it stays true even if apply
         // throws.
         this.hasCertificates = true;
         this.certificateHandler = new CertificateSyncer();
         this.certificateHandler.apply(certificatesContext);
      }

      PolicyContext identityCertificateContext = this.getPolicy("Identity Certificate Policy");
      if(identityCertificateContext != null) {
         this.certIdPolicy = new ProfileHandler2();
         this.certIdPolicy.applyPolicy(identityCertificateContext, this.configCallback);
      }

      PolicyContext lockscreenContext = this.getPolicy("Lockscreen Policy");
      if(lockscreenContext != null) {
         this.lockscreenPolicy = new LockscreenPolicyParser();
         this.lockscreenPolicy.applyTo(lockscreenContext, DeviceStateHelper.getInstance().getScreenSizeBucket());
      }

      PolicyContext talratiaContext = this.getPolicy("Android MDM Talratia Policy");
      if(talratiaContext != null) {
         this.talratiaHandler = new TalratiaPolicyLoader();
         this.talratiaHandler.applyTo(talratiaContext);
      }

      PolicyContext firewallContext = this.getPolicy("Firewall Policy");
      if(firewallContext != null) {
         this.firewallPolicy = new FirewallRulesParser();
         this.firewallPolicy.applyTo(firewallContext);
      }

      PolicyContext appPolicyContext = this.getPolicy("App Policy");
      if(appPolicyContext != null) {
         this.appPolicyManager = new AppPolicyManager();
         this.appPolicyManager.parsePolicy(appPolicyContext);
      }

      PolicyContext bookmarkContext = this.getPolicy("Bookmark Settings");
      if(bookmarkContext != null) {
         this.bookmarkSettings = new WebShortcutsPolicyDAModel();
         this.bookmarkSettings.loadFromPolicy(bookmarkContext);
      }

   }

   public void setDomain(String domain) {
      this.domain = domain;
   }

   /**
    * Builds handlers from the Android Work policies. Run after registerPolicyHandlers, it replaces
    * certificateHandler, wallpaperProvider, kioskHandler, deviceAdminHandler, talratiaHandler,
    * apnPolicy, lockscreenPolicy and firewallPolicy whenever the matching work policy applies.
    */
   protected synchronized void registerWorkPolicyHandlers() {
      // Flags read from the work bundle default to false when absent. The restriction, browser
      // settings, account restriction, profile config, work profile, work, work security and
      // cross-profile handlers are built whenever this policy exists.
      PolicyContext workContext = this.getPolicy("Android Work Policy");
      if(workContext != null) {
         PolicyBundle workBundle = workContext.getBundle();
         if(workBundle.getBoolean("workWifiEnabled", false)) {
            this.workWifiPolicy = new WorkWifiPolicyParser();
            this.workWifiPolicy.configure(workContext, this.configCallback);
         }

         if(workBundle.getBoolean("workConfigureActiveSyncAccount", false)) {
            this.activeSyncAccount = new ActiveSyncAccount();
            this.activeSyncAccount.loadPolicy(workContext, this.configCallback);
         }

         this.restrictionPolicy = new RestrictionPolicy2();
         this.restrictionPolicy.applyPolicy(workContext);
         this.browserSettingsPolicy = new BrowserSettingsPolicy();
         this.browserSettingsPolicy.loadConfig(workContext);
         this.accountRestrictions = new AccountRestrictionsConfig();
         this.accountRestrictions.loadFromConfig(workContext);
         this.workProfileConfig = new WorkProfileConfig();
         this.workProfileConfig.readConfig(workContext);
         if(workBundle.getBoolean("awConfigurePasscodePolicy", false)) {
            this.passwordPolicy = new PasswordPolicy2();
            this.passwordPolicy.parsePolicy(workContext);
         }

         // The work password handler needs both a profile owner and the security-challenge flag.
         if(DeviceOwnerUtils.isProfileOwner() && workBundle.getBoolean("awConfigureWorkProfileSecurityChallenge", false)) {
            this.workPasswordPolicy = new WorkPasswordPolicy();
            this.workPasswordPolicy.parsePolicy2(workContext);
         }

         this.workProfilePolicy = new WorkProfilePolicy();
         this.workProfilePolicy.loadFromPolicy(workContext);
         this.workPolicy = new WorkPolicy();
         this.workPolicy.loadFrom(workContext);
         this.workSecurityPolicy = new WorkSecurityPolicy();
         this.workSecurityPolicy.loadFrom(workContext);
         this.crossProfilePolicies = new CrossProfilePolicies();
         this.crossProfilePolicies.loadFromPolicies(workContext);
         // Either CA flag replaces the device-pass certificate handler; hasCertificates is not
         // changed on this path.
         if(workBundle.getBoolean("workConfigureCACertificates", false) || workBundle.getBoolean("workConfigureAdditionalCACertificates", false)) {
            this.certificateHandler = new CertificatePolicyParser();
            this.certificateHandler.apply(workContext);
         }

         if(workBundle.getBoolean("workConfigurePKCS12CertificateStores", false)) {
            this.pkcs12Handler = new PKCS12CertificateStorePolicy();
            this.pkcs12Handler.apply(workContext);
         }

         if(this.isWorkProfileSupported() || this.isWorkProfileCapable()) {
            if(workBundle.getBoolean("workConfigureSystemUpdateSettings", false)) {
               this.systemUpdatePolicy = new SystemUpdatePolicy2();
               this.systemUpdatePolicy.loadUpdateOptions(workContext);
               // The freeze period policy is read only when the system update handler was just
               // built here.
               PolicyContext freezePeriodContext = this.getPolicy("Android Work Freeze Period Policy");
               if(freezePeriodContext != null) {
                  this.systemUpdatePolicy.loadFreezePeriods(freezePeriodContext);
               }
            }

            // Because isWorkDeviceSupported runs the same test as isWorkProfileSupported,
            // wallpaper and kiosk are skipped when the block was entered only through
            // isWorkProfileCapable.
            if(this.isWorkDeviceSupported()) {
               if(workBundle.getBoolean("workConfigureWallpaper", false)) {
                  this.wallpaperProvider = new WallpaperProvider();
                  this.wallpaperProvider.loadWallpaper(workContext, DeviceStateHelper.getInstance().getScreenSizeBucket());
               }

               // A KioskPolicy replaces the kiosk handler on every pass that reaches this line,
               // but applyState runs only when the COSU kiosk flag is on.
               this.kioskHandler = new KioskPolicy();
               if(workBundle.getBoolean("workCOSUKioskModeEnabled", false)) {
                  this.kioskHandler.applyState(workContext);
               }
            }
         }
      }

      PolicyContext workManagementContext = this.getPolicy("Android Work Device Management Policy");
      // When a work device management policy exists, it takes precedence; otherwise the device
      // admin handler is rebuilt as in the device pass.
      if(workManagementContext != null) {
         this.deviceAdminHandler = new WorkManagementPolicy();
         this.deviceAdminHandler.apply(workManagementContext);
      } else {
         PolicyContext deviceAdminContext = this.getPolicy("Device Admin Policy");
         if(deviceAdminContext != null) {
            this.deviceAdminHandler = new DeviceAdminPolicy();
            this.deviceAdminHandler.apply(deviceAdminContext);
         }
      }

      PolicyContext workTalratiaContext = this.getPolicy("Android Work Talratia Policy");
      if(workTalratiaContext != null) {
         this.talratiaHandler = new WorkTalratiaPolicyLoader();
         this.talratiaHandler.applyTo(workTalratiaContext);
      }

      // The APN, lockscreen and firewall work variants replace the device-pass handlers only for a
      // device owner; otherwise those handlers stay as they were.
      if(this.isWorkProfileSupported()) {
         PolicyContext workApnContext = this.getPolicy("Android Work APN Policy");
         if(workApnContext != null) {
            this.apnPolicy = new WorkApnPolicyHandler();
            this.apnPolicy.applyPolicy(workApnContext);
         }

         PolicyContext workLockscreenContext = this.getPolicy("Android Work Lockscreen Policy");
         if(workLockscreenContext != null) {
            this.lockscreenPolicy = new WorkLockscreenPolicy();
            this.lockscreenPolicy.applyTo(workLockscreenContext, DeviceStateHelper.getInstance().getScreenSizeBucket());
         }

         PolicyContext workFirewallContext = this.getPolicy("Work Firewall Policy");
         if(workFirewallContext != null) {
            this.firewallPolicy = new FirewallPolicy2();
            this.firewallPolicy.applyTo(workFirewallContext);
         }
      }

   }

   /**
    * SSO is registered separately because its name is in the shared list and applies in every
    * mode.
    */
   protected synchronized void registerSsoHandler() {
      PolicyContext ssoContext = this.getPolicy("Android SSO Policy");
      if(ssoContext != null) {
         this.ssoPolicy = new SsoPolicy();
         this.ssoPolicy.parse(ssoContext, this.configCallback);
      }

   }

   /**
    * Returns the account restrictions handler from the work pass.
    */
   public AccountRestrictionsConfig getPolicyTracker() {
      return this.accountRestrictions;
   }

   /**
    * Returns the ActiveSync account handler, which is set only when workConfigureActiveSyncAccount
    * is on.
    */
   public ActiveSyncAccount getWorkCertHandler() {
      return this.activeSyncAccount;
   }

   public synchronized WorkProfileConfig getWorkHandler() {
      return this.workProfileConfig;
   }

   /**
    * Returns the browser settings handler from the work pass.
    */
   public BrowserSettingsPolicy getProfileHandler() {
      return this.browserSettingsPolicy;
   }

   /**
    * Returns the work passcode handler, which is set only when awConfigurePasscodePolicy is on.
    */
   public PasswordPolicy2 getAccessHandler() {
      return this.passwordPolicy;
   }

   /**
    * Returns the handler built from the Android Work Policy by WorkPolicy.
    */
   public synchronized WorkPolicy getAuthHandler() {
      return this.workPolicy;
   }

   /**
    * Returns the WorkProfilePolicy handler from the work pass.
    */
   public synchronized WorkProfilePolicy getNetworkHandler() {
      return this.workProfilePolicy;
   }

   /**
    * Returns the work Wi-Fi handler, which is set only when workWifiEnabled is on.
    */
   public synchronized EnterpriseConfigBase getCertAccountHandler() {
      return this.workWifiPolicy;
   }

   /**
    * Returns the restriction handler, which the work pass builds whenever the Android Work Policy
    * exists.
    */
   public RestrictionPolicy2 getFreezeHandler() {
      return this.restrictionPolicy;
   }

   /**
    * Returns the device-pass APN handler, or the work APN handler once a device owner has one.
    */
   public synchronized ConfigPolicy getApnHandler() {
      return this.apnPolicy;
   }

   public ConfigCallback2 getConfigHolder() {
      return this.configCallback;
   }

   public synchronized BluetoothPolicy getBluetoothHandler() {
      return this.bluetoothPolicy;
   }

   public BrowserPolicyLoader getBrowserHandler() {
      return this.browserPolicyLoader;
   }

   /**
    * Returns the device feature handler from the device pass.
    */
   public synchronized DeviceFeaturePolicy getWorkProfileHandler() {
      return this.deviceFeaturePolicy;
   }

   /**
    * Returns the password handler built from the Security Policy.
    */
   public PasswordPolicy3 getSecurityPolicyHandler() {
      return this.devicePasswordPolicy;
   }

   /**
    * Returns the security handler built from the Security Policy.
    */
   public SecurityPolicy2 getFirewallHandler() {
      return this.securityPolicy;
   }

   public WebShortcutsPolicyDAModel getBookmarkSettings() {
      return this.bookmarkSettings;
   }

   /**
    * Returns the device Wi-Fi handler, which is null when the API-level gate skipped it.
    */
   public synchronized EnterpriseConfigBase getWorkSecurityHandler() {
      return this.wifiPolicy;
   }

   public synchronized AppPolicyManager getAppPolicyManager() {
      return this.appPolicyManager;
   }

   public synchronized DeviceCompliancePolicy getDeviceAdminHandler() {
      return this.deviceAdminHandler;
   }

   /**
    * The sort order comes from PolicyComparator.
    */
   public List<PolicyContext> getSortedPolicies() {
      List<PolicyContext> policies = this.collectPolicies();
      Collections.sort(policies, new PolicyComparator());
      return policies;
   }

   /**
    * Keeps only policies whose value is exactly "true", so "TRUE" or "false" are dropped. The
    * names are then sorted in natural String order. Example: values "true", "false" and "TRUE"
    * keep only the first policy's name.
    */
   public List<String> getEnabledPolicyNames() {
      ArrayList<String> names = new ArrayList<>();
      Iterator<PolicyContext> iterator = this.collectPolicies().iterator();

      while(true) {
         PolicyContext policy;
         do {
            if(!iterator.hasNext()) {
               Collections.sort(names);
               return names;
            }

            policy = iterator.next();
         } while(!policy.getValue().equals("true"));

         names.add(policy.getName());
      }
   }

   public FirewallPolicy3 getFirewallWorkHandler() {
      return this.firewallPolicy;
   }

   /**
    * Supplies the admin-supported flag that collectPolicies passes to selectPolicies.
    */
   protected abstract boolean isAdminSupported();
}
