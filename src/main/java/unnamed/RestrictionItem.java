package unnamed;

/**
 * One row of the restrictions screen: a restriction's label and its current value.
 */
public class RestrictionItem {

    private final String label;
    private final String value;

    public RestrictionItem(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
