package unnamed;

/**
 *  Defines an interface for an object that supplies a value.
 */
public interface ValueSupplier {

	/**
	 * 
	 * @return the supplied value.
	 */
	public Object getValue();

}
