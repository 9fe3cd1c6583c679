/*
 * Builder for FieldMetadata.DataIssue that collects three required parts and produces a
 * DataIssueValue. build succeeds only when type, level and details are all set.
 */
package unnamed;

final class IssueBuilder extends FieldMetadata.DataIssue.Builder {
    private FieldMetadata.DataIssue.IssueDetails issueDetails;
    private FieldMetadata.DataIssue.IssueLevel issueLevel;
    private FieldMetadata.DataIssue.IssueType issueType;

    IssueBuilder() {
    }

    public final FieldMetadata.DataIssue build() {
        FieldMetadata.DataIssue.IssueType type = this.issueType;
        if (type != null) {
            FieldMetadata.DataIssue.IssueLevel level = this.issueLevel;
            if (level != null) {
                FieldMetadata.DataIssue.IssueDetails details = this.issueDetails;
                if (details != null) {
                    return new DataIssueValue(type, level, details, null);
                }
            }
        }

        // Names each missing property. For example, a builder with only issueType set throws
        // "Missing required properties: issueLevel issueDetails".
        StringBuilder missing = new StringBuilder();
        if (this.issueType == null) {
            missing.append(" issueType");
        }

        if (this.issueLevel == null) {
            missing.append(" issueLevel");
        }

        if (this.issueDetails == null) {
            missing.append(" issueDetails");
        }

        throw new IllegalStateException("Missing required properties:" + missing);
    }

    /**
     * A null level is rejected here with NullPointerException, before build is ever reached.
     */
    public final FieldMetadata.DataIssue.Builder setIssueLevel(FieldMetadata.DataIssue.IssueLevel level) {
        if (level != null) {
            this.issueLevel = level;
            return this;
        } else {
            throw new NullPointerException("Null issueLevel");
        }
    }

    public final FieldMetadata.DataIssue.Builder setIssueType(FieldMetadata.DataIssue.IssueType type) {
        if (type != null) {
            this.issueType = type;
            return this;
        } else {
            throw new NullPointerException("Null issueType");
        }
    }

    /**
     * Unlike the other setters, this one accepts null, so a null details value is reported only
     * when build runs.
     */
    final FieldMetadata.DataIssue.Builder setIssueDetails(FieldMetadata.DataIssue.IssueDetails details) {
        this.issueDetails = details;
        return this;
    }
}
