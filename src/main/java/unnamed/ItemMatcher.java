/*
 * Predicate deciding whether a session store matches the given archive options.
 */
package unnamed;

public interface ItemMatcher {
    public abstract boolean matches(SessionStore sessionStore, ArchiveOptions archiveOptions);
}
