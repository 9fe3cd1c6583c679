package unnamed;

/**
 * A condition of the what's-new screen: entries whose condition key names this rule show only
 * while it evaluates true.
 */
public interface WhatsNewRule {

    boolean evaluate();
}
