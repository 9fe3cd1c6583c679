/*
 * Holds two final, possibly null values with value-style equality: equals matches another Pair6
 * component by component through ObjectUtils3.equal, and hashCode XORs the component hashes. The
 * static factory of infers the type arguments from its arguments.
 */
package unnamed;

public class Pair6<F, S> {

	public final F first;

	public final S second;

	public Pair6(F first, S second) {
		this.first = first;
		this.second = second;
	}
	
	public static <A, B> Pair6<A, B> of(A first, B second) {
	    return new Pair6<A, B>(first, second);
	}
	
	@Override
	public boolean equals(Object o) {
		// instanceof also rejects null; the cast is unchecked, but only the components' equality
		// is used, so differing type arguments do no harm.
		if (!(o instanceof Pair6)) {
			return false;
		}
		@SuppressWarnings("unchecked")
		Pair6<F, S> other = (Pair6<F, S>) o;
		return ObjectUtils3.equal(other.first, this.first)
				&& ObjectUtils3.equal(other.second, this.second);
	}

	@Override
	public int hashCode() {
		// XOR makes the hash symmetric, so of("a","b") and of("b","a") hash alike though they are
		// not equal, and two equal non-null components cancel to 0.
		int hash = 0;
		hash ^= (this.first == null) ? 0 : this.first.hashCode();
		hash ^= (this.second == null) ? 0 : this.second.hashCode();
		return hash;
	}
	
	@Override
    public String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
