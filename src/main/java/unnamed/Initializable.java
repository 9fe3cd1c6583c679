/*
 * Single query for whether an implementing object has finished its initialization.
 */
package unnamed;

public interface Initializable {

	boolean isInitialized();
}
