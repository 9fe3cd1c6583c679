/*
 * Integer codes for the steps of a tenant migration, rising from 1 to 150 mostly in steps of ten,
 * plus a static map from each code back to its constant's name.
 */
package unnamed;

import java.util.HashMap;

public class TenantMigrationStates {

    public static final int STATE_INITIATE_TENANT_MIGRATION = 1;

    public static final int STATE_CALL_MAAS_CENTRAL_FOR_NEW_INSTANCE_URLS = 10;

    public static final int STATE_ON_CUSTOMER_MARKED_MIGRATED = 20;

    public static final int STATE_DOWNLOAD_PINNING_CERTS = 30;

    public static final int STATE_NOTIFY_PINNING_CERTS_CHANGED = 40;

    public static final int STATE_SWITCH_OVER_URLS = 50;

    public static final int STATE_NOTIFY_SDK_APPS = 60;

    public static final int STATE_RESUME_NETWORK_CALL = 70;

    public static final int STATE_REFRESH_AUTH_TOKEN = 80;

    /**
     * 85 falls between 80 and 90, keeping this step in numeric order between
     * STATE_REFRESH_AUTH_TOKEN and STATE_REFRESH_MDM_POLICY.
     */
    public static final int STATE_DO_HEARTBEAT = 85;

    public static final int STATE_REFRESH_MDM_POLICY = 90;

    public static final int STATE_REFRESH_PERSONA_POLICY = 100;

    public static final int STATE_REFRESH_APP_CATALOGUE = 110;

    public static final int STATE_UPLOAD_PAYLOAD = 120;

    public static final int STATE_REFRESH_DOCS = 130;

    public static final int STATE_UPDATE_DEVICE_DATA = 140;

    /**
     * 150, the highest code, ends the sequence.
     */
    public static final int STATE_TENANT_MIGRATION_COMPLETED = 150;

    /**
     * Holds one entry per constant, 17 in all; a code with no constant, such as 15, maps to null.
     * The final field fixes the reference, but the HashMap itself stays public and mutable.
     */
    public static final HashMap<Integer, String> stateNames;

    static {
        // Filled in the static initializer, so every entry is present before any code can read
        // stateNames.
        stateNames = new HashMap<Integer, String>();
        // Names are written out by hand and must be kept in step with the constants whenever a
        // state is added or renumbered.
        stateNames.put(STATE_INITIATE_TENANT_MIGRATION, "STATE_INITIATE_TENANT_MIGRATION");
        stateNames.put(STATE_CALL_MAAS_CENTRAL_FOR_NEW_INSTANCE_URLS, "STATE_CALL_MAAS_CENTRAL_FOR_NEW_INSTANCE_URLS");
        stateNames.put(STATE_ON_CUSTOMER_MARKED_MIGRATED, "STATE_ON_CUSTOMER_MARKED_MIGRATED");
        stateNames.put(STATE_DOWNLOAD_PINNING_CERTS, "STATE_DOWNLOAD_PINNING_CERTS");
        stateNames.put(STATE_NOTIFY_PINNING_CERTS_CHANGED, "STATE_NOTIFY_PINNING_CERTS_CHANGED");
        stateNames.put(STATE_SWITCH_OVER_URLS, "STATE_SWITCH_OVER_URLS");
        stateNames.put(STATE_NOTIFY_SDK_APPS, "STATE_NOTIFY_SDK_APPS");
        stateNames.put(STATE_RESUME_NETWORK_CALL, "STATE_RESUME_NETWORK_CALL");
        stateNames.put(STATE_REFRESH_AUTH_TOKEN, "STATE_REFRESH_AUTH_TOKEN");
        stateNames.put(STATE_DO_HEARTBEAT, "STATE_DO_HEARTBEAT");
        stateNames.put(STATE_REFRESH_MDM_POLICY, "STATE_REFRESH_MDM_POLICY");
        stateNames.put(STATE_REFRESH_PERSONA_POLICY, "STATE_REFRESH_PERSONA_POLICY");
        stateNames.put(STATE_REFRESH_APP_CATALOGUE, "STATE_REFRESH_APP_CATALOGUE");
        stateNames.put(STATE_UPLOAD_PAYLOAD, "STATE_UPLOAD_PAYLOAD");
        stateNames.put(STATE_REFRESH_DOCS, "STATE_REFRESH_DOCS");
        stateNames.put(STATE_UPDATE_DEVICE_DATA, "STATE_UPDATE_DEVICE_DATA");
        stateNames.put(STATE_TENANT_MIGRATION_COMPLETED, "STATE_TENANT_MIGRATION_COMPLETED");
    }
}
