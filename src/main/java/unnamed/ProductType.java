/*
 * Three constants, each carrying the label getValue returns, such as "Notes Traveler" for
 * NOTES_TRAVELER.
 */
package unnamed;

/**
 * Product Type Selected values
 */
public enum ProductType implements LabelledValue {
    EXCHANGE ("Exchange"),
    NOTES_TRAVELER("Notes Traveler"),
    OTHERS("Others");

    String value;

    ProductType(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return this.value;
    }
}
