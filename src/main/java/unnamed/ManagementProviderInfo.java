/*
 * Wraps a business name as a StringValue.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class ManagementProviderInfo extends StringValue {

    private final String businessName;

    ManagementProviderInfo(String businessName, DefaultConstructorMarker marker) {
        this.businessName = businessName;
    }

    @Override
    public String getValue() {
        return businessName;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            // Equality accepts any StringValue, not only this class, and compares names by
            // content. A null name would throw here and in hashCode.
            if (o instanceof StringValue) {
                StringValue z = (StringValue) o;

                return businessName.equals(z.getValue());
            }
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Equal names give equal hashes, matching equals for this class.
        return businessName.hashCode() ^ 0xf4243;
    }

    @Override
    public final String toString() {
        return "ManagementProviderInfo{"
                + "businessName=" + businessName
                + "}";
    }
}
