/*
 * Declares object identifiers as interface constants. Most are built by calling branch on cfcaRoot
 * with a relative arc string, a few are built on other constants, and two are standalone roots.
 * Initialisation runs in textual order when the interface is first initialised, and a field may
 * not name a later field in its initializer, so any constant used as a base must stay above its
 * derivations.
 */
package unnamed;

/**
 * Object identifiers under the 1.2.156.10197.1 arc and related arcs.
 */

public interface CertificatePolicyOids {

    /**
     * For constants built on this root, the numeric part of the name repeats the arc with
     * underscores for dots, e.g. cfcaPolicy104_100 is branch 104.100 and cfcaExt302_1 is branch
     * 302.1.
     */
    ObjectIdentifier cfcaRoot = new ObjectIdentifier("1.2.156.10197.1");

    ObjectIdentifier cfcaPolicy101_1 = cfcaRoot.branch("101.1");

    ObjectIdentifier cfcaPolicy101_2 = cfcaRoot.branch("101.2");

    ObjectIdentifier cfcaPolicy101_3 = cfcaRoot.branch("101.3");

    ObjectIdentifier cfcaPolicy101_4 = cfcaRoot.branch("101.4");

    ObjectIdentifier cfcaPolicy102_1 = cfcaRoot.branch("102.1");

    ObjectIdentifier cfcaPolicy102_2 = cfcaRoot.branch("102.2");

    ObjectIdentifier cfcaPolicy102_3 = cfcaRoot.branch("102.3");

    ObjectIdentifier cfcaPolicy102_4 = cfcaRoot.branch("102.4");

    ObjectIdentifier cfcaPolicy102_5 = cfcaRoot.branch("102.5");

    ObjectIdentifier cfcaPolicy102_6 = cfcaRoot.branch("102.6");

    ObjectIdentifier cfcaPolicy103_1 = cfcaRoot.branch("103.1");

    ObjectIdentifier cfcaPolicy103_2 = cfcaRoot.branch("103.2");

    ObjectIdentifier cfcaPolicy103_3 = cfcaRoot.branch("103.3");

    ObjectIdentifier cfcaPolicy103_4 = cfcaRoot.branch("103.4");

    ObjectIdentifier cfcaPolicy103_5 = cfcaRoot.branch("103.5");

    ObjectIdentifier cfcaPolicy103_6 = cfcaRoot.branch("103.6");

    /**
     * Group 104 runs from arc 1 to 12 and then jumps to 100, while groups 101, 102 and 103 have
     * four, six and six members.
     */
    ObjectIdentifier cfcaPolicy104_1 = cfcaRoot.branch("104.1");

    ObjectIdentifier cfcaPolicy104_2 = cfcaRoot.branch("104.2");

    ObjectIdentifier cfcaPolicy104_3 = cfcaRoot.branch("104.3");

    ObjectIdentifier cfcaPolicy104_4 = cfcaRoot.branch("104.4");

    ObjectIdentifier cfcaPolicy104_5 = cfcaRoot.branch("104.5");

    ObjectIdentifier cfcaPolicy104_6 = cfcaRoot.branch("104.6");

    ObjectIdentifier cfcaPolicy104_7 = cfcaRoot.branch("104.7");

    ObjectIdentifier cfcaPolicy104_8 = cfcaRoot.branch("104.8");

    ObjectIdentifier cfcaPolicy104_9 = cfcaRoot.branch("104.9");

    ObjectIdentifier cfcaPolicy104_10 = cfcaRoot.branch("104.10");

    ObjectIdentifier cfcaPolicy104_11 = cfcaRoot.branch("104.11");

    ObjectIdentifier cfcaPolicy104_12 = cfcaRoot.branch("104.12");

    ObjectIdentifier cfcaPolicy104_100 = cfcaRoot.branch("104.100");

    ObjectIdentifier cfcaPolicy201 = cfcaRoot.branch("201");

    /**
     * Arc 301 is declared on its own, and its sub-arcs 1, 2, 3 and 101 are also branched from
     * cfcaRoot, not from cfcaPolicy301.
     */
    ObjectIdentifier cfcaPolicy301 = cfcaRoot.branch("301");

