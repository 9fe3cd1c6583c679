package unnamed;

import java.util.Iterator;

/**
 * Singleton implementation of the {@code ItemIterable} interface for cases where
 * there are no items.
 */
final class EmptyIterable implements ItemIterable {

	/** The one and only instance of this object */
	public final static EmptyIterable INSTANCE = new EmptyIterable();

	
	/**
	 * Standard private constructor to enforce the singleton pattern
	 */
	private EmptyIterable() {
	}
	
	/**
	 * Every call returns the same shared EmptyIterator instance.
	 */
	@Override
	public Iterator iterator() {
		return EmptyIterator.INSTANCE;
	}

}
