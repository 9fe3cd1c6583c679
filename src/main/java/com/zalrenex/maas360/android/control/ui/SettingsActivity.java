/*
 * Hosts one container that first shows the settings list and then, when an item is picked or named
 * in the launching intent, shows that item's page in its place. showItem resolves a key in two
 * steps: createPage maps it to a fragment that replaces the container's content and is pushed on
 * the back stack, and failing that createScreenIntent maps it to a separate activity; an unknown
 * key is only logged. listFragment has to point at the list so a pick can clear its selected row,
 * which is why it is recovered from the fragment manager after recreation.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.R;
import com.zalrenex.maas360.android.control.container.ui.ContainerAuthenticationActivity;
import com.zalrenex.maas360.android.control.policy.ui.EnforcedPoliciesActivity;

import unnamed.ComplianceItem;
import unnamed.CorporateSettingsFragment;
import unnamed.DeviceInfoFragment;
import unnamed.FileLogger;
import unnamed.GatewayFragment;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.KioskSettingsFragment;
import unnamed.LauncherSelectionFragment;
import unnamed.MsalAccountSettingsFragment;
import unnamed.PermissionSettingsFragment;
import unnamed.RestrictionsFragment;
import unnamed.SettingsComplianceFragment;
import unnamed.SettingsListFragment;
import unnamed.SsoSettingsFragment;

/**
 * The workplace settings: the list of settings items, and the page of the item the user picks.
 * Opened with NAVIGATE_DIRECT and a container_key in EXTRA_FRAGMENT_BUNDLE, it goes straight to
 * that item's page.
 */
public class SettingsActivity extends AppCompatActivity implements SettingsListFragment.FragmentCallbacks {
    private static final String TAG = "SettingsActivity";

    private SettingsListFragment listFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Fragments are added only on first creation; after recreation the fragment manager has
        // already restored the list and any page, so adding them again would create duplicates.
        if (savedInstanceState == null) {
            listFragment = new SettingsListFragment();
            getFragmentManager().beginTransaction()
                    .replace(R.id.settings_fragment_container, listFragment)
                    .commit();
            Intent intent = getIntent();
            // Direct navigation needs both the action and the bundle; with any other action the
            // bundle is ignored and only the list is shown.
            Bundle navigation = "com.zalrenex.maas360.android.control.NAVIGATE_DIRECT".equals(intent.getAction())
                    ? intent.getBundleExtra("EXTRA_FRAGMENT_BUNDLE") : null;
            if (navigation != null) {
                // The whole bundle becomes the page's arguments; a missing container_key reaches
                // showItem as null and ends in the warning log.
                showItem(navigation.getString("container_key"), navigation);
            }
        } else {
            // When a page sits on top of the list, the container holds that page, so listFragment
            // stays null and onItemSelected skips clearing the row.
            Fragment current = getFragmentManager().findFragmentById(R.id.settings_fragment_container);
            if (current instanceof SettingsListFragment) {
                listFragment = (SettingsListFragment) current;
            }
        }
    }

    @Override
    public void onItemSelected(int position, ComplianceItem item) {
        // The page replaces the list, so the list must not select the row again when it comes
        // back.
        if (listFragment != null) {
            listFragment.clearActivatedPosition();
        }
        // The item's description is the key, so it must match a case in createPage or
        // createScreenIntent; pages opened from the list get null arguments.
        showItem(item.getDescription(), null);
    }

    /** Opens the page of the settings item {@code key}. */
    private void showItem(String key, Bundle arguments) {
        Fragment page = createPage(key);
        if (page != null) {
            page.setArguments(arguments);
            // Adding to the back stack lets Back pop the page and bring the list back; the key
            // serves as both the fragment's tag and the back stack entry's name.
            getFragmentManager().beginTransaction()
                    .replace(R.id.settings_fragment_container, page, key)
                    .addToBackStack(key)
                    .commit();
            return;
        }
        // Keys without a page here open an activity of their own; the two switches share no key,
        // so the order of the lookups does not change the result.
        Intent screen = createScreenIntent(key);
        if (screen != null) {
            startActivity(screen);
        } else {
            // Unknown keys, null among them, are only logged; nothing opens and the current
            // content stays.
            FileLogger.logWarningMessages(TAG, "No settings page for ", key);
        }
    }

    private static Fragment createPage(String key) {
        // A switch on a null String throws NullPointerException, so null is turned away first;
        // createScreenIntent guards the same way.
        if (key == null) {
            return null;
        }
        switch (key) {
            case "container_device_details":
                return new DeviceInfoFragment();
            case "container_corporate_settings":
                return new CorporateSettingsFragment();
            case "container_device_compliance_state":
                return new SettingsComplianceFragment();
            case "container_permissions":
                return new PermissionSettingsFragment();
            case "container_restrictions":
                return new RestrictionsFragment();
            case "container_kiosk_settings":
                return new KioskSettingsFragment();
            case "container_sso":
                return new SsoSettingsFragment();
            case "container_msal":
                return new MsalAccountSettingsFragment();
            case "container_gateway":
                return new GatewayFragment();
            case "container_launcher":
                return new LauncherSelectionFragment();
            default:
                return null;
        }
    }

    /** Items that have a screen of their own rather than a page here. */
    private Intent createScreenIntent(String key) {
        if (key == null) {
            return null;
        }
        switch (key) {
            case "container_pin": {
                Intent intent = new Intent(this, ContainerAuthenticationActivity.class);
                // CHANGE_PIN goes as the string "true", not a boolean, so it must be read with
                // getStringExtra; LAUNCHED_FROM_SETTING carries the item's key.
                intent.putExtra("CHANGE_PIN", "true");
                intent.putExtra("LAUNCHED_FROM_SETTING", key);
                return intent;
            }
            case "container_enforced_policy":
                return new Intent(this, EnforcedPoliciesActivity.class);
            case "container_security":
                return new Intent(this, SecurityStatusActivity.class);
            case "container_privacy":
                return new Intent(this, SettingsPrivacyActivity.class);
            default:
                return null;
        }
    }
}
