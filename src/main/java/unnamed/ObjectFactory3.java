/*
 * Supplies a T from its one method, construct().
 */
package unnamed;

public interface ObjectFactory3<T> {

	public T construct();

}
