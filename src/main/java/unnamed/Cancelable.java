/*
 * Single-method contract for anything that can be cancelled.
 */
package unnamed;

public interface Cancelable {

	public void cancel();
}
