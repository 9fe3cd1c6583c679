/*
 * Declares a store of ProximityZone profiles, together with a string settings map, integer
 * settings, a status value and a set of state flags. Profiles can be replaced, added, removed or
 * looked up by name; listed as all, pending or active; or read as a map. The interface itself
 * defines no behaviour, since each implementation supplies it.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface PolicyStore3 {
    public void replaceProfiles(List<ProximityZone> profiles);

    public void addProfiles(List<ProximityZone> profiles);

    public ProximityZone getProfile(String profileName);

    public List<ProximityZone> getProfiles();

    public void removeProfiles(List<ProximityZone> profiles);

    public void setInt(String key, int value);

    public List<ProximityZone> getAllProfiles();

    public Map<String, String> getSettings();

    public void setStatus(int status);

    public boolean isInitialized();

    public boolean containsSetting(String key);

    public boolean hasPolicy(String policyName);

    public List<ProximityZone> getPendingProfiles();

    public ProximityZone getActiveProfile();

    public boolean isManaged();

    public boolean isEnabled();

    public boolean isCompliant();

    public Map<String, ProximityZone> getProfileMap();
}
