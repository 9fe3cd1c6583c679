package unnamed;

/**
 * A value of a property-list policy: a dictionary (JsonObject), an array (ValueArray) or
 * a single value such as a string (DecodedText).
 */
public abstract class PolicyItem {
}
