package unnamed;

/**
 * This interface defines a behavior for getting required policies from a provider
 */

public interface PolicyProvider {
	/**
	 * Call configuration to initialize the policy provider.
	 */
	void initialize();
	
	/**
	 * Gets the configured policies from provider. 
	 * @return the policies
	 */
	StringResolver2 getPolicyResult();
	
	
	/**
	 * Returns the name of the policy this provider supplies.
	 */
	String getPolicyName();
}
