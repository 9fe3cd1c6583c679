/*
 * Immutable key made of two Identifiers, a Priority2 and a boolean, built for hash-based lookups.
 * equals and hashCode use only the first three parts, so two keys differing only in flag count as
 * equal. Any part may be null.
 */
package unnamed;

final class RuleKey {

	private final Identifier first, second;
	private final Priority2 third;
	private final boolean flag;

	RuleKey(Identifier first, Identifier second, Priority2 third, boolean flag) {
		this.first = first;
		this.second = second;
		this.third = third;
		this.flag = flag;
	}

	private static boolean objectsEqual(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	private static int safeHash(Object o) {
		return o == null ? 0 : o.hashCode();
	}

	Priority2 getThird() {
		return third;
	}

	Identifier getFirst() {
		return first;
	}

	Identifier getSecond() {
		return second;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof RuleKey)) return false;
		RuleKey other = ((RuleKey) obj);
		return objectsEqual(this.first, other.first) &&
				objectsEqual(this.second, other.second) &&
				objectsEqual(this.third, other.third);
	}

	public boolean hasNoSecond() {
		return second == null;
	}

	@Override
	public int hashCode() {
		// XOR makes the hash ignore the order of first and second, but equals still tells swapped
		// keys apart.
		return safeHash(first) ^ safeHash(second) ^ safeHash(third);
	}

	@Override
	public String toString() {
		// Prints the level of third instead of third itself, or "null" when it is absent.
		return new StringBuilder("[ ").append(first).append(" , ").append(second)
				.append(" : ").append(third == null ? "null" : third.getLevel()).append(" ]").toString();
	}
}
