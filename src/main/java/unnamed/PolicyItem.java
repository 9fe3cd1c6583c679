package unnamed;

/**
 * A value of a property-list policy: a dictionary (JsonObject), an array (PolicyPayloads) or
 * a single value such as a string (StringPolicyValue).
 */
public abstract class PolicyItem {
}
