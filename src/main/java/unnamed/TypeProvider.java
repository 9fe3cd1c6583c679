/*
 * Identifiable value source that also reports the Java class of its values.
 */
package unnamed;

public interface TypeProvider extends Identifiable {
    Class<?> getValueClass();
}
