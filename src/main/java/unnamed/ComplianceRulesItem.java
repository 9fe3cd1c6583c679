/*
 * Evaluates a rules-based compliance check: on a rules-change event it stores the comma-separated
 * rule names from the extras in the settings store, and on every handled event it reloads them
 * from there and turns each name into an out-of-compliance model. The device counts as compliant
 * only when that model list is empty. The settings store is the state shared between apply calls,
 * so a user-present event re-evaluates whatever rules the last change saved. setNext takes over
 * the model list of another item of the same class.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ComplianceRulesItem extends AbstractTimedTask {

	/**
	 * Events this item reacts to, filled once by the static block and returned by getFeatures.
	 */
	private static final Set<ComplianceEvent> SUPPORTED_EVENTS = new HashSet<ComplianceEvent>();

	private static final String LOG_TAG = ComplianceRulesItem.class
			.getSimpleName();

	static {
		SUPPORTED_EVENTS.add(ComplianceEvent.RULES_CHANGED);

		SUPPORTED_EVENTS.add(ComplianceEvent.USER_PRESENT);
	}

	/**
	 * Marked transient so the store is left out of serialization, while oocParamModels is
	 * serialized under its annotated key.
	 */
	private final transient SettingsStore7 settingsStore;
	@SerializedField(value = "oocParamModels")
	private List<OocParamModel> oocParamModels = new ArrayList<OocParamModel>();

	public ComplianceRulesItem(ControlApplication controlApplication,
			AppComponent applicationComponent) {
		super(controlApplication, applicationComponent);
		this.settingsStore = controlApplication.getSettingsManager()
				.getSettingsStore();
	}

	@Override
	public Set<ComplianceEvent> getFeatures() {
		return SUPPORTED_EVENTS;
	}

	@Override
	public boolean apply(ComplianceEvent complianceEvent, Bundle extras) {
		FileLogger.logInfoMessages(LOG_TAG,
				"Compliance: Rules item evaluating event=" + complianceEvent
						+ " extras=" + extras);

		if (complianceEvent == ComplianceEvent.RULES_CHANGED) {
			// With null extras the stored reason becomes empty, which clears every rule and makes
			// apply return true.
			String rules = "";

			if (extras != null) {
				rules = extras.getString("EXTRA_RULES");
			}

			settingsStore.putValue("RULES_OOC_REASON", rules);
		}

		// actual out of compliance params are loaded from settingsStore:
		loadOocParams(settingsStore
				.getValue("RULES_OOC_REASON"));

		// Compliant only when no rule names were found; for example a stored "a,b" yields two
		// models and a result of false.
		return oocParamModels.isEmpty();
	}

	@Override
	public List<OocParamModel> getRules() {
		return oocParamModels;
	}

	@Override
	public String getName() {
		return "ComplianceRulesItem";
	}

	@Override
	public PolicyPayload.ConfigKind getType() {
		return PolicyPayload.ConfigKind.RULES;
	}

	public void loadOocParams(String rules) {
		// A fresh list on each call, so models from earlier rule strings never accumulate.
		oocParamModels = new ArrayList<OocParamModel>();

		FileLogger.logInfoMessages(LOG_TAG,
				"Compliance: Rules item getting OOC params for rules=" + rules);

		if (!TextUtils.isEmpty(rules)) {
			// Names are split on commas without trimming; "a,,b" gives three models, one with an
			// empty name, while trailing empty pieces such as in "a,b," are dropped by split.
			Arrays.stream(rules.split(","))
					.forEach(ruleName -> addOocParamModel(ruleName));
		}
	}

	private void addOocParamModel(String ruleName) {
		OocParamModel model = OocParamModel
				.createCloseButton(ruleName);
		oocParamModels.add(model);
	}

	@Override
	public void setNext(PolicyPayload p) {
		if (p instanceof ComplianceRulesItem) {
			ComplianceRulesItem item = (ComplianceRulesItem) p;
			// Takes the other item's list reference rather than copying it; a later loadOocParams
			// assigns a new list instead of changing the shared one.
			this.oocParamModels = item.oocParamModels;
		}
	}

	@Override
	public String toString() {
		return "ComplianceRulesItem [oocParamModels=" + this.oocParamModels
				+ "]";
	}
}
