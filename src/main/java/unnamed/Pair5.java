/*
 * Abstract two-value pair that also acts as a Map.Entry, with the left value as key and the right
 * as value. Subclasses supply getLeft and getRight, and of builds a Pair2.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;

public abstract class Pair5<L,R> implements Map.Entry<L, R>, Comparable<Pair5<L, R>>, Serializable
{
	private static final long serialVersionUID = 4954918890077093841L;

	public static <L,R> Pair5<L,R> of(L left, R right) {
		return new Pair2<>(left, right);
	}

	@Override
	public int compareTo(Pair5<L, R> other)
	{
		// Orders by the left value first and uses the right value only to break ties.
		return new ComparisonBuilder().append(getLeft(), other.getLeft()).append(getRight(), other.getRight()).toComparison();
	}

	@Override
	public boolean equals(Object obj)
	{
		if ( obj == this)
		{
			return true;
		}

		// Any Map.Entry whose key and value are null-safe equal counts as equal, not only another
		// pair.
		if ( obj instanceof Map.Entry<?, ?>)
		{
			Map.Entry<?, ?> entry = (Map.Entry<?, ?>) obj;

			return NullSafeEquals.equalsNullSafe(getKey(), entry.getKey()) && NullSafeEquals.equalsNullSafe(getValue(), entry.getValue());
		}
		return false;
	}

	@Override
	public final L getKey() {
		return getLeft();
	}

	abstract public L getLeft();
	abstract public R getRight();

	@Override
	public R getValue() {
		return getRight();
	}

	/**
	 * 2 entries map to the same hash,
	 *  {@code p(a,b).hashCode() == p(b,a).hashCode()}
	 *
	 */
	@Override
	public int hashCode()
	{
		// Follows the Map.Entry hash rule of XORing the key and value hashes, with null counting
		// as 0.
		return (getKey() == null ? 0 : getKey().hashCode()) ^ (getValue() == null ? 0 : getValue().hashCode());
	}

	@Override
	public String toString()
	{
		return "("+getLeft()+","+getRight()+")";
	}
}
