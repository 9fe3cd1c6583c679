package unnamed;

/**
 * Null-safe comparison of two values; null sorts before any non-null value.
 */
class NullSafeComparator{

	public static <T extends Comparable<?>> int compare (T v1, T v2){
		// Two nulls, or the same reference, compare as equal.
		if (v1 == v2){
			return 0;
		}else if (v1 == null){
			return -1;
		}else if (v2 == null){
			return 1;
		}
        return ((Comparable) v1).compareTo(v2);
	}
}
