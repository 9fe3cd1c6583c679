/*
 * Read-only view of one compliance item: its identity, texts, activity, compliance and enforcement
 * flags, state, action, level and source.
 */
package unnamed;

public interface ComplianceStatus {
    String getId();

    boolean isActive();

    String getTitle();

    String getMessage();

    boolean isCompliant();

    ComplianceState getState();

    String getDetails();

    boolean isEnforced();

    ComplianceAction getAction();

    String getLabel();

    ComplianceLevel getLevel();

    String getSource();
}
