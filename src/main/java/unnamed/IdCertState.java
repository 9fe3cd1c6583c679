/*
 * Tracks, for each ID certificate template id, the set of policy sources that request it, and
 * converts that map to and from a JSON object of label arrays. add and remove keep every stored
 * set non-empty, so a template stays in the map only while some source requests it. Readers get
 * fresh sets (getCertIds, getSources), so callers can change them without touching the state. A
 * round trip needs each source's toString to be a label that PolicyType2.fromLabel accepts.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Which policy sources requested each ID certificate template. It is kept in the settings as a
 * JSON object from template id to the list of source labels.
 */
public class IdCertState {

    private static final String TAG = "IdCertState";

    /**
     * Template id to the sources requesting it, each held in an EnumSet.
     */
    private final Map<String, Set<PolicyType2>> sourcesByTemplate = new HashMap<>();

    /**
     * Reads a state written by serialize; null, empty or unreadable text gives an empty state.
     */
    public static IdCertState deserialize(String serialized) {
        IdCertState state = new IdCertState();
        // Covers both null and "" with one check.
        if (TextUtils.isEmpty(serialized)) {
            return state;
        }
        try {
            JSONObject json = new JSONObject(serialized);
            JSONArray names = json.names();
            // names() is null for an empty object, and the guard stops the loop at once.
            for (int i = 0; names != null && i < names.length(); i++) {
                String templateId = names.getString(i);
                // A value that is not an array throws and ends the whole read. Templates already
                // added stay, so the result can be partial.
                JSONArray sources = json.getJSONArray(templateId);
                for (int j = 0; j < sources.length(); j++) {
                    // Labels fromLabel does not know are dropped, so a template listing only such
                    // labels is never added.
                    PolicyType2 source = PolicyType2.fromLabel(sources.getString(j));
                    if (source != null) {
                        state.add(templateId, source);
                    }
                }
            }
        } catch (JSONException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Unable to read ID cert state");
        }
        return state;
    }

    public String serialize() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Set<PolicyType2>> entry : sourcesByTemplate.entrySet()) {
                JSONArray sources = new JSONArray();
                for (PolicyType2 source : entry.getValue()) {
                    sources.put(source.toString());
                }
                json.put(entry.getKey(), sources);
            }
        } catch (JSONException e) {
            // On failure, the entries already put are still written out.
            FileLogger.logErrorWithDetails(TAG, e, "Unable to write ID cert state");
        }
        return json.toString();
    }

    /**
     * True when any source still requests the template.
     */
    public boolean contains(String templateId) {
        Set<PolicyType2> sources = sourcesByTemplate.get(templateId);
        // The emptiness check also covers a set left empty by any other path.
        return sources != null && !sources.isEmpty();
    }

    public boolean isRequested(String templateId, PolicyType2 source) {
        Set<PolicyType2> sources = sourcesByTemplate.get(templateId);
        return sources != null && sources.contains(source);
    }

    public void add(String templateId, PolicyType2 source) {
        Set<PolicyType2> sources = sourcesByTemplate.get(templateId);
        if (sources == null) {
            sources = EnumSet.noneOf(PolicyType2.class);
            sourcesByTemplate.put(templateId, sources);
        }
        // Adding a source that is already present changes nothing.
        sources.add(source);
    }

    /**
     * Drops the source from the template; a template no source requests is forgotten.
     */
    public void remove(String templateId, PolicyType2 source) {
        Set<PolicyType2> sources = sourcesByTemplate.get(templateId);
        if (sources != null) {
            sources.remove(source);
            if (sources.isEmpty()) {
                // Removing the key keeps serialize from writing an empty array for the template.
                sourcesByTemplate.remove(templateId);
            }
        }
    }

    /**
     * The templates the source requests.
     */
    public Set<String> getCertIds(PolicyType2 source) {
        // Scans every template on each call and returns a new set; the result is empty when the
        // source requests nothing.
        Set<String> templateIds = new HashSet<>();
        for (Map.Entry<String, Set<PolicyType2>> entry : sourcesByTemplate.entrySet()) {
            if (entry.getValue().contains(source)) {
                templateIds.add(entry.getKey());
            }
        }
        return templateIds;
    }

    public Set<PolicyType2> getSources(String templateId) {
        Set<PolicyType2> sources = sourcesByTemplate.get(templateId);
        // Returns a copy, or an empty set for an unknown template, so the caller can never reach
        // the stored set.
        return sources != null ? EnumSet.copyOf(sources) : EnumSet.noneOf(PolicyType2.class);
    }

    @Override
    public String toString() {
        // Prints the map, with its sets in enum order, for logs.
        return sourcesByTemplate.toString();
    }
}
