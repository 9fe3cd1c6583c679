package unnamed;

/**
 * A number of a policy property list: a boolean, an integer or a real. Booleans read as 1 and 0
 * when asked for numbers, and numbers read as true when they are not 0.
 */
public class BooleanPolicyValue extends BaseTextValue {

    private enum Kind {
        BOOLEAN,
        INTEGER,
        REAL
    }

    private final Kind kind;
    private final double value;

    public BooleanPolicyValue(boolean value) {
        this.kind = Kind.BOOLEAN;
        this.value = value ? 1 : 0;
    }

    public BooleanPolicyValue(long value) {
        this.kind = Kind.INTEGER;
        this.value = value;
    }

    public BooleanPolicyValue(double value) {
        this.kind = Kind.REAL;
        this.value = value;
    }

    private BooleanPolicyValue(Kind kind, double value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * True when the value is a boolean.
     */
    public boolean isPresent() {
        return kind == Kind.BOOLEAN;
    }

    public boolean isSet() {
        return isPresent();
    }

    public boolean hasValue() {
        return isPresent();
    }

    public boolean hasBooleanValue() {
        return isPresent();
    }

    /**
     * True when the value is an integer or a real.
     */
    public boolean isNumeric() {
        return kind != Kind.BOOLEAN;
    }

    public boolean hasIntValue() {
        return isNumeric();
    }

    public boolean getValue() {
        return value != 0;
    }

    public boolean getBoolean() {
        return getValue();
    }

    public boolean getBooleanValue() {
        return getValue();
    }

    public boolean boolValue() {
        return getValue();
    }

    public int getInt() {
        return (int) value;
    }

    public int getIntValue() {
        return getInt();
    }

    @Override
    public BooleanPolicyValue clone() {
        return new BooleanPolicyValue(kind, value);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BooleanPolicyValue)) {
            return false;
        }
        BooleanPolicyValue other = (BooleanPolicyValue) obj;
        return kind == other.kind && Double.compare(value, other.value) == 0;
    }

    @Override
    public int hashCode() {
        return kind.hashCode() * 31 + Double.valueOf(value).hashCode();
    }

    @Override
    public String toString() {
        switch (kind) {
            case BOOLEAN:
                return String.valueOf(getValue());
            case INTEGER:
                return String.valueOf((long) value);
            default:
                return String.valueOf(value);
        }
    }
}
