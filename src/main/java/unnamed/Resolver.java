package unnamed;

/**
 * Picks a CookieSpec from the given ConfigurableParams.
 */
public abstract interface Resolver
{
  public abstract CookieSpec resolve(ConfigurableParams paramHttpParams);
}
