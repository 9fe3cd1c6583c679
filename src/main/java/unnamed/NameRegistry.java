/*
 * Holds one static, insertion-ordered set of names, and getNames hands out that live set itself.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public final class NameRegistry {
	private static final Set<String> names = new LinkedHashSet<>();

	public static final Set<String> getNames() {
		return names;
	}
}
