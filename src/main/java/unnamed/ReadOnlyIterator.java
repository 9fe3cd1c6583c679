/*
 * Iterator base whose next always delegates to the subclass's computeNext and whose remove always
 * throws UnsupportedOperationException.
 */
package unnamed;

abstract class ReadOnlyIterator implements SimpleIterator {

	@Override
	public final Object next() {
		return computeNext();
	}

	@Override
	public final void remove() {
		throw new UnsupportedOperationException();
	}
}
