package unnamed;

/**
 * The attributes that the parts of one HTTP exchange share, looked up by name.
 */
public interface ArchiveOptions {

    /**
     * Null when no attribute has the name.
     */
    Object getAttribute(String id);

    void setAttribute(String id, Object obj);
}
