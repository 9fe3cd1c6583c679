/*
 * Iterator over objects that also offers nextElement, returning a FunctionCall.
 */
package unnamed;

import java.util.Iterator;

public interface ObjectIterator extends Iterator<Object>
{
    FunctionCall nextElement() ;
    @Override
    boolean hasNext() ;
}
