/*
 * Wraps a CachedDataDetails value as the CACHED_DATA_DETAILS case of FieldMetadata.Details.Case
 * and passes null to the superclass. equals matches any Case that reports the same kind and has
 * equal details. hashCode uses only details, which keeps it consistent with that.
 */
package unnamed;

final class CachedDataDetailsCase extends AbstractUnsupportedResult {

  private final FieldMetadata.Details.CachedDataDetails details;

  CachedDataDetailsCase(FieldMetadata.Details.CachedDataDetails details) {
    super(null);
    this.details = details;
  }

  @Override
  public final FieldMetadata.Details.CachedDataDetails getDetails() {
    return details;
  }

  @Override
  public final FieldMetadata.Details.Case.CaseKind getCaseType() {
    return FieldMetadata.Details.Case.CaseKind.CACHED_DATA_DETAILS;
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof FieldMetadata.Details.Case) {
      FieldMetadata.Details.Case other = (FieldMetadata.Details.Case) o;
      return FieldMetadata.Details.Case.CaseKind.CACHED_DATA_DETAILS == (other.getCaseType())
          && details.equals(other.getDetails());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return details.hashCode();
  }

  @Override
  public final String toString() {
    return "IssueDetailsCase{cachedDataDetails=" + details + "}";
  }
}
