/*
 * Records each added URI in a HashSet for lookups and in an ArrayList in arrival order, with
 * duplicates kept in the list only. isVisited checks the set alone.
 */
package unnamed;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UriVisitTracker {
    private final Set<URI> visitedUris = new HashSet<>();
    private final List<URI> uriHistory = new ArrayList<>();

    public void addUri(URI uri) {
        this.visitedUris.add(uri);
        this.uriHistory.add(uri);
    }

    public boolean isVisited(URI uri) {
        return this.visitedUris.contains(uri);
    }
}
