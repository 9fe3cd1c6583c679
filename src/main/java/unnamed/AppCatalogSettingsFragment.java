/*
 * Connects two checkbox preferences, show_notifications and auto_upgrade_corp_apps, to this
 * fragment in r, and passes the second one the result of ViewFormatUtils.getAutoUpdateSummary. f
 * stores each new value's string form in AppStoreManager's session store, keyed by the
 * preference's A() value, and always returns true.
 */
package unnamed;

import android.os.Bundle;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

public class AppCatalogSettingsFragment extends androidx.preference.d implements Preference.d {
    @Override
    public boolean f(Preference preference, Object newValue) {
        AppStoreManager.getInstance().getSessionStore().setString(preference.A(), newValue.toString());
        return true;
    }

    @Override
    public void r(Bundle savedInstanceState, String rootKey) {
        j(ResourceIds4.preference_app_catalog_settings);
        CheckBoxPreference checkBoxPreference = (CheckBoxPreference) d("show_notifications");
        // A preference that is not found is skipped by the null check instead of causing a crash.
        if (checkBoxPreference != null) {
            checkBoxPreference.I0(this);
        }
        CheckBoxPreference checkBoxPreference2 = (CheckBoxPreference) d("auto_upgrade_corp_apps");
        if (checkBoxPreference2 != null) {
            checkBoxPreference2.L0(ViewFormatUtils.getAutoUpdateSummary());
            checkBoxPreference2.I0(this);
        }
    }
}
