package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class creates a searchable Index for policies
 */
@SuppressWarnings("unchecked")
public class PolicyIndex implements Iterable<Policy> {

    /**
     * Maps each PolicyKey to its policies in input order; PolicyKey needs equals and hashCode for
     * lookups to find them.
     */
    @SuppressWarnings("rawtypes")
    private Map index;

    private List<Policy> list;

    /**
     * @param policies The policies to index
     */
    public PolicyIndex(Collection<Policy> policies) {
        list = new ArrayList<Policy>();
        index = new HashMap();
        for (Policy policy : policies) {
            PolicyKey policyKey = policy.getKey();

            List<Policy> poList = (ArrayList) index.get(policyKey);
            if (poList == null) {
                poList = new ArrayList<Policy>(1);
                index.put(policyKey, poList);
            }
            // Duplicate keys keep every policy, so getFirst returns the earliest one.
            poList.add(policy);
        }
        list = new ArrayList<Policy>(policies);
    }

    /**
     * Returns the first Policy matching this key provided.
     */
    public Policy getFirst(PolicyKey key) {
        Collection<Policy> col = getAll(key);
        if (col.size() == 0) {
            return null;
        } else {
            return col.iterator().next();
        }

    }

    /**
     * Returns list of the policies.
     */
    public Collection<Policy> getAllPolicies() {
        return new ArrayList<Policy>(list);
    }

    /**
     * Returns all policies stored under the key; a key with both a primary and an
     * alternate id collects the matches of both parts.
     */
    public Collection<Policy> getAll(PolicyKey key) {
        // A key with both primary and alternate ids is split into a (primary, secondary) key and
        // an alternate-only key, whose results come first and second. The recursion ends only if
        // neither new key has both ids.
        if (key.getPrimaryId() == null || key.getAlternateId() == null) {
            ArrayList<Policy> poList = (ArrayList) index.get(key);
            if (poList == null) {
                return new ArrayList<Policy>();
            }
            // Copies are returned so callers cannot change the index.
            return new ArrayList<Policy>(poList);
        } else {
            List<Policy> retPol = new ArrayList<Policy>();
            Collection<Policy> poList = this.getAll(new PolicyKey(key.getPrimaryId(),
                    key.getSecondaryId()));

            if (poList != null) {
                retPol.addAll(poList);
            }

            poList = this.getAll(new PolicyKey(key.getAlternateId()));

            if (poList != null) {
                retPol.addAll(poList);
            }

            return retPol;
        }
    }

    @Override
    public Iterator<Policy> iterator() {
        return this.getAllPolicies().iterator();
    }

}
