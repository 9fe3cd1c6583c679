/*
 * Builds a fixed tree of object identifiers from one dotted root: each constant is made by calling
 * branch on a parent, grouped into algorithm, protocol and role families.
 */
package unnamed;

/**
 * Interface fields are implicitly public static final and are initialized in textual order, so
 * each parent constant must stay declared above the constants that branch from it.
 */
public interface ObjectIds {
    ObjectIdentifier BSI_ROOT = new ObjectIdentifier("0.4.0.127.0.7");
    ObjectIdentifier BSI_PKI = BSI_ROOT.branch("1.1");

    ObjectIdentifier BSI_ALGORITHMS = BSI_PKI.branch("4.1");
    ObjectIdentifier BSI_ALGORITHM_1 = BSI_ALGORITHMS.branch("1");
    ObjectIdentifier BSI_ALGORITHM_2 = BSI_ALGORITHMS.branch("2");
    ObjectIdentifier BSI_ALGORITHM_3 = BSI_ALGORITHMS.branch("3");
    ObjectIdentifier BSI_ALGORITHM_4 = BSI_ALGORITHMS.branch("4");
    ObjectIdentifier BSI_ALGORITHM_5 = BSI_ALGORITHMS.branch("5");
    ObjectIdentifier BSI_ALGORITHM_6 = BSI_ALGORITHMS.branch("6");
    ObjectIdentifier BSI_ALGORITHM_8 = BSI_ALGORITHMS.branch("8");
    ObjectIdentifier BSI_ALGORITHM_9 = BSI_ALGORITHMS.branch("9");
    ObjectIdentifier BSI_ALGORITHM_10 = BSI_ALGORITHMS.branch("10");
    ObjectIdentifier BSI_ALGORITHM_11 = BSI_ALGORITHMS.branch("11");
    /**
     * This one branches straight from BSI_ROOT rather than from BSI_ALGORITHMS, so it does not sit
     * under the algorithm family despite its name.
     */
    ObjectIdentifier BSI_ALGORITHM_ROOT_1 = BSI_ROOT.branch("1");

    ObjectIdentifier BSI_PROTOCOLS = BSI_PKI.branch("5.1");

    ObjectIdentifier BSI_PROTOCOL_ROOT = BSI_PROTOCOLS.branch("1");
    ObjectIdentifier BSI_PROTOCOL_1 = BSI_PROTOCOL_ROOT.branch("1");
    ObjectIdentifier BSI_PROTOCOL_2 = BSI_PROTOCOL_ROOT.branch("2");
    ObjectIdentifier BSI_PROTOCOL_3 = BSI_PROTOCOL_ROOT.branch("3");
    ObjectIdentifier BSI_PROTOCOL_4 = BSI_PROTOCOL_ROOT.branch("4");
    ObjectIdentifier BSI_PROTOCOL_5 = BSI_PROTOCOL_ROOT.branch("5");
    ObjectIdentifier BSI_PROTOCOL_6 = BSI_PROTOCOL_ROOT.branch("6");

    /**
     * Roles are siblings of BSI_PROTOCOL_ROOT, both branching from BSI_PROTOCOLS under different
     * arcs.
     */
    ObjectIdentifier BSI_ROLES = BSI_PROTOCOLS.branch("2");
    ObjectIdentifier BSI_ROLE_1 = BSI_ROLES.branch("1");
    ObjectIdentifier BSI_ROLE_2 = BSI_ROLES.branch("2");
    ObjectIdentifier BSI_ROLE_3 = BSI_ROLES.branch("3");
    ObjectIdentifier BSI_ROLE_4 = BSI_ROLES.branch("4");
}
