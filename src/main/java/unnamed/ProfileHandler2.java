package unnamed;

/**
 * Applies certificate and identity related policies from the policy bundle.
 *
 */
public class ProfileHandler2 extends CertIdPolicyBase {

	/**
	 * Applies the certificate policies from the bundle and passes the callback through.
	 */
	@Override
	public void applyPolicy(PolicyContext policyContext,final ConfigCallback2 callback) {
		applyCertPolicies(policyContext.getBundle(), callback);
	}
}
