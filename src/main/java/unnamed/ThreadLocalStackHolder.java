/*
 * Gives each thread its own map from string keys to string deques.
 */
package unnamed;

import java.util.Deque;
import java.util.Map;

public class ThreadLocalStackHolder {
    final ThreadLocal<Map<String, Deque<String>>> stacks = new ThreadLocal<>();
}
