/*
 * Mutable holder exposing a single public, untyped Set field.
 */
package unnamed;

import java.util.Set;

public final class SetHolder {
	
	public Set items;
	
}