    ObjectIdentifier cfcaPolicy301_1 = cfcaRoot.branch("301.1");

    ObjectIdentifier cfcaPolicy301_2 = cfcaRoot.branch("301.2");

    ObjectIdentifier cfcaPolicy301_3 = cfcaRoot.branch("301.3");

    ObjectIdentifier cfcaPolicy301_101 = cfcaRoot.branch("301.101");

    /**
     * Standalone roots outside cfcaRoot, so they do not move if cfcaRoot changes.
     */
    ObjectIdentifier cfcaCertStore = new ObjectIdentifier("1.2.156.11235.1.1.1");

    ObjectIdentifier cfcaCertPolicyExt = new ObjectIdentifier("1.2.156.11235.1.1.2.1");

    // Arcs under cfcaPolicy301_3

    ObjectIdentifier cfcaAttrRoot = cfcaPolicy301_3.branch("1");

    /**
     * cfcaAttr2 and its children 2.1 to 2.11 are all branched directly from cfcaPolicy301_3 with
     * the full relative arc, not from cfcaAttr2, so changing cfcaAttr2 leaves them in place.
     */
    ObjectIdentifier cfcaAttr2 = cfcaPolicy301_3.branch("2");

    ObjectIdentifier cfcaAttr2_1 = cfcaPolicy301_3.branch("2.1");

    ObjectIdentifier cfcaAttr2_2 = cfcaPolicy301_3.branch("2.2");

    ObjectIdentifier cfcaAttr2_3 = cfcaPolicy301_3.branch("2.3");

    ObjectIdentifier cfcaAttr2_4 = cfcaPolicy301_3.branch("2.4");

    ObjectIdentifier cfcaAttr2_5 = cfcaPolicy301_3.branch("2.5");

    ObjectIdentifier cfcaAttr2_6 = cfcaPolicy301_3.branch("2.6");

    ObjectIdentifier cfcaAttr2_7 = cfcaPolicy301_3.branch("2.7");

    ObjectIdentifier cfcaAttr2_8 = cfcaPolicy301_3.branch("2.8");

    ObjectIdentifier cfcaAttr2_9 = cfcaPolicy301_3.branch("2.9");

    ObjectIdentifier cfcaAttr2_10 = cfcaPolicy301_3.branch("2.10");

    ObjectIdentifier cfcaAttr2_11 = cfcaPolicy301_3.branch("2.11");

    ObjectIdentifier cfcaExt302 = cfcaRoot.branch("302");

    ObjectIdentifier cfcaExt302_1 = cfcaRoot.branch("302.1");

    ObjectIdentifier cfcaExt302_2 = cfcaRoot.branch("302.2");

    ObjectIdentifier cfcaExt302_3 = cfcaRoot.branch("302.3");

    ObjectIdentifier cfcaExt401 = cfcaRoot.branch("401");

    /**
     * The one constant derived from a cfcaExt member; it needs cfcaExt401 declared above it.
     */
    ObjectIdentifier cfcaAttrD2 = cfcaExt401.branch("2");

    /**
     * Arcs 501 to 507 are consecutive; the list then jumps to 520, 521 and 522.
     */
    ObjectIdentifier cfcaExt501 = cfcaRoot.branch("501");

    ObjectIdentifier cfcaExt502 = cfcaRoot.branch("502");

    ObjectIdentifier cfcaExt503 = cfcaRoot.branch("503");

    ObjectIdentifier cfcaExt504 = cfcaRoot.branch("504");

    ObjectIdentifier cfcaExt505 = cfcaRoot.branch("505");

    ObjectIdentifier cfcaExt506 = cfcaRoot.branch("506");

    ObjectIdentifier cfcaExt507 = cfcaRoot.branch("507");

    ObjectIdentifier cfcaExt520 = cfcaRoot.branch("520");

    ObjectIdentifier cfcaExt521 = cfcaRoot.branch("521");

    ObjectIdentifier cfcaExt522 = cfcaRoot.branch("522");

}
