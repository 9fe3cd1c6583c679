/*
 * Declares object identifiers as interface constants, which are implicitly public, static and
 * final and are initialised once, in textual order, when the interface is first initialised. Each
 * family starts from a root made with new ObjectIdentifier on a dotted string. Its members come
 * from calling branch on that root, or on an earlier member, with a relative arc string. Java
 * forbids a field initializer from naming a field declared later in the same interface, so every
 * root must stay above the constants that branch from it.
 */
package unnamed;

/**
 * Object identifiers for vendor-specific certificate extensions.
 */

public interface CertificateExtensionOids {
    /**
     * Eight constants branch from this root, at single arcs 1, 2, 3, 4, 7, 8, 12 and 13.
     */
    ObjectIdentifier netscapeRoot = new ObjectIdentifier("2.16.840.1.113730.1");

    ObjectIdentifier netscapeCertType = netscapeRoot.branch("1");

    ObjectIdentifier netscapeBaseUrl = netscapeRoot.branch("2");

    ObjectIdentifier netscapeRevocationUrl = netscapeRoot.branch("3");

    ObjectIdentifier netscapeCaRevocationUrl = netscapeRoot.branch("4");

    ObjectIdentifier netscapeRenewalUrl = netscapeRoot.branch("7");

    ObjectIdentifier netscapePolicyUrl = netscapeRoot.branch("8");

    ObjectIdentifier netscapeSslServerName = netscapeRoot.branch("12");

    ObjectIdentifier netscapeComment = netscapeRoot.branch("13");

    /**
     * A separate root, not derived from netscapeRoot; the six verisign constants below branch from
     * it with two-level arcs such as 6.3 and 8.1.
     */
    ObjectIdentifier netscapeDataType = new ObjectIdentifier("2.16.840.1.113733.1");

    ObjectIdentifier verisignCzagExtension = netscapeDataType.branch("6.3");

    ObjectIdentifier verisignTrustLevel = netscapeDataType.branch("6.9");

    ObjectIdentifier verisignIssuerSerial = netscapeDataType.branch("6.11");

    ObjectIdentifier verisignSubjectSerial = netscapeDataType.branch("6.13");

    ObjectIdentifier verisignHashAlgorithm = netscapeDataType.branch("6.15");

    ObjectIdentifier verisignAuthorityInfo = netscapeDataType.branch("8.1");

    ObjectIdentifier novellRoot = new ObjectIdentifier("2.16.840.1.113719");

    ObjectIdentifier novellExtension = novellRoot.branch("1.9.4.1");

    ObjectIdentifier entrustRoot = new ObjectIdentifier("1.2.840.113533.7");

    ObjectIdentifier entrustSecurityLevel = entrustRoot.branch("65.0");

    ObjectIdentifier entrustAuthorityKeyId = entrustRoot.branch("66.10");


    /**
     * pkixHmacSha1 and nortelRoot stand alone; nothing here branches from them.
     */
    ObjectIdentifier pkixHmacSha1 = new ObjectIdentifier("1.3.6.1.5.5.8.1.2");

    ObjectIdentifier nortelRoot = new ObjectIdentifier("1.3.6.1.4.1.188.7.1.1.2");

    ObjectIdentifier cryptlibRoot = new ObjectIdentifier("1.3.6.1.4.1.3029");

    /**
     * cryptlibAlgorithm through cryptlibCertificate branch from this constant rather than from
     * cryptlibRoot, so a change to either one moves all four.
     */
    ObjectIdentifier cryptlibEnterprise = cryptlibRoot.branch("1");

    ObjectIdentifier cryptlibAlgorithm = cryptlibEnterprise.branch("1.1");

    ObjectIdentifier cryptlibSignature = cryptlibEnterprise.branch("1.2");

    ObjectIdentifier cryptlibPublicKey = cryptlibEnterprise.branch("1.3");

    ObjectIdentifier cryptlibCertificate = cryptlibEnterprise.branch("1.4");

    ObjectIdentifier sunRoot = new ObjectIdentifier("1.3.6.1.4.1.1722.12.2");

    ObjectIdentifier sunKeyUsage = sunRoot.branch("1.5");

    ObjectIdentifier sunExtension = sunRoot.branch("1.8");

    ObjectIdentifier sunSubjectAttribute = sunRoot.branch("1.12");

    ObjectIdentifier sunIssuerAttribute = sunRoot.branch("1.16");

    ObjectIdentifier sunPolicyRoot = sunRoot.branch("2.4");

    ObjectIdentifier sunPolicyQualifier = sunRoot.branch("2.5");

    ObjectIdentifier sunExtensionSet = sunRoot.branch("2.7");

    ObjectIdentifier sunAttributeSet = sunRoot.branch("2.8");

    ObjectIdentifier sunCertificateGroup = sunRoot.branch("3");

    /**
     * Branches from sunCertificateGroup, not sunRoot, so it depends on that constant being
     * declared above it.
     */
    ObjectIdentifier sunCertificateGroupExt = sunCertificateGroup.branch("8");


    /**
     * scryptRoot, pkcs12VendorRoot, customRootA and customRootB have no derived constants here.
     */
    ObjectIdentifier scryptRoot = new ObjectIdentifier("1.3.6.1.4.1.11591.4.11");

    ObjectIdentifier pkcs12VendorRoot = new ObjectIdentifier("1.3.6.1.4.1.18227.2.1");



    ObjectIdentifier customRootA = new ObjectIdentifier("2.16.840.1.114027.80.4.1");

    ObjectIdentifier customRootB = new ObjectIdentifier("2.16.840.1.113894.746875.1.1");

    /**
     * customRootCOid1 to customRootCOid16 branch from this root at arcs 1 to 16, and each name
     * ends in its arc.
     */
    ObjectIdentifier customRootC = new ObjectIdentifier("2.16.840.1.114027.80.8.1");

    ObjectIdentifier customRootCOid1 = customRootC.branch("1");

    ObjectIdentifier customRootCOid2 = customRootC.branch("2");

    ObjectIdentifier customRootCOid3 = customRootC.branch("3");

    ObjectIdentifier customRootCOid4 = customRootC.branch("4");

    ObjectIdentifier customRootCOid5 = customRootC.branch("5");

    ObjectIdentifier customRootCOid6 = customRootC.branch("6");

    ObjectIdentifier customRootCOid7 = customRootC.branch("7");

    ObjectIdentifier customRootCOid8 = customRootC.branch("8");

    ObjectIdentifier customRootCOid9 = customRootC.branch("9");

    ObjectIdentifier customRootCOid10 = customRootC.branch("10");

    ObjectIdentifier customRootCOid11 = customRootC.branch("11");

    ObjectIdentifier customRootCOid12 = customRootC.branch("12");

    ObjectIdentifier customRootCOid13 = customRootC.branch("13");

    ObjectIdentifier customRootCOid14 = customRootC.branch("14");

    ObjectIdentifier customRootCOid15 = customRootC.branch("15");

    ObjectIdentifier customRootCOid16 = customRootC.branch("16");
}
