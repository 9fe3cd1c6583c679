/*
 * Builder that needs a non-null dataIssues list before build creates the
 * AutoValue_FieldMetadata_DataIssueMetadata value. The setter rejects null at once with
 * NullPointerException, and build throws IllegalStateException if the setter was never called.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

final class DataIssuesBuilder extends FieldMetadata.Builder {

    private ImmutableList dataIssues;

    @Override
    FieldMetadata.Builder setDataIssues(ImmutableList dataIssues) {
        if (dataIssues == null) {
            throw new NullPointerException("Null dataIssues");
        }
        this.dataIssues = dataIssues;
        return this;
    }

    @Override
    public FieldMetadata build() {
        if (this.dataIssues == null) {
            throw new IllegalStateException("Missing required properties: dataIssues");
        }
        return new AutoValue_FieldMetadata_DataIssueMetadata(this.dataIssues, null);
    }

}
