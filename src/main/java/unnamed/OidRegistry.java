/*
 * Declares a tree of ASN.1 object identifiers under one base, each built by branching an earlier
 * constant with further arcs. As interface fields they are implicitly public static final and
 * initialized in declaration order, so a constant may only branch from one declared above it.
 */
package unnamed;

/**
 * Registry specifying object identifiers for ASN.1
 */
public interface OidRegistry {

    ObjectIdentifier baseOid        = new ObjectIdentifier("1.3.36.3");

    ObjectIdentifier oid2_1         = baseOid.branch("2.1");
    ObjectIdentifier oid2_2         = baseOid.branch("2.2");
    ObjectIdentifier oid2_3         = baseOid.branch("2.3");

    ObjectIdentifier oid3_1         = baseOid.branch("3.1");
    /**
     * Field names spell the arcs below the base: oid3_1_2 branches "2" off oid3_1, which itself
     * branched "3.1" off baseOid.
     */
    ObjectIdentifier oid3_1_2       = oid3_1.branch("2");
    ObjectIdentifier oid3_1_3       = oid3_1.branch("3");
    ObjectIdentifier oid3_1_4       = oid3_1.branch("4");

    ObjectIdentifier oid3_2         = baseOid.branch("3.2");
    ObjectIdentifier oid3_2_1       = oid3_2.branch("1");
    ObjectIdentifier oid3_2_2       = oid3_2.branch("2");

    /**
     * Built directly from baseOid with the arcs "3.2.8" rather than from oid3_2, so it does not
     * depend on oid3_2.
     */
    ObjectIdentifier oid3_2_8       = baseOid.branch("3.2.8");
    ObjectIdentifier oid3_2_8_1     = oid3_2_8.branch("1");
    ObjectIdentifier oid3_2_8_1_1   = oid3_2_8_1.branch("1");
    ObjectIdentifier oid3_2_8_1_1_1 = oid3_2_8_1_1.branch("1");
    ObjectIdentifier oid3_2_8_1_1_2 = oid3_2_8_1_1.branch("2");
    ObjectIdentifier oid3_2_8_1_1_3 = oid3_2_8_1_1.branch("3");
    ObjectIdentifier oid3_2_8_1_1_4 = oid3_2_8_1_1.branch("4");
    ObjectIdentifier oid3_2_8_1_1_5 = oid3_2_8_1_1.branch("5");
    ObjectIdentifier oid3_2_8_1_1_6 = oid3_2_8_1_1.branch("6");
    ObjectIdentifier oid3_2_8_1_1_7 = oid3_2_8_1_1.branch("7");
    ObjectIdentifier oid3_2_8_1_1_8 = oid3_2_8_1_1.branch("8");
    ObjectIdentifier oid3_2_8_1_1_9 = oid3_2_8_1_1.branch("9");
    ObjectIdentifier oid3_2_8_1_1_10 = oid3_2_8_1_1.branch("10");
    ObjectIdentifier oid3_2_8_1_1_11 = oid3_2_8_1_1.branch("11");
    ObjectIdentifier oid3_2_8_1_1_12 = oid3_2_8_1_1.branch("12");
    ObjectIdentifier oid3_2_8_1_1_13 = oid3_2_8_1_1.branch("13");
    ObjectIdentifier oid3_2_8_1_1_14 = oid3_2_8_1_1.branch("14");

}
