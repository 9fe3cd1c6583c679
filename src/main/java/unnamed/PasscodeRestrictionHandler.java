/*
 * Maintenance action that applies passcode restrictions by passing the enable and disable sets and
 * both flags unchanged to a SettingsFacade created once per instance.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.Set;

public class PasscodeRestrictionHandler extends
		DeviceMaintenanceAction {


	private SettingsFacade handler;

	public PasscodeRestrictionHandler(ControlApplication application) {
		super(application);
		handler = new SettingsFacade();
	}

	@Override
	protected void applyRestrictions(
			Set<String> restrictionsToEnable,
			Set<String> restrictionstoDisable, boolean isSilentHandling,
			boolean showMessageIfReboot) {
		handler.applySettings(restrictionsToEnable, restrictionstoDisable, isSilentHandling, showMessageIfReboot);
	}
}
