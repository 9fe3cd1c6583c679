/*
 * Abstract one-string value that callers obtain through builder(). That method returns a builder
 * with its value preset to the empty string. The package-private constructors keep subclasses
 * inside this package.
 */
package unnamed;

public abstract class StringValue {

    public static Builder builder()  {
        StringValueBuilderImpl builder = new StringValueBuilderImpl();
        builder.setValue("");
        return builder;
    }

    StringValue() {
    }

    public abstract String getValue();

    public abstract static class Builder  {
        Builder() {
        }

        public abstract StringValue build() ;

        public abstract Builder setValue(
                String value);
    }
}
