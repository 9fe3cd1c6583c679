/*
 * Declares accessors for a Context, a name and two Clock values, and its static create factory
 * hands all four to ClientConfigImpl.
 */
package unnamed;

import android.content.Context;

public abstract class ClientConfig {

  public static ClientConfig create(
      Context c, Clock runner, Clock instance, String name) {
    return new ClientConfigImpl(c, runner,instance,name);
  }

  public abstract Context getContext();

  public abstract String getName();

  public abstract Clock getPrimaryRunner();

  public abstract Clock getSecondaryRunner();
}
