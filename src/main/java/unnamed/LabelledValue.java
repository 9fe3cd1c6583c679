package unnamed;

/**
 * A policy choice that carries the label the policy document uses for it.
 */
public interface LabelledValue {

    /**
     * The label of this choice, such as "Notes Traveler".
     */
    String getValue();
}
