/*
 * Builds the list of app delegations that a policy bundle asks for and stores each entry as a
 * string. fromProfile reads seven fixed bundle keys and maps each key to a delegation scope
 * through getDelegationRestriction. It passes each scope, with the key's raw value, to
 * ParseUtils.addToMultiMap, which fills a map that fromProfile then reads as package name to scope
 * list. Each package becomes one DelegationEntry. serialize and deserialize turn an entry into
 * Base64 text of Java-serialized fields and back.
 */
package unnamed;

import android.os.Build;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DelegationConfig {

    private static final String LOG_TAG = "z";

    /**
     * One entry per package; the constructor stores the list as given, without copying it.
     */
    private final List<DelegationEntry> entries;

    public DelegationConfig(List<DelegationEntry> entries) {
        this.entries = entries;
    }

    static String getLogTag() {
        return LOG_TAG;
    }

    // Maps a policy key to its delegation scope, or null when the API level does not support it.
    private static String getDelegationRestriction(String str) {
        // Each case label must match the key string that fromProfile reads. Most scopes need API
        // 26; install-existing-package and keep-uninstalled-packages need API 28. Unknown keys
        // fall through to null.
        switch (str) {
            case "workPkgDelegationAppRestiction":
                return Build.VERSION.SDK_INT >= 26? "delegation-app-restrictions" : null;
            case "workPkgDelegationBlockUninstall":
                return Build.VERSION.SDK_INT >= 26? "delegation-block-uninstall" : null;
            case "workExistingPkgInstallationDelegation":
                return Build.VERSION.SDK_INT >= 28? "delegation-install-existing-package" : null;
            case "workPkgDelegationAccess":
                return Build.VERSION.SDK_INT >= 26? "delegation-package-access" : null;
            case "workMgmtPkgUninstallDelegation":
                return Build.VERSION.SDK_INT >= 28? "delegation-keep-uninstalled-packages" : null;
            case "workPkgDelegationGrantPermission":
                return Build.VERSION.SDK_INT >= 26? "delegation-permission-grant" : null;
            case "workPkgDelegationSysAppEnable":
                return Build.VERSION.SDK_INT >= 26? "delegation-enable-system-app" : null;
            default:
                break;
        }

        return null;
    }

    /**
     * Returns null, not an empty config, if anything in the build throws; the exception is only
     * logged. When the bundle holds no delegations, the result is a config with an empty entry
     * list.
     */
    public static DelegationConfig fromProfile(PolicyBundle bundle){
        DelegationConfig delegationConfig = null;
        List<DelegationEntry> entryList = new ArrayList<>();
        Map<String, List<String>> packageToRestrictionMap = new HashMap<>();

        try {
            // The key spellings, including "Restiction", must stay identical to the case labels in
            // getDelegationRestriction, or the scope lookup returns null.
            final String workPkgDelegationAppRestiction = "workPkgDelegationAppRestiction";
            String workPkgDelegationAppRestictionRestrictions = bundle.getString(workPkgDelegationAppRestiction, null);
            ParseUtils.addToMultiMap(getDelegationRestriction(workPkgDelegationAppRestiction), workPkgDelegationAppRestictionRestrictions, packageToRestrictionMap);

            final String workPkgDelegationBlockUninstall = "workPkgDelegationBlockUninstall";
            String workPkgDelegationBlockUninstallRestrictions = bundle.getString(workPkgDelegationBlockUninstall, null);
            ParseUtils.addToMultiMap(getDelegationRestriction(workPkgDelegationBlockUninstall), workPkgDelegationBlockUninstallRestrictions, packageToRestrictionMap);

            final String workPkgDelegationGrantPermission = "workPkgDelegationGrantPermission";
            String workPkgDelegationGrantPermissionRestrictions = bundle.getString(workPkgDelegationGrantPermission, null);
            ParseUtils.addToMultiMap(getDelegationRestriction(workPkgDelegationGrantPermission), workPkgDelegationGrantPermissionRestrictions, packageToRestrictionMap);

            final String workPkgDelegationAccess = "workPkgDelegationAccess";
            String workPkgDelegationAccessRestrictions = bundle.getString(workPkgDelegationAccess, null);
            ParseUtils.addToMultiMap(getDelegationRestriction(workPkgDelegationAccess), workPkgDelegationAccessRestrictions, packageToRestrictionMap);

            final String workPkgDelegationSysAppEnable = "workPkgDelegationSysAppEnable";
            String workPkgDelegationSysAppEnableRestrictions = bundle.getString(workPkgDelegationSysAppEnable, null);
            ParseUtils.addToMultiMap(getDelegationRestriction(workPkgDelegationSysAppEnable), workPkgDelegationSysAppEnableRestrictions, packageToRestrictionMap);

            final String workMgmtPkgUninstallDelegation = "workMgmtPkgUninstallDelegation";
            String workMgmtPkgUninstallDelegationRestrictions = bundle.getString(workMgmtPkgUninstallDelegation, null);
            ParseUtils.addToMultiMap(getDelegationRestriction(workMgmtPkgUninstallDelegation), workMgmtPkgUninstallDelegationRestrictions, packageToRestrictionMap);

            final String workExistingPkgInstallationDelegation = "workExistingPkgInstallationDelegation";
            String workExistingPkgInstallationDelegationRestrictions = bundle.getString(workExistingPkgInstallationDelegation, null);
            ParseUtils.addToMultiMap(getDelegationRestriction(workExistingPkgInstallationDelegation), workExistingPkgInstallationDelegationRestrictions, packageToRestrictionMap);


            // Entries come out in HashMap key order, so their order is not stable from run to run.
            if (packageToRestrictionMap.size() > 0) {
                for (String pkgName : packageToRestrictionMap.keySet()) {
                    DelegationConfig.DelegationEntry entry = new DelegationConfig.DelegationEntry();
                    DelegationEntry.setPackageName(entry, pkgName);
                    List<String> permissions = packageToRestrictionMap.get(pkgName);
                    DelegationEntry.setPermissions(entry, permissions.toArray(permissions != null ? new String[permissions.size()] : new String[0]));
                    entryList.add(entry);
                }
            }

            delegationConfig =  new DelegationConfig(entryList);
        } catch (Exception e) {
            FileLogger.logInfo(LOG_TAG, e);
        }

        return delegationConfig;
    }

    public List<DelegationEntry> getEntries() {
        return entries;
    }

    /**
     * A package name and its delegated scope names, held as an array.
     */
    public static class DelegationEntry {

        private String packageName;

        private String permissions[];

        /**
         * These static setters let fromProfile fill an entry built with the no-argument
         * constructor.
         */
        static void setPermissions(DelegationEntry entry, String permissions[]) {
            entry.permissions = permissions;
        }

        static void setPackageName(DelegationEntry entry, String packageName) {
            entry.packageName = packageName;
        }

        /**
         * Writes permissions first and packageName second with ObjectOutputStream, then
         * Base64-encodes with flag 0 (DEFAULT). deserialize must read in this same order. Returns
         * null if writing fails.
         */
        public String serialize() {
            String serializedValue = null;
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(byteArrayOutputStream);
                out.writeObject(permissions);
                out.writeObject(packageName);
                out.flush();
                byte[] bytes = byteArrayOutputStream.toByteArray();
                serializedValue = Base64.encodeToString(bytes, 0);
            } catch(Exception ex) {
                FileLogger.logError(LOG_TAG, ex);
            }
            return serializedValue;
        }

        /**
         * Reverses serialize: it decodes Base64 with flag 0, then reads the array before the name.
         * Only IOException and ClassNotFoundException are caught and logged; on those, the fields
         * may keep their old values, or only permissions may be replaced. Malformed Base64 makes
         * Base64.decode throw IllegalArgumentException, which is not caught.
         */
        public void deserialize(String configAsString){
            byte bytes[] = Base64.decode(configAsString, 0);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);

            try {
                ObjectInputStream in = new ObjectInputStream(byteArrayInputStream);
                this.permissions = (String[]) in.readObject();
                this.packageName = (String) in.readObject();
            } catch (IOException | ClassNotFoundException ex) {
                FileLogger.logErrorWithDetails(LOG_TAG, ex,"error while reading from bytes");
            }
        }

        public String getPackageName() {
            return packageName;
        }

        /**
         * Returns a fixed-size view backed by the permissions array. Arrays.asList throws
         * NullPointerException if permissions was never set.
         */
        public List<String> getPermissionList() {
            return Arrays.asList(permissions);
        }
    }
}
