package unnamed;

/**
 * The only required property is dataIssues. The setter rejects null, and build throws
 * IllegalStateException if the setter was never called.
 */
final class DataIssuesBuilder extends FieldMetadata.Builder {

    private ImmutableList2 dataIssues;

    @Override
    FieldMetadata.Builder setDataIssues(ImmutableList2 dataIssues) {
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
