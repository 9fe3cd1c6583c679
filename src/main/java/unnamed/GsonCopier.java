/*
 * Interface with one generic method that takes an object of any type.
 */
package unnamed;

public interface GsonCopier {
    <T> void copyGsonObject(T object);
}
