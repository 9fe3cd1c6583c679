package unnamed;

/**
 * A value of a property-list policy: a dictionary (PolicyDictionary), an array (PolicyPayloads) or
 * a single value such as a string (StringPolicyValue).
 */
public abstract class PolicyItem {
}
