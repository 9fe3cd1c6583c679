/*
 * A Job that also exposes a CancellationException through getCancellationException2.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CancellableFuture extends Job {

    CancellationException getCancellationException2();
}
