/*
 * Holds object identifier constants under several separate roots. Each root is built from a full
 * dotted string, and each member is derived with branch() from that root or from another derived
 * constant, so a change to a parent carries to every value under it. Interface fields are
 * implicitly public, static and final and are initialised in the order written. A parent must
 * therefore be declared above any constant that branches from it, because a parent declared later
 * would still be null when read through the qualified name, and calling branch() on it would throw
 * NullPointerException.
 */
package unnamed;

public interface NetscapeOidRegistry
{
    /**
     * This is the first root. The eight constants after it branch directly from it with single
     * arcs, skipping 5, 6, 9, 10 and 11.
     */
    static ObjectIdentifier netscapeRoot = new ObjectIdentifier("2.16.840.1.113730.1");
    
    static ObjectIdentifier netscapeCertExtensions = NetscapeOidRegistry.netscapeRoot.branch("1");
    
    static ObjectIdentifier netscapeBaseUrl = NetscapeOidRegistry.netscapeRoot.branch("2");
    
    static ObjectIdentifier netscapeRevocationUrl = NetscapeOidRegistry.netscapeRoot.branch("3");
    
    static ObjectIdentifier netscapeCaRevocationUrl = NetscapeOidRegistry.netscapeRoot.branch("4");
    
    static ObjectIdentifier netscapeRenewalUrl = NetscapeOidRegistry.netscapeRoot.branch("7");
    
    static ObjectIdentifier netscapePolicyUrl = NetscapeOidRegistry.netscapeRoot.branch("8");
    
    static ObjectIdentifier netscapeServerName = NetscapeOidRegistry.netscapeRoot.branch("12");
    
    static ObjectIdentifier netscapeComment = NetscapeOidRegistry.netscapeRoot.branch("13");
    
    static ObjectIdentifier verisignRoot = new ObjectIdentifier("2.16.840.1.113733.1");
    
    /**
     * Here branch() takes a dotted string of two arcs, such as "6.3", not a single arc.
     */
    static ObjectIdentifier verisignCpsPolicy = NetscapeOidRegistry.verisignRoot.branch("6.3");
    
    static ObjectIdentifier verisignIssuerAltName = NetscapeOidRegistry.verisignRoot.branch("6.9");
    
    static ObjectIdentifier verisignSubjectInfoAccess = NetscapeOidRegistry.verisignRoot.branch("6.11");
    
    static ObjectIdentifier verisignNetscapeCertDetails = NetscapeOidRegistry.verisignRoot.branch("6.13");
    
    static ObjectIdentifier verisignCrlDistribution = NetscapeOidRegistry.verisignRoot.branch("6.15");
    
    static ObjectIdentifier verisignNetscapeSeed = NetscapeOidRegistry.verisignRoot.branch("8.1");
    
    static ObjectIdentifier novellRoot = new ObjectIdentifier("2.16.840.1.113719");
    
    static ObjectIdentifier novellNdsAttribute = NetscapeOidRegistry.novellRoot.branch("1.9.4.1");
    
    static ObjectIdentifier entrustRoot = new ObjectIdentifier("1.2.840.113533.7");
    
    static ObjectIdentifier entrustCertExtension = NetscapeOidRegistry.entrustRoot.branch("65.0");
    
    static ObjectIdentifier entrustRsaSignature = NetscapeOidRegistry.entrustRoot.branch("66.10");
    
    /**
     * Standalone constants like this one and the next are built from a complete dotted string and
     * have no parent in this interface.
     */
    static ObjectIdentifier ikeIsakmpId = new ObjectIdentifier("1.3.6.1.5.5.8.1.2");
    
    static ObjectIdentifier vendorSeven = new ObjectIdentifier("1.3.6.1.4.1.188.7.1.1.2");
    
    static ObjectIdentifier cryptlibRoot = new ObjectIdentifier("1.3.6.1.4.1.3029");
    
    /**
     * This is a second-level parent: the four cipher constants below branch from it, not from
     * cryptlibRoot, so their arcs sit one level deeper.
     */
    static ObjectIdentifier cryptlibAlgorithm = NetscapeOidRegistry.cryptlibRoot.branch("1");
    
    static ObjectIdentifier cryptlibCipherOne = NetscapeOidRegistry.cryptlibAlgorithm.branch("1.1");
    
    static ObjectIdentifier cryptlibCipherTwo = NetscapeOidRegistry.cryptlibAlgorithm.branch("1.2");
    
    static ObjectIdentifier cryptlibCipherThree = NetscapeOidRegistry.cryptlibAlgorithm.branch("1.3");
    
    static ObjectIdentifier cryptlibCipherFour = NetscapeOidRegistry.cryptlibAlgorithm.branch("1.4");
    
