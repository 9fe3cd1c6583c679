/*
 * Declares adding and removing entries, listing labels, and start, stop and reset calls.
 */
package unnamed;

import java.util.List;

public interface ReportListener {
    void addListener(ContainerItemState state);

    void removeListener(NamePair pair);

    List<String> getLabels();

    void start();

    void stop();

    void reset();
}
