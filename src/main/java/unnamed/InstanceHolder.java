/*
 * Keeps a static reference to the latest instance made by init, which wraps the given SsoSettings;
 * getInstance returns null until init runs, and each later init replaces it.
 */
package unnamed;

public class InstanceHolder
{
  private static InstanceHolder instance;
  private final SsoSettings manager;
  
  private InstanceHolder(SsoSettings paramSsoSettings)
  {
    instance = this;
    this.manager = paramSsoSettings;
  }
  
  public static InstanceHolder getInstance()
  {
    return instance;
  }
  
  public static void init(SsoSettings paramSsoSettings)
  {
    new InstanceHolder(paramSsoSettings);
  }
  
  public SsoSettings getManager()
  {
    return this.manager;
  }
}
