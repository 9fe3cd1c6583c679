/*
 * Contract for a readable, settable on/off flag with a separate reset operation.
 */
package unnamed;

public interface ActivityState {

	boolean isActive();

	void setActive(boolean state);

	void reset();
}
