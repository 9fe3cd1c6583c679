package unnamed;

/**
 * Picks a CookieSpec from the given HttpParams.
 */
public abstract interface Resolver
{
  public abstract CookieSpec resolve(HttpParams paramHttpParams);
}
