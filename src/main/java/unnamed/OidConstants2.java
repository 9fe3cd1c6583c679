/*
 * Declares one root object identifier and four children, each made by branching one more arc off
 * the root and then passing it through intern.
 */
package unnamed;

public interface OidConstants2 {

	ObjectIdentifier ROOT_OID = new ObjectIdentifier("1.3.101");

	ObjectIdentifier X25519_OID = ROOT_OID.branch("110").intern();
	ObjectIdentifier X448_OID = ROOT_OID.branch("111").intern();
	ObjectIdentifier ED25519_OID = ROOT_OID.branch("112").intern();
	ObjectIdentifier ED448_OID = ROOT_OID.branch("113").intern();
	
}
