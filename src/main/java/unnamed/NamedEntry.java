/*
 * Contract exposing getNs, a name and an enabled flag.
 */
package unnamed;

public interface NamedEntry
{
	String getNs();

	String getName();

	boolean isEnabled();
}
