/*
 * Immutable value holding an issue's type, level and details, exposed through the
 * FieldMetadata.Issue accessors. Equality is by value against any Issue implementation, comparing
 * the three parts through the other object's getters, and hashCode mixes the same three parts so
 * equal values hash alike.
 */
package unnamed;

final class DataIssueValue extends FieldMetadata.Issue {

    private final IssueType type;
    private final IssueLevel level;
    private final IssueDetails details;

    /**
     * Fields are stored as given with no null check; a null one makes equals, hashCode and
     * toString throw NullPointerException.
     */
    DataIssueValue(IssueType type, IssueLevel level, IssueDetails details,
            RpcException unused) {
        this.type = type;
        this.level = level;
        this.details = details;
    }


    @Override
    public IssueDetails getDetails() {
        return details;
    }

    @Override
    public IssueLevel getLevel() {
        return level;
    }

    @Override
    public IssueType getType() {
        return type;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FieldMetadata.Issue) {
            FieldMetadata.Issue that = (FieldMetadata.Issue) o;
            return this.type.equals(that.getType())
                    && this.level.equals(that.getLevel())
                    && this.details.equals(that.getDetails());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 1000003 and then XORs in the next part's hash, so the order
        // type, level, details affects the result.
        int h = 1;
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= level.hashCode();
        h *= 1000003;
        h ^= details.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        IssueDetails issueDetails = details;
        IssueLevel issueLevel = level;
        return "DataIssue{"
                + "issueType=" + type.toString() + ", "
                + "issueLevel=" + issueLevel.toString() + ", "
                + "issueDetails=" + issueDetails.toString()
                + "}";
    }
}
