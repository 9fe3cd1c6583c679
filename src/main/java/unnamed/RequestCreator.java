/*
 * One factory method building a SessionStore from host, provider and context.
 */
package unnamed;

public interface RequestCreator {

  SessionStore create(
      final RequestHost httpHost,
      final SessionProvider sessionStoreProvider,
      final RequestContext ctx);
}
