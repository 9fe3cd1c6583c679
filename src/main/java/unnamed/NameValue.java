/*
 * A read-only pair of accessors for a name and its value.
 */
package unnamed;

public interface NameValue {
	public String getName();

	public String getValue();
}
