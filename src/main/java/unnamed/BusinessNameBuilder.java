/*
 * Builder that requires a non-null business name and builds a ManagementProviderInfo from it with
 * a null second argument.
 */
package unnamed;

final class BusinessNameBuilder extends StringValue.Builder {
    private String businessName;

    BusinessNameBuilder() {
    }

    @Override
    public final StringValue.Builder setValue(String businessName) {
        if (businessName == null) {
            throw new NullPointerException("Null businessName");
        } else {
            this.businessName = businessName;
            return this;
        }
    }

    @Override
    public final StringValue build() {
        String missing = "";
        // This fails only when setValue was never called, since setValue already rejects null.
        if (this.businessName == null) {
            missing = missing + " businessName";
        }

        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        } else {
            return new ManagementProviderInfo(this.businessName, null);
        }
    }
}
