/*
 * Keeps a list of policy rules that callers can read and append to.
 */
package unnamed;

import java.util.List;

public interface ExpiringSet {
    List<PolicyRule> getEntries();
    void add(PolicyRule rule);
}
