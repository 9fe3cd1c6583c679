/*
 * Read-only view of a named policy that can be enabled or disabled, together with its rules, each
 * made of a key, an operator, a value and a target.
 */
package unnamed;

import java.util.List;

public interface Policy2 {
    String getName();
    boolean isEnabled();

    List<Rule> getRules();

    public interface Rule {
        String getKey();
        String getOperator();
        String getValue();
        String getTarget();
    }
}
