/*
 * Abstract Comparator base; reverse() wraps this ordering in a new ReverseOrdering on each call.
 */
package unnamed;

import java.util.Comparator;

public abstract class Ordering2<T> implements Comparator<T> {
	protected Ordering2() {
	}

	@Override
	public abstract int compare(T left, T right);

	public Ordering2<T> reverse() {
		return new ReverseOrdering<T>(this);
	}
}
