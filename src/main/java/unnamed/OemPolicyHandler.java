/*
 * Policy enforcer variant that delegates device policy checks and some actions to a separate
 * helper app, reached through MultiOemController. getPendingRules asks the helper to evaluate
 * policies, stores the returned map in ConfigStore and builds out-of-compliance items from the
 * registry's sorted policies. applyFilters queries the helper for corporate settings state and
 * adds an identity certificate item when it applies. setCallback, setListener and flush handle a
 * few actions locally, by posting thread messages or calling the helper, and pass the rest to the
 * parent enforcer.
 */
package unnamed;

import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.daToPOMigration.DaToPoMigrationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OemPolicyHandler extends PolicyEnforcer2 {
	private final String tag = OemPolicyHandler.class.getSimpleName();
	/**
	 * The same evaluator serves every getPendingRules call on this handler.
	 */
	private AdminPolicyEvaluator policyEvaluator = new AdminPolicyEvaluator();

	OemPolicyHandler() {
	}

	@Override
	public void setCallback(OocParamUiModel oParamUiModel) {
		// A null model is logged and ignored.
		if (oParamUiModel == null) {
			FileLogger.logErrorMessages(tag, "OOCParamModel null while starting Background thread");
			return;
		}
		String action = oParamUiModel.getIntentKey();
		switch (action) {
		// Both encryption actions are posted as messages to the ControlMessageHandler thread, not
		// run here.
		case "MULTI_OEM_ENCRYPT_DEVICE":
			ThreadMessenger.post("ENCRYPT_DEVICE_INTENT", ControlMessageHandler.class.getSimpleName());
			break;
		case "MULTI_OEM_ENCRYPT_SDCARD":
			ThreadMessenger.post("ENCRYPT_EXTERNAL_SDCARD_INTENT", ControlMessageHandler.class.getSimpleName());
			break;
		default:
			super.setCallback(oParamUiModel);
			break;
		}
	}

	@Override
	public List<OocParamModel> getPendingRules() {
		FileLogger.logInfoMessages(tag, "Evaluating policies");
		List<OocParamModel> oparamUIList = new ArrayList<>();
		// Each early return gives an empty list rather than null, and in these cases the pending
		// changes from MdmPolicyHub are not added either.
		if (!AppServices.getEnrollmentState().isComplete()) {
			FileLogger.logErrorMessages(tag, "Enrollment not complete,not doing policy evaluation");
			return oparamUIList;
		}
		PolicyRegistry pRegistry = getStatus();
		FileLogger.logInfoMessages(tag, "Evaluate And Get OOC Item for " + pRegistry);
		if (pRegistry == null) {
			return oparamUIList;
		}
		if (DaToPoMigrationManager.getInstance().isDeviceReady()) {
			FileLogger.logWarningMessages(tag, "Ignoring Policy Evaluation as DA to PO is in progress");
			return oparamUIList;
		}
		HelperResponse response = MultiOemController.getInstance().instructHelper("evaluate_policy", null);
		// The helper must answer with status 1 and non-null data; anything else ends evaluation
		// with an empty list.
		if (response == null || response.getStatusCode() != 1 || response.getData() == null) {
			FileLogger.logErrorMessages(tag, "Failure in evaluating policies through helper app");
			return oparamUIList;
		} else {
			FileLogger.logInfoMessages(tag, "Success in evaluating policies through helper app,data received");
			Map policyMap = response.getData();
			if (policyMap != null) {
				FileLogger.logInfoMessages(tag, "Policy map size is :" + policyMap.size());
				ConfigStore.getInstance().update(policyMap);
			}
			// Registry order decides item order: Device Feature Policy items come from the
			// helper's map, while Device Admin warnings are added only when device admin is not
			// disabled.
			List<PolicyContext> sortedPolicies = pRegistry.getSortedPolicies();
			for (PolicyContext pContext : sortedPolicies) {
				if (pContext.getPolicyName().equals("Device Feature Policy")) {
					List<OocParamModel> rules = policyEvaluator.getFeaturePolicyItems(policyMap);
					if (rules != null && rules.size() > 0) {
						oparamUIList.addAll(rules);
					}
				} else if (!ControlUtils.isDeviceAdminDisabled()) {
					if (pContext.getPolicyName().equals("Device Admin Policy")) {
						DeviceCompliancePolicy daPolicy = pRegistry.getDeviceAdminHandler();
						policyEvaluator.addDeviceAdminWarning(oparamUIList, daPolicy);
					}
				}
			}

		}
		// Pending changes are appended after all policy items.
		oparamUIList.addAll(MdmPolicyHub.getInstance().getPendingChanges());
		return oparamUIList;
	}

	/**
	 * Posts the identity certificate install request; other actions go to the parent handler.
	 * 
	 * @param uiParam
	 */
	@Override
	public void setListener(LaunchRequest uiParam) {
		if (uiParam == null) {
			FileLogger.logErrorMessages(tag, "UiPolicyParam null while starting Background thread");
			return;
		}
		String action = uiParam.getAction();
		switch (action) {
		// The install request is posted with a bundle that names the UserIdentity certificate
		// type.
		case "MULTI_OEM_INSTALL_ID_CERT": {
			Bundle b = new Bundle();
			b.putString("INSTALL_CERT_TYPE_EXTRA", "UserIdentity");
			ThreadMessenger.postWithData("INSTALL_CERTS_INTENT",
					ControlMessageHandler.class.getSimpleName(), b);
			break;
		}
		default:
			super.setListener(uiParam);
			break;
		}

	}

	/**
	 * Picks the identity certificate item from helper state: when hosts are listed, an enabled
	 * state gives a THREAD item that posts MULTI_OEM_INSTALL_ID_CERT and a disabled one gives an
	 * ACTIVITY_FOR_RESULT unlock item. With no hosts, a plain item is made only during migration
	 * when the policy lists identity certificates; otherwise null. The parent's getPolicyItem is
	 * reached only after an exception.
	 */
	private LaunchRequest buildCertPolicy(StateSnapshot2 state, AppPolicy certPolicy, boolean dtoPoInProgress,
			List<CertificateEntry> listCertificates) {
		// A null certificate list returns null before the helper state is looked at.
		if (listCertificates == null) {
			return null;
		}
		try {
			if (state.getHosts() != null && state.getHosts().size() > 0) {
				String certficate = AppServices.getResources().getString(StringResourceIds2.configure_identity_cert);
				FileLogger.logInfoMessages(tag, "Initialize Key Store Status" + state.isEnabled());
				if (state.isEnabled()) {
					return LaunchRequest.ofActivity("Identity Certificates Payload", certficate,
							buildCertSummary(state.getHosts(), state.getPaths()), DrawableResourceIds.id_cert,
							LaunchRequest.LaunchMode.THREAD, "MULTI_OEM_INSTALL_ID_CERT");
				} else {
					return LaunchRequest.ofActivity("Cert KeyStore Unlock", certficate,
							buildCertSummary(state.getHosts(), state.getPaths()), DrawableResourceIds.id_cert,
							LaunchRequest.LaunchMode.ACTIVITY_FOR_RESULT, "CREDENTIAL_UNLOCK_ID_CERT");
				}
			} else if (dtoPoInProgress && certPolicy.getIdentityCertificates() != null
					&& certPolicy.getIdentityCertificates().size() > 0) {
				return LaunchRequest.ofPlain("Identity Certificates Payload",
						AppServices.getResources().getString(StringResourceIds2.configured_identity_cert),
						buildCertSummary(state.getHosts(), state.getPaths()), DrawableResourceIds.id_cert);
			} else {
				return null;
			}
		} catch (Exception e) {
			FileLogger.logError(tag, e);
		}

		return super.getPolicyItem(certPolicy, dtoPoInProgress, listCertificates);
	}

	/**
	 * Builds up to two lines, pending hosts then installed ones, each after a localized label and
	 * joined by ", ". For pending [a, b] and installed [c] the result is "<pending label> a,
	 * b\n<installed label> c". The newline appears only when both lists are non-empty, and after
	 * an exception the text built so far is returned.
	 */
	private String buildCertSummary(List<String> pendingCerts, List<String> installedCerts) {
		StringBuilder sb = new StringBuilder();
		try {
			ControlApplication appContext = ControlApplication.getInstance();
			if (pendingCerts != null && pendingCerts.size() > 0) {
				sb.append(appContext.getResources().getString(StringResourceIds2.pending_colon));
				sb.append(" ");
				int count = 0;
				for (String hostname : pendingCerts) {
					sb.append(hostname);
					// The counter drops the separator after the last name.
					if (count != (pendingCerts.size() - 1)) {
						sb.append(", ");
					}
					count++;
				}
			}
			if (installedCerts != null && installedCerts.size() > 0) {
				if (pendingCerts != null && pendingCerts.size() > 0) {
					sb.append("\n");
				}
				sb.append(appContext.getResources().getString(StringResourceIds2.installed_colon));
				sb.append(" ");
				int count = 0;
				for (String hostname : installedCerts) {
					sb.append(hostname);
					if (count != (installedCerts.size() - 1)) {
						sb.append(", ");
					}
					count++;
				}
			}
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(tag, e, "Error in getting cert display summary");
		}
		return sb.toString();
	}

	/**
	 * Returns null for a null or empty list or when there is no policy config; otherwise the names
	 * of certificates kept by the test below.
	 */
	private List<String> getCertNames(List<CertificateEntry> certs) {
		PolicyConfig2 config = ControlApplication.getInstance().getFeatureFlags().getPolicyConfig();
		if ((certs == null || certs.size() <= 0)) {
			return null;
		}
		List<String> certNames = null;

		if (config == null) {
			return certNames;
		}
		EnterpriseConfigBase wifiPolicy = config.getWifiPolicy();
		VpnPolicy3 vpnPolicy = config.getVpnPolicy();
		AppPolicy certPolicy = config.getCertificatePolicy();
		certNames = new ArrayList<String>();
		for (CertificateEntry cert : certs) {
			boolean filteredCert = false;
			if (certPolicy != null && certPolicy.containsCertificate(cert.getId())) {
				filteredCert = true;
			}
			// A certificate is kept when there is no wifi policy, a wifi network refers to it,
			// there is no VPN policy, the VPN uses it, or the certificate policy contains it; with
			// either policy absent, every certificate is kept.
			if ((wifiPolicy == null
					|| WifiPolicyUtils.containsProfile(wifiPolicy.getNetworks(), cert.getId())
					|| vpnPolicy == null || vpnPolicy.usesCertificate(cert.getId()) || filteredCert)) {
				certNames.add(cert.getName());
			}
		}

		return certNames;
	}

	/**
	 * Adds the item only when one was built and either the VPN uses certificates or the
	 * certificate policy is enabled; it then returns the item's flagged value, otherwise 0.
	 */
	private int addCertPolicy(List<LaunchRequest> uiparams, boolean dtoPoInProgress,
			List<CertificateEntry> listCertificates, StateSnapshot2 helperState) {
		AppPolicy certPolicy = getStatus().getCertificatePolicy();
		LaunchRequest uiParam = buildCertPolicy(helperState, certPolicy, dtoPoInProgress, listCertificates);
		int selectedPolicy = 0;
		boolean filteredCertPolicy = false;
		if (uiParam != null) {
			boolean isWifiApressent = false;
			VpnPolicy3 vpnPolicy = getStatus().getVpnPolicy();
			if (vpnPolicy != null && vpnPolicy.usesCertificates()) {
				isWifiApressent = true;
			}
			if (certPolicy != null && certPolicy.isEnabled()) {
				filteredCertPolicy = true;
			}
			if ((isWifiApressent || filteredCertPolicy)) {
				selectedPolicy = uiParam.getFlaggedValue();
				uiparams.add(uiParam);
			}
		}
		return selectedPolicy;
	}

	@Override
	public int applyFilters(List<LaunchRequest> uiparams, AppPolicy mdxPolicy, boolean dtoPoInProgress,
			List<CertificateEntry> listCertificates) {
		List<String> certNames = getCertNames(listCertificates);
		List<String> networkNames = new ArrayList<String>();
		int selectedPolicy = 0;
		// A null result becomes an empty list, so the helper is queried only for a non-empty name
		// list on a device that supports corporate settings.
		if (certNames == null) {
			certNames = new ArrayList<String>();
		}
		if (certNames != null && certNames.size() > 0
				&& MultiOemController.getInstance().getOemInfo().isCorporateSettingsSupported()) {
			// The network name list is always empty here; only certificate names are sent to the
			// helper.
			ListPairSerializer serializer = new ListPairSerializer(networkNames, certNames);
			VersionedBytes resposne = MultiOemController.getInstance()
					.queryHelper("corporate_settings_data", serializer);
			if (resposne != null) {
				try {
					StateSnapshot2 helperState = new StateSnapshot2();
					helperState.restore(resposne.getData(), resposne.getVersion());
					// Schema version 3 is only logged, with the state's count; any other version
					// goes on to add the certificate item.
					if (helperState.getSchemaVersion() != 3) {
						selectedPolicy = addCertPolicy(uiparams, dtoPoInProgress, listCertificates, helperState);
					} else {
						FileLogger.logErrorMessages(tag, "Error in Cor. Settings query " + helperState.getCount());

					}
				} catch (Exception e) {
					FileLogger.logErrorWithDetails(tag, e, "Exception while processing cor setting response");

				}
			} else {
				FileLogger.logErrorMessages(tag, "Null response received in Query for Corporate Settings");
			}
		} else {
			FileLogger.logInfoMessages(tag, "No need to query for certificates");
		}
		// Stays 0 unless addCertPolicy selected an item.
		return selectedPolicy;
	}

	@Override
	public void flush() {
		// A non-empty ENABLE_FACTORY_RESET config has the helper app enable factory reset in place
		// of the parent's flush.
		if (DeviceUtils2.isNotEmpty(AppServices.getConfigValue("ENABLE_FACTORY_RESET"))) {
			FileLogger.logInfoMessages(tag, "Enabling factory reset using multi oem app");
			AppServices.getMultiOemHelper().enableFactoryReset();
		} else {
			super.flush();
		}
	}

}
