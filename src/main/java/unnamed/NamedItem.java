/*
 * An Identifiable, AnnotatedCallable item that also exposes a name string.
 */
package unnamed;

public interface NamedItem<T> extends Identifiable, AnnotatedCallable {
    String getName();
}
