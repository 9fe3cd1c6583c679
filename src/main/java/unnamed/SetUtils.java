package unnamed;

import java.util.Set;

/**
 * This method returns a Set containing only the provided element. 
 *
 */
public final class SetUtils {

	/**
	 * Returns a set containing only the specified object.
	 */
	public static <T> Set<T> singletonSet(T o1) {
		// Delegates to SetFactory, so mutability and null handling follow that call.
		return SetFactory.of(o1);
	}

}
