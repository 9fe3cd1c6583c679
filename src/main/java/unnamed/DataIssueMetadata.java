/*
 * An InternalMetadata that carries only a data-issue collection and defines value equality on it.
 * equals accepts any InternalMetadata whose getDataIssues result matches, not only this class.
 * hashCode XORs the collection's hash with a fixed constant.
 */
package unnamed;

final class DataIssueMetadata
  extends InternalMetadata
{
  private final NetworkParams<InternalMetadata.DataIssue> dataIssues;
  
  /**
   * The token argument is not stored; only the collection is kept.
   */
  DataIssueMetadata(NetworkParams<InternalMetadata.DataIssue> paramNetworkParams, CreationToken paramCreationToken)
  {
    this.dataIssues = paramNetworkParams;
  }
  
  @Override
  public NetworkParams<InternalMetadata.DataIssue> getDataIssues()
  {
    return this.dataIssues;
  }
  
  public final boolean equals(Object paramObject)
  {
    if (paramObject == this) {
      return true;
    }
    if ((paramObject instanceof InternalMetadata))
    {
      InternalMetadata localInternalMetadata = (InternalMetadata)paramObject;
      return this.dataIssues.equals(localInternalMetadata.getDataIssues());
    }
    return false;
  }
  
  public final int hashCode()
  {
    return this.dataIssues.hashCode() ^ 0xF4243;
  }
  
  public final String toString()
  {
    return "Metadata{dataIssues=" + this.dataIssues.toString() + "}";
  }
}
