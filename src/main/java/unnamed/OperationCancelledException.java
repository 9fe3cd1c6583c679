package unnamed;

import java.util.concurrent.CancellationException;

/**
 * An exception that indicates that an operation was cancelled.
 */
public final class OperationCancelledException extends CancellationException {}
