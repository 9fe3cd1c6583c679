/*
 * Builds a Response2 task from a host, session provider and archive options.
 */
package unnamed;

public interface TaskFactory2 {

    Response2 createTask(HttpHost host, SessionProvider provider, ArchiveOptions options);
}
