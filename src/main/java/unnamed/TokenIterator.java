/*
 * An Iterator over tokens that adds nextToken, which returns the next token typed as String.
 */
package unnamed;

import java.util.Iterator;

public interface TokenIterator extends Iterator<Object> {
    @Override
    boolean hasNext();

    String nextToken();
}
