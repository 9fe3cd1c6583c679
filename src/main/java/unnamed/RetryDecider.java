/*
 * Decides whether to retry, given the IOException, a count and ArchiveOptions.
 */
package unnamed;

import java.io.IOException;

public interface RetryDecider {
    boolean shouldRetry(IOException exception, int count, ArchiveOptions archiveOptions);
}
