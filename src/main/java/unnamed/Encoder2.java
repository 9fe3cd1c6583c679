/*
 * The single write method takes an untyped value and target, so T constrains neither argument.
 */
package unnamed;

import java.io.IOException;

public interface Encoder2<T> {
    void write(Object value, Object target) throws IOException;
}
