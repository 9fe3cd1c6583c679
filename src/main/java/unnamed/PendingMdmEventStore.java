/*
 * Keeps the ids of pending policy events as one comma-separated string under
 * PENDING_MDM_POLICY_EVENT_LIST in the policy settings store, behind a lazily created process-wide
 * instance. Every public method is synchronized on that instance, so each read-modify-write of the
 * string finishes before another starts. Events come back as SettingRequest objects that carry
 * only their id, and an id containing a comma would read back as two entries.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PendingMdmEventStore {
    private static final Object lock = new Object();
    private static PendingMdmEventStore instance = null;
    private final SsoSettings store = InstanceHolder.getInstance().getManager();

    /**
     * Double-checked creation under the lock yields a single instance, which is read without the
     * lock once it exists.
     */
    public static PendingMdmEventStore getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PendingMdmEventStore();
                }
            }
        }
        return instance;
    }

    /**
     * Returns a fresh mutable list, empty when the key is missing or empty, so callers can append
     * to it.
     */
    private synchronized List<String> loadPendingIds() {
        List<String> pendingIds = new ArrayList<>();
        SettingsStore4 settings = store.getPolicy();
        String pendingList = settings.getValue("PENDING_MDM_POLICY_EVENT_LIST");
        if (!TextUtils.isEmpty(pendingList)) {
            pendingIds.addAll(Arrays.asList(pendingList.split(",")));
        }
        return pendingIds;
    }

    /**
     * Rebuilds the list from every stored entry for which equals against the given event is false.
     * When nothing remains, the key is removed rather than stored empty: e.g. stored "a,b" minus a
     * leaves "b", and then minus b removes the key.
     */
    public synchronized void removeEvent(SettingRequest unEnrollmentEvent) {
        List<String> asset = new ArrayList<>();
        SettingsStore4 settings = store.getPolicy();
        List<SettingRequest> pendingEvents = getPendingEvents();
        for (SettingRequest e : pendingEvents) {
            if (e != null && !e.equals(unEnrollmentEvent)) {
                asset.add(e.getId());
            }
        }
        if (asset.size() > 0) {
            settings.setValue("PENDING_MDM_POLICY_EVENT_LIST", StringUtils.joinIterableWithSeparator(asset, ","));
        } else {
            settings.remove("PENDING_MDM_POLICY_EVENT_LIST");
        }
    }

    public synchronized List<SettingRequest> getPendingEvents() {
        List<SettingRequest> pendingEventList = new ArrayList<>();
        SettingsStore4 settings = store.getPolicy();
        String pendingList = settings.getValue("PENDING_MDM_POLICY_EVENT_LIST");
        if (!TextUtils.isEmpty(pendingList)) {
            String[] pendingEvents = pendingList.split(",");
            for (String evt : pendingEvents) {
                SettingRequest settingRequest = new SettingRequest();
                settingRequest.setId(evt);
                pendingEventList.add(settingRequest);
            }
        }
        return pendingEventList;
    }

    /**
     * Appends the id only when no stored entry matches it, and rewrites the list in both cases:
     * e.g. "a,b" plus b stays "a,b", and plus c becomes "a,b,c".
     */
    public synchronized void addEvent(SettingRequest enrollmentEvent) {
        boolean eventExist = false;
        SettingsStore4 settings = store.getPolicy();
        List<String> ids = loadPendingIds();
        if (ids.size() > 0) {
            for (String s : ids) {
                if (s != null) {
                    if (s.equals(enrollmentEvent.getId())) {
                        eventExist = true;
                        break;
                    }
                }
            }
            if (!eventExist) {
                ids.add(enrollmentEvent.getId());
                settings.setValue("PENDING_MDM_POLICY_EVENT_LIST", StringUtils.joinIterableWithSeparator(ids, ","));
            } else {
                settings.setValue("PENDING_MDM_POLICY_EVENT_LIST", StringUtils.joinIterableWithSeparator(ids, ","));
            }
        } else {
            ids.add(enrollmentEvent.getId());
            settings.setValue("PENDING_MDM_POLICY_EVENT_LIST", StringUtils.joinIterableWithSeparator(ids, ","));
        }
    }

    public synchronized void addEvents(List<SettingRequest> pendingEvents) {
        for (SettingRequest pendingEvent : pendingEvents) {
            // Each nested addEvent re-enters the monitor this method already holds, so the whole
            // batch is applied without interleaving.
            addEvent(pendingEvent);
        }
    }
}
