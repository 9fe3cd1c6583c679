/*
 * Concrete collector that adds nothing to BaseCollector and inherits all its behaviour.
 */
package unnamed;

public final class EmptyCollector extends BaseCollector {}
