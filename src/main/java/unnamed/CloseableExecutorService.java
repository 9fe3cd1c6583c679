/*
 * Joins ExecutorService with AutoCloseable so an executor fits try-with-resources.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public interface CloseableExecutorService extends ExecutorService, AutoCloseable{
}
