/*
 * Single-method source of an HttpStreamChannel, taking a timeout given as an amount and a
 * TimeUnit.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public interface TimedValueSource {
  HttpStreamChannel getWithTimeout(long timeout, TimeUnit unit);
}
