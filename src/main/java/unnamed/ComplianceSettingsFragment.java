/*
 * Shows the MTD setup steps still pending and opens the matching screen when one is tapped.
 * loadItems asks MtdStateStore which of install, login and permission are outstanding and adds one
 * ComplianceItem for each, all sharing clickListener. onItemClicked then reads the tapped view's
 * tag and switches on the same view-type strings to open the store page, the login screen or the
 * permission screen.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ComplianceSettingsFragment extends SecurityStatusFragment {
    private static final String TAG = "o56";
    private final String permissionViewType = "VIEW_TYPE_PERMISSION";
    private final String loginViewType = "VIEW_TYPE_LOGIN";
    private final String installViewType = "VIEW_TYPE_INSTALL";
    /**
     * One listener instance serves every item, so the view's tag is the only way to tell the items
     * apart.
     */
    private final View.OnClickListener clickListener = view -> onItemClicked(view);

    private void onItemClicked(View itemClicked) {
        String viewId = itemClicked.getTag().toString();
        if (!TextUtils.isEmpty(viewId)) {
            MtdThreatDefenceManager2 mtdThreatDefenceManager = new MtdThreatDefenceManager2(AppComponent.getContext());
            switch (viewId) {
                case "VIEW_TYPE_PERMISSION":
                    // A null intent leaves the tap without effect; the login case behaves the same
                    // way.
                    Intent permissionsIntent = mtdThreatDefenceManager.createPermissionsIntent();
                    if (permissionsIntent != null) {
                        startActivity(permissionsIntent);
                        return;
                    }
                    return;
                case "VIEW_TYPE_LOGIN":
                    Intent loginIntent = mtdThreatDefenceManager.createLoginIntent();
                    if (loginIntent != null) {
                        startActivity(loginIntent);
                        return;
                    }
                    return;
                case "VIEW_TYPE_INSTALL":
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + mtdThreatDefenceManager.getMtdPackageName())));
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    protected String getTitleText() {
        return this.activity.getString(StringResourceIds2.mtd_settings_compliance_header);
    }

    /**
     * The order of the checks fixes the display order: install, then login, then permission.
     * Whatever is pending goes into a single ItemList2, so the result always has one element,
     * whose list is empty when nothing is pending.
     */
    @Override
    protected List<SecurityStatusItem> loadItems() {
        List<SecurityStatusItem> items = new ArrayList();
        List<ComplianceItem> complianceItems = new ArrayList();
        MtdStateStore mtdStateStore = new MtdStateStore();
        if (mtdStateStore.isInstallPending()) {
            complianceItems.add(new ComplianceItem(StringResourceIds2.mtd_settings_compliance_install_header, StringResourceIds2.mtd_settings_compliance_install_description, StringResourceIds2.mtd_settings_compliance_install_button_text, "VIEW_TYPE_INSTALL", this.clickListener));
        }
        if (mtdStateStore.isLoginPending()) {
            complianceItems.add(new ComplianceItem(StringResourceIds2.mtd_settings_compliance_login_header, StringResourceIds2.mtd_settings_compliance_login_description, StringResourceIds2.mtd_settings_compliance_login_button_text, "VIEW_TYPE_LOGIN", this.clickListener));
        }
        if (mtdStateStore.isPermissionPending()) {
            complianceItems.add(new ComplianceItem(StringResourceIds2.mtd_settings_compliance_permission_header, StringResourceIds2.mtd_settings_compliance_permission_description, StringResourceIds2.mtd_settings_compliance_permission_button_text, "VIEW_TYPE_PERMISSION", this.clickListener));
        }
        items.add(new ItemList2(complianceItems));
        return items;
    }
}
