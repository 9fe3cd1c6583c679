/*
 * Stores authentication data (JSON-encoded tokens, refresh tokens, group sets, user group bits and
 * entitlements) in the application's settings store. Most setters reach that store directly; the
 * token methods go through readToken and writeToken. The group, user-group and entitlement setters
 * read the old value first, overwrite it, and post a message carrying the old and new strings
 * unless the two match. markCustomerMigrated and markCustomerTerminated each persist a flag, copy
 * it through DirectBootManager, block network calls and broadcast a context change;
 * clearTerminatedFlag undoes the terminated one. The nested EntitlementCodec converts entitlement
 * and group sets to and from JSON arrays.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.ipc.model.Event;
import com.zalrenex.maas360.android.webservices.resources.v10.auth.EntitlementImpl;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthDataStorageImpl implements AuthDataStorage {
    private static final String TAG;
    private EntitlementCodec entitlementCodec;
    /**
     * Every read and write in this class goes through this store, fetched once in the constructor.
     */
    SettingsStore7 storage;

    static {
        TAG = "jy";
    }

    public AuthDataStorageImpl() {
        this.entitlementCodec = null;
        this.storage = null;
        this.entitlementCodec = new EntitlementCodec();
        // ControlApplication.getInstance() must already return the running application here,
        // because the store is fetched eagerly and a null instance would throw.
        this.storage = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
    }

    static String getTag() {
        return AuthDataStorageImpl.TAG;
    }

    /**
     * authToken must be non-null; a JSONException is swallowed, so the returned string may lack
     * the "token" or "expiry" key.
     */
    public static final String tokenToJson(final AuthToken2 authToken) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", authToken.getToken());
            jsonObject.put("expiry", authToken.getExpiryTime());
        } catch (JSONException ex) {
        }
        return jsonObject.toString();
    }

    /**
     * Null or empty input gives null, but malformed JSON or a missing key still returns a token
     * with only the fields set before the failure; for example {"token":"a"} yields token "a" with
     * the expiry never set, because getLong throws on the absent key.
     */
    public static final AuthToken2 tokenFromJson(final String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        final AuthToken token = new AuthToken();
        try {
            final JSONObject jsonObject = new JSONObject(s);
            token.setToken(jsonObject.getString("token"));
            token.setExpiryTime(jsonObject.getLong("expiry"));
        } catch (JSONException ex) {
        }
        return token;
    }

    /**
     * Shared by the device, AD and user token accessors; only the storage key differs.
     */
    private AuthToken2 readToken(final String s) {
        return tokenFromJson(this.storage.getValue(s));
    }

    private void writeToken(final String s, final AuthToken2 authToken) {
        this.storage.setValue(s, tokenToJson(authToken));
    }

    @Override
    public void setUserGroups(String value) {
        // The old value is read before it is overwritten so the two can be compared.
        final String value2 = this.storage.getValue("authUserGroups");
        this.storage.setValue("authUserGroups", value);
        // An empty old value always counts as a change; for example old null and new "5" posts a
        // message whose "from" entry is null.
        if (!TextUtils.isEmpty(value2) && value.equals(value2)) {
            return;
        }
        final Bundle bundle = new Bundle();
        bundle.putString("AuthDataStorageManagerImpl.UserGroupsChangedFrom", value2);
        bundle.putString("AuthDataStorageManagerImpl.UserGroupsChangedTo", value);
        ThreadMessenger.postWithData("AuthDataStorageManagerImpl.UserGroupsChanged", ServiceMessageHandler.class.getSimpleName(), bundle);
        FileLogger.logInfoMessages(AuthDataStorageImpl.TAG, "User Group Bits changed from ", value2, " to ", value);
        // The AD groups request is posted only once enrollment is complete; before that, the
        // change is only logged and the new value is still stored.
        if (ControlApplication.getInstance().getLicenseService().isEnrollmentComplete()) {
            FileLogger.logInfoMessages(AuthDataStorageImpl.TAG, "User grp bit changed. Making the AD groups WS call");
            ThreadMessenger.post("GET_AD_USER_GROUPS_WS_INTENT", ActionMessageHandler2.class.getSimpleName());
            return;
        }
        FileLogger.logInfoMessages(AuthDataStorageImpl.TAG, "Ignore user grp bit change as enrollment is not completed. Skipping the AD groups WS call");
    }

    @Override
    public void setUserAuthToken(final AuthToken2 authToken) {
        this.writeToken("userAuthToken", authToken);
    }

    @Override
    public synchronized void markCustomerMigrated() {
        final boolean customerMarkedMigrated = this.storage.getBoolean("DOES_CUSTOMER_MARKED_MIGRATED", false);
        final String tag = AuthDataStorageImpl.TAG;
        FileLogger.logWarningMessages(tag, "tenant migration: customerMarkedMigrated: " + customerMarkedMigrated);
        if (!customerMarkedMigrated) {
            this.storage.setBoolean("DOES_CUSTOMER_MARKED_MIGRATED", true);
            // The flag is read back with getValue so the copy matches whatever string form
            // setBoolean stored.
            DirectBootManager.copyStringToDirectBoot("DOES_CUSTOMER_MARKED_MIGRATED", this.storage.getValue("DOES_CUSTOMER_MARKED_MIGRATED"));
            FileLogger.logWarningMessages(tag, "Marking customer as migrated. inserted DOES_CUSTOMER_MARKED_MIGRATED as true !!!!");
            FileLogger.logXEntry(tag, "Marking customer as migrated. inserted DOES_CUSTOMER_MARKED_MIGRATED as true !!!!");
            FileLogger.logWarningMessages(tag, "Blocking network calls as customer marked migrated!!!!");
            // Network blocking is switched on before the context-change broadcast and the
            // migration message are sent.
            HttpConnectionFactory.setBlockNetworkCall(true);
            IntentScheduler.broadcastToSelf(ControlApplication.getInstance(), EventFactory.fromEvent(Event.CONTEXT_CHANGE));
            ThreadMessenger.post("ACTION_ON_CUSTOMER_MARKED_MIGRATED", MigrationActionReceiver.class.getSimpleName());
        }
    }

    @Override
    public AuthToken2 getDeviceAuthToken() {
        return this.readToken("deviceAuthToken");
    }

    @Override
    public void setADAuthToken(final AuthToken2 authToken) {
        this.writeToken("aDAuthToken", authToken);
    }

    @Override
    public void setDeviceAuthToken(final AuthToken2 authToken) {
        this.writeToken("deviceAuthToken", authToken);
    }

    @Override
    public void setADRefreshToken(final String s) {
        this.storage.setValue("auth.ADUser.refreshToken", s);
    }

    @Override
    public void markCustomerTerminated() {
        FileLogger.logWarningMessages(AuthDataStorageImpl.TAG, "Marking customer as terminated. All network calls will be blocked!!!!");
        FileLogger.logXEntry(AuthDataStorageImpl.TAG, "Marking customer as terminated. All network calls will be blocked!!!!");
        this.storage.setBoolean("SHOULD_NETWORK_CALL_BE_BLOCKED", true);
        DirectBootManager.copyStringToDirectBoot("SHOULD_NETWORK_CALL_BE_BLOCKED", this.storage.getValue("SHOULD_NETWORK_CALL_BE_BLOCKED"));
        HttpConnectionFactory.setBlockNetworkCall(true);
        IntentScheduler.broadcastToSelf(ControlApplication.getInstance(), EventFactory.fromEvent(Event.CONTEXT_CHANGE));
    }

    @Override
    public void setEntitlements(final HashSet<NamedEntry> set) {
        HashSet<NamedEntry> set2 = null;
        // The previous entitlements are decoded so an unchanged update posts no message; with
        // nothing stored, set2 stays null.
        final String value = this.storage.getValue("authEntitlements");
        if (!TextUtils.isEmpty(value)) {
            set2 = this.entitlementCodec.parseEntitlements(value);
            NamedEntry entitlement = null;
            for (final NamedEntry entitlement2 : set2) {
                // Only the first disabled "pii" entry found is dropped from the old set, because
                // the loop breaks on it.
                if ("pii".equals(entitlement2.getNs()) && !entitlement2.isEnabled()) {
                    entitlement = entitlement2;
                    break;
                }
            }
            if (entitlement != null) {
                set2.remove(entitlement);
            }
        }
        final String encodeEntitlements = this.entitlementCodec.encodeEntitlements(set);
        // The new set is encoded and stored before its disabled "pii" entry is removed, so the
        // stored JSON still contains that entry.
        this.storage.setValue("authEntitlements", encodeEntitlements);
        // A disabled "pii" entitlement is left out when comparing old and new sets
        NamedEntry entitlement3 = null;
        for (final NamedEntry entitlement4 : set) {
            if ("pii".equals(entitlement4.getNs()) && !entitlement4.isEnabled()) {
                entitlement3 = entitlement4;
                break;
            }
        }
        if (entitlement3 != null) {
            // This removes the entry from the caller's own set, so the argument is changed after
            // the call.
            set.remove(entitlement3);
        }
        // With no previous value set2 is null and the change is always reported; otherwise HashSet
        // equality decides, using the entries' own equals and hashCode.
        if (set2 != null && set2.equals(set)) {
            return;
        }
        // The logged and posted strings are the encoded forms, which still include any disabled
        // "pii" entries.
        FileLogger.logInfoMessages(AuthDataStorageImpl.TAG, "Service Entitlements changed from " + value + " to " + encodeEntitlements);
        final Bundle bundle = new Bundle();
        bundle.putString("AuthDataStorageManagerImpl.EntitlementsChangedFrom", value);
        bundle.putString("AuthDataStorageManagerImpl.EntitlementsChangedTo", encodeEntitlements);
        ThreadMessenger.postWithData("AuthDataStorageManagerImpl.EntitlementsChanged", ServiceMessageHandler.class.getSimpleName(), bundle);
    }

    @Override
    public void setDeviceRefreshToken(final String s) {
        this.storage.setValue("auth.device.refreshToken", s);
    }

    @Override
    public void clearTerminatedFlag() {
        FileLogger.logWarningMessages(AuthDataStorageImpl.TAG, "Clearing terminated flag for the device.");
        FileLogger.logXEntry(AuthDataStorageImpl.TAG, "Clearing terminated flag for the device.");
        // Only the terminated flag is removed; setBlockNetworkCall(false) runs even if the
        // migrated flag set by markCustomerMigrated is still true.
        this.storage.removeValue("SHOULD_NETWORK_CALL_BE_BLOCKED");
        DirectBootManager.deleteDirectBootValue("SHOULD_NETWORK_CALL_BE_BLOCKED");
        HttpConnectionFactory.setBlockNetworkCall(false);
        NotificationHelper2.cancelTerminatedNotification();
    }

    @Override
    public void setGroups(final Set<String> set) {
        Set<String> value = null;
        final String value2 = this.storage.getValue("authGroups");
        if (!TextUtils.isEmpty(value2)) {
            // The decoded old set holds trimmed strings, while the argument is compared as given;
            // for example a new set {" a"} differs from a stored ["a"].
            value = this.entitlementCodec.decodeGroups(value2);
        }
        final String encodeGroups = this.entitlementCodec.encodeGroups(set);
        this.storage.setValue("authGroups", encodeGroups);
        if (value != null && set.equals(value)) {
            return;
        }
        final Bundle bundle = new Bundle();
        bundle.putString("AuthDataStorageManagerImpl.GroupsChangedFrom", value2);
        bundle.putString("AuthDataStorageManagerImpl.GroupsChangedTo", encodeGroups);
        ThreadMessenger.postWithData("AuthDataStorageManagerImpl.GroupsChanged", ServiceMessageHandler.class.getSimpleName(), bundle);
        FileLogger.logInfoMessages(AuthDataStorageImpl.TAG, "Groups changed from ", value2, " to ", encodeGroups);
    }

    @Override
    public void setMaasUserRefreshToken(final String s) {
        this.storage.setValue("auth.maasUser.refreshToken", s);
    }

    /**
     * Reads "authGroups", the key written by setGroups, not "authUserGroups"; returns an empty set
     * when nothing is stored.
     */
    public Set<String> getUserGroups() {
        return this.entitlementCodec.decodeGroups(this.storage.getValue("authGroups"));
    }

    /**
     * Holds no state; every decoder logs failures and returns what it managed to decode instead of
     * throwing.
     */
    public static class EntitlementCodec {
        /**
         * Empty input gives an empty set; each element is trimmed, so ["a"," a ","b"] becomes
         * {"a","b"}, and a parse error keeps the elements added before it.
         */
        private Set<String> parseGroupSet(final String s) {
            final HashSet<String> set = new HashSet<String>();
            if (!TextUtils.isEmpty(s)) {
                try {
                    final JSONArray jsonArray = new JSONArray(s);
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        set.add(jsonArray.getString(i).trim());
                    }
                } catch (JSONException ex) {
                    FileLogger.logErrorWithDetails(AuthDataStorageImpl.getTag(), ex, "Failed decoding " + s);
                }
            }
            return set;
        }

        /**
         * Elements are trimmed and written in the set's iteration order.
         */
        private String groupsToJson(final Set<String> set) {
            final JSONArray jsonArray = new JSONArray();
            final Iterator<String> iterator = set.iterator();
            while (iterator.hasNext()) {
                jsonArray.put(iterator.next().trim());
            }
            return jsonArray.toString();
        }

        /**
         * Throws JSONException if "ns", "name" or "isEnabled" is missing; the boolean becomes the
         * string "true" or "false" because setEnabled takes a string here.
         */
        private NamedEntry entitlementFromJson(final JSONObject jsonObject) throws JSONException {
            final String string = jsonObject.getString("ns");
            final String string2 = jsonObject.getString("name");
            final boolean boolean1 = jsonObject.getBoolean("isEnabled");
            final EntitlementImpl entitlementImpl = new EntitlementImpl();
            String enabled;
            if (boolean1) {
                enabled = "true";
            } else {
                enabled = "false";
            }
            entitlementImpl.setEnabled(enabled);
            entitlementImpl.setNs(string);
            entitlementImpl.setName(string2);
            return entitlementImpl;
        }

        private JSONObject entitlementToJson(final NamedEntry namedEntry) {
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("ns", namedEntry.getNs());
                jsonObject.put("name", namedEntry.getName());
                jsonObject.put("isEnabled", namedEntry.isEnabled());
            } catch (JSONException ex) {
                FileLogger.logErrorWithDetails(AuthDataStorageImpl.getTag(), ex, "Failed encoding entitlement");
            }
            return jsonObject;
        }

        /**
         * A bad entitlement object is logged and skipped; a non-object element makes getJSONObject
         * throw outside the inner try, which ends the whole loop while keeping the entries already
         * added.
         */
        public HashSet<NamedEntry> parseEntitlements(final String s) {
            final HashSet<NamedEntry> set = new HashSet<NamedEntry>();
            if (!TextUtils.isEmpty(s)) {
                try {
                    final JSONArray jsonArray = new JSONArray(s);
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        final JSONObject jsonObject = jsonArray.getJSONObject(i);
                        try {
                            set.add(this.entitlementFromJson(jsonObject));
                        } catch (JSONException ex) {
                            FileLogger.logErrorWithDetails(AuthDataStorageImpl.getTag(), ex, "Failed decoding entitlement json obj" + jsonObject);
                        }
                    }
                } catch (JSONException ex2) {
                    FileLogger.logErrorWithDetails(AuthDataStorageImpl.getTag(), ex2, "Failed decoding entitlement list " + s);
                }
            }
            return set;
        }

        public Set<String> decodeGroups(final String s) {
            return this.parseGroupSet(s);
        }

        /**
         * Entries are written in the set's iteration order, so equal sets may encode to
         * differently ordered strings.
         */
        public String encodeEntitlements(final HashSet<NamedEntry> set) {
            final JSONArray jsonArray = new JSONArray();
            final Iterator<NamedEntry> iterator = set.iterator();
            while (iterator.hasNext()) {
                jsonArray.put(this.entitlementToJson(iterator.next()));
            }
            return jsonArray.toString();
        }

        public String encodeGroups(final Set<String> set) {
            return this.groupsToJson(set);
        }
    }
}
