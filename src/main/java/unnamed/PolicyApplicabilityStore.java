package unnamed;

import java.util.List;

/**
 * Where and when each persona policy applies (location and time data), keyed by policy id.
 */
public interface PolicyApplicabilityStore {

    List<String> getPolicyIds();

    String getApplicabilityData(String type, String policyId);

    void insertDetails(String type, String data, String policyId);

    void deletePolicyDetails(String policyId);

    void deleteAllDetails();
}