    static ObjectIdentifier arrowTechRoot = new ObjectIdentifier("1.3.6.1.4.1.1722.12.2");
    
    static ObjectIdentifier arrowTechAlgA = NetscapeOidRegistry.arrowTechRoot.branch("1.5");
    
    static ObjectIdentifier arrowTechAlgB = NetscapeOidRegistry.arrowTechRoot.branch("1.8");
    
    static ObjectIdentifier arrowTechAlgC = NetscapeOidRegistry.arrowTechRoot.branch("1.12");
    
    static ObjectIdentifier arrowTechAlgD = NetscapeOidRegistry.arrowTechRoot.branch("1.16");
    
    static ObjectIdentifier arrowTechBetaA = NetscapeOidRegistry.arrowTechRoot.branch("2.4");
    
    static ObjectIdentifier arrowTechBetaB = NetscapeOidRegistry.arrowTechRoot.branch("2.5");
    
    static ObjectIdentifier arrowTechBetaC = NetscapeOidRegistry.arrowTechRoot.branch("2.7");
    
    static ObjectIdentifier arrowTechBetaD = NetscapeOidRegistry.arrowTechRoot.branch("2.8");
    
    static ObjectIdentifier arrowTechGamma = NetscapeOidRegistry.arrowTechRoot.branch("3");
    
    /**
     * Branches from arrowTechGamma, which itself branches from arrowTechRoot, making a two-step
     * chain from the root.
     */
    static ObjectIdentifier arrowTechGammaEight = NetscapeOidRegistry.arrowTechGamma.branch("8");
    
    static ObjectIdentifier scriptPkiExtension = new ObjectIdentifier("1.3.6.1.4.1.11591.4.11");
    
    static ObjectIdentifier vendorTwoExtension = new ObjectIdentifier("1.3.6.1.4.1.18227.2.1");
    
    static ObjectIdentifier quovadisRoot = new ObjectIdentifier("2.16.840.1.114027.80.4.1");
    
    /**
     * Despite its name, this constant is not derived from quovadisRoot; it is a separate full
     * string with its own arcs.
     */
    static ObjectIdentifier quovadisPolicyRoot = new ObjectIdentifier("2.16.840.1.113894.746875.1.1");
    
    /**
     * Parent of the sixteen constants that follow; it is itself built from a full string, not from
     * quovadisRoot.
     */
    static ObjectIdentifier quovadisPolicy1 = new ObjectIdentifier("2.16.840.1.114027.80.8.1");
    
    /**
     * The numbered names run one ahead of their arcs: quovadisPolicy2 uses "1", and so on up to
     * quovadisPolicy17 with "16".
     */
    static ObjectIdentifier quovadisPolicy2 = NetscapeOidRegistry.quovadisPolicy1.branch("1");
    
    static ObjectIdentifier quovadisPolicy3 = NetscapeOidRegistry.quovadisPolicy1.branch("2");
    
    static ObjectIdentifier quovadisPolicy4 = NetscapeOidRegistry.quovadisPolicy1.branch("3");
    
    static ObjectIdentifier quovadisPolicy5 = NetscapeOidRegistry.quovadisPolicy1.branch("4");
    
    static ObjectIdentifier quovadisPolicy6 = NetscapeOidRegistry.quovadisPolicy1.branch("5");
    
    static ObjectIdentifier quovadisPolicy7 = NetscapeOidRegistry.quovadisPolicy1.branch("6");
    
    static ObjectIdentifier quovadisPolicy8 = NetscapeOidRegistry.quovadisPolicy1.branch("7");
    
    static ObjectIdentifier quovadisPolicy9 = NetscapeOidRegistry.quovadisPolicy1.branch("8");
    
    static ObjectIdentifier quovadisPolicy10 = NetscapeOidRegistry.quovadisPolicy1.branch("9");
    
    static ObjectIdentifier quovadisPolicy11 = NetscapeOidRegistry.quovadisPolicy1.branch("10");
    
    static ObjectIdentifier quovadisPolicy12 = NetscapeOidRegistry.quovadisPolicy1.branch("11");
    
    static ObjectIdentifier quovadisPolicy13 = NetscapeOidRegistry.quovadisPolicy1.branch("12");
    
    static ObjectIdentifier quovadisPolicy14 = NetscapeOidRegistry.quovadisPolicy1.branch("13");
    
    static ObjectIdentifier quovadisPolicy15 = NetscapeOidRegistry.quovadisPolicy1.branch("14");
    
    static ObjectIdentifier quovadisPolicy16 = NetscapeOidRegistry.quovadisPolicy1.branch("15");
    
    static ObjectIdentifier quovadisPolicy17 = NetscapeOidRegistry.quovadisPolicy1.branch("16");
}
