/*
 * Parses a policies XML document into named PolicyContext entries, then turns those entries into
 * typed policy objects held in this class's fields when registerSsoHandler runs. parse reads the
 * first Policies element's attributes and maps every Policy element by name; registerSsoHandler
 * later reads that map through getPolicy. Which policies are read depends on the mode:
 * work-profile mode (Android Work enabled, device admin active, no device owner) or device-owner
 * mode. Some getters share the instance lock with registerSsoHandler, while the others read the
 * fields without it.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PolicyConfig2 extends PolicyRegistry {
  private static final String TAG = "qj1";
  private DlpPolicy dlpPolicy = null;
  private AccessHelper accessHelper = null;
  private EmailSyncSettings exchangeActiveSyncPolicy = null;
  private AttestationSettings securityPolicy = null;
  private VpnPolicy3 vpnPolicy = null;
  private GenericEmailConfig genericEmailPolicy = null;
  private VpnPolicy2 workPolicy = null;
  private AppPolicy certificatePolicy = null;
  private ScepTemplateParser scepPolicy = null;

  /**
   * Adds the app of each VPN client type that has an enabled profile to the allowed-app list, and
   * does nothing when either argument is null. The per-type checks are static calls; only the
   * hybrid check is given vpnPolicy3.
   */
  private void applyVpnProfiles(AppPolicyManager appPolicyManager, VpnPolicy3 vpnPolicy3) {
    if (appPolicyManager == null || vpnPolicy3 == null) {
      return;
    }
    if (VpnPolicy3.hasEnabledProfileOfType(VpnProfile.VpnClientType.CISCO_ANYCONNECT)) {
      appPolicyManager.addAllowedApp(vpnPolicy3.getAnyConnectAppInfo());
    }
    if (VpnPolicy3.hasEnabledProfileOfType(VpnProfile.VpnClientType.ARUBA_VIA)) {
      appPolicyManager.addAllowedApp(vpnPolicy3.getArubaAppInfo());
    }
    if (VpnPolicy3.hasEnabledProfileOfType(VpnProfile.VpnClientType.F5_EDGE_CLIENT)) {
      appPolicyManager.addAllowedApp(vpnPolicy3.getF5AppInfo());
    }
    if (VpnPolicy3.hasEnabledHybridProfile(vpnPolicy3)) {
      appPolicyManager.addAllowedApp(vpnPolicy3.getEnforcerAppInfo());
    }
    if (VpnPolicy3.hasEnabledProfileOfType(VpnProfile.VpnClientType.MAAS360_VPN)) {
      appPolicyManager.addAllowedApp(vpnPolicy3.getMaas360AppInfo());
    }
    if (VpnPolicy3.hasEnabledProfileOfType(VpnProfile.VpnClientType.PULSE_SECURE)) {
      appPolicyManager.addAllowedApp(vpnPolicy3.getPulseAppInfo());
    }
  }

  /**
   * Returns null rather than throwing when the XML cannot be parsed or read. A document with no
   * Policies element still yields a config, with no base URL or domain set.
   */
  public static PolicyConfig2 parse(String str) {
    PolicyConfig2 policyConfig = new PolicyConfig2();
    String str2 = TAG;
    try {
      Document document = XmlParser.parseDocument(str);
      NodeList elementsByTagName = document.getElementsByTagName("Policies");
      int length = elementsByTagName.getLength();
      if (length > 0) {
        Node item = elementsByTagName.item(0);
        if (item != null) {
          NamedNodeMap attributes = item.getAttributes();
          Node namedItem = attributes.getNamedItem("name");
          Node namedItem2 = attributes.getNamedItem("version");
          String textContent = namedItem2 != null ? namedItem2.getTextContent() : "";
          // The name attribute goes to setBaseUrl and version goes to setDomain; a missing
          // attribute becomes an empty string.
          policyConfig.setBaseUrl(namedItem != null ? namedItem.getTextContent() : "");
          policyConfig.setDomain(textContent);
        }
      }
      Map<String, PolicyContext> hashMap = new HashMap<>();
      NodeList elementsByTagName2 = document.getElementsByTagName("Policy");
      for (int i2 = 0; i2 < elementsByTagName2.getLength(); i2++) {
        PolicyContext policy = PolicyContext.fromNode(elementsByTagName2.item(i2));
        if (policy != null) {
          // Keyed by policy name, so a later Policy element with the same name replaces an earlier
          // one; nodes for which fromNode returns null are skipped.
          hashMap.put(policy.getName(), policy);
        }
      }
      policyConfig.setPolicyMap(hashMap);
      return policyConfig;
    } catch (Exception e) {
      FileLogger.logErrorWithDetails(str2, e, "Error parsing policies");
      return null;
    }
  }

  @Override
  protected boolean isEnabledForDevice() {
    // An active device admin is what counts as enabled on this device.
    return DeviceUtils2.isDeviceAdminActive();
  }

  @Override
  public synchronized void registerSsoHandler() {
    // The DLP policy is read in every mode, before the superclass registration runs.
    PolicyContext policy = getPolicy("Enterprise DLP policy");
    if (policy != null) {
      DlpPolicy parse = DlpPolicy.parse(policy);
      this.dlpPolicy = parse;
      FileLogger.logDebugMessages(TAG, "DLP Policy : ", parse.toString());
    }
    super.registerSsoHandler();
    // Work-profile mode. Device-owner mode is handled in the else branch; when neither applies,
    // only DLP is read. A field whose policy is absent keeps any value from an earlier call, since
    // nothing here clears it.
    if (isAndroidWorkEnabled() && isEnabledForDevice() && !isDeviceOwnerActive()) {
      registerPolicyHandlers();
      PolicyContext policy2 = getPolicy("Security Policy");
      if (policy2 != null) {
        this.securityPolicy = AttestationSettings.fromPolicy(policy2);
      }
      // The same Exchange Active Sync entry feeds two objects: AccessHelper, which also takes the
      // context, and EmailSyncSettings.
      PolicyContext policy3 = getPolicy("Exchange Active Sync");
      if (policy3 != null) {
        this.accessHelper = AccessHelper.fromPolicy(policy3, this.context);
      }
      PolicyContext policy4 = getPolicy("Exchange Active Sync");
      if (policy4 != null) {
        this.exchangeActiveSyncPolicy = EmailSyncSettings.fromPolicy(policy4);
      }
      PolicyContext policy5 = getPolicy("Generic Email Policy");
      if (policy5 != null) {
        this.genericEmailPolicy = GenericEmailConfig.fromProfile(policy5);
      }
      PolicyContext policy6 = getPolicy("VPN Profiles");
      if (policy6 != null) {
        VpnPolicy3 parsePolicy = VpnPolicy3.parsePolicy(policy6, this.context);
        this.vpnPolicy = parsePolicy;
        applyVpnProfiles(getAppPolicyManager(), parsePolicy);
      }
      // Unlike the other entries, this runs without a null check and passes getPolicy's result
      // directly with type 2; device-owner mode passes type 1.
      this.certificatePolicy = AppPolicy.fromPolicy(getPolicy("Identity Certificate Policy"), 2, this.context);
    } else if (isDeviceOwnerActive()) {
      PolicyContext policy7 = getPolicy("Android Work Policy");
      if (policy7 != null) {
        this.workPolicy = VpnPolicy2.fromPolicy(policy7, this.context);
      }
      registerWorkPolicyHandlers();
      PolicyContext policy8 = getPolicy("Work Identity Certificate Policy");
      if (policy8 != null) {
        this.certificatePolicy = AppPolicy.fromPolicy(policy8, 1, this.context);
        // The keychain handler is created and parsed from the work certificate policy only when
        // that policy exists.
        this.keychainHandler = new WorkGrantKeychainHandler();
        this.keychainHandler.parse(policy8, this.context);
      }
      PolicyContext policy9 = getPolicy("SCEP Template");
      if (policy9 != null) {
        ScepTemplateParser scepTemplateParser = new ScepTemplateParser();
        this.scepPolicy = scepTemplateParser;
        scepTemplateParser.parsePolicies(policy9);
      }
    }
  }

  public VpnPolicy2 getWorkPolicy() {
    return this.workPolicy;
  }

  public synchronized AttestationSettings getSecurityPolicy() {
    return this.securityPolicy;
  }

  public DlpPolicy getDlpPolicy() {
    return this.dlpPolicy;
  }

  public synchronized AccessHelper getExchangePolicy() {
    return this.accessHelper;
  }

  public GenericEmailConfig getGenericEmailPolicy() {
    return this.genericEmailPolicy;
  }

  public AppPolicy getCertificatePolicy() {
    return this.certificatePolicy;
  }

  /** True when an identity certificate policy was read for the current mode. */
  public boolean isCertPolicyEnabled() {
    return this.certificatePolicy != null;
  }

  public EmailSyncSettings getExchangeActiveSyncPolicy() {
    return this.exchangeActiveSyncPolicy;
  }

  public ScepTemplateParser getScepPolicy() {
    return this.scepPolicy;
  }

  public synchronized VpnPolicy3 getVpnPolicy() {
    return this.vpnPolicy;
  }
}
