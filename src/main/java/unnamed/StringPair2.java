/*
 * Immutable name and value string pair used as a result item, whose getType always reports 1; both
 * fields are final.
 */
package unnamed;

public class StringPair2 implements ResultItem {

    private final String name;
    private final String value;

    public StringPair2(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public int getType() {
        return 1;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
