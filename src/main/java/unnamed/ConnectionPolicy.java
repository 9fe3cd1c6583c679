/*
 * Declares a server URL getter, a per-string permission check and a connected-state query.
 */
package unnamed;

public abstract interface ConnectionPolicy
{
  public abstract String getServerUrl();
  
  public abstract boolean isAllowed(String paramString);
  
  public abstract boolean isConnected();
}
