/*
 * Holds lists of values keyed by header id, with whole-map read, clear, lookup, and three separate
 * ways to write a list.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface HeaderStore {

    public Map<String, List<String>> getAllHeaders();

    void clear();

    boolean containsHeader(String headerId);

    List<String> getHeader(String headerId);

    void setHeader(String headerId, List<String> headerValues);

    void addHeader(String headerId, List<String> headerValues);

    void appendHeader(String headerId, List<String> headerValues);
}
