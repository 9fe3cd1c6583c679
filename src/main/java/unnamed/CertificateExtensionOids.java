package unnamed;

/**
 * Object identifiers for vendor-specific certificate extensions.
 */

public interface CertificateExtensionOids {
    /**
     * Interface fields are implicitly public static final, so each identifier is built once, when
     * the interface is first initialized.
     */
    ObjectIdentifier netscapeRoot = new ObjectIdentifier("2.16.840.1.113730.1");

    /**
     * child appends arcs to its parent, so this is 2.16.840.1.113730.1.1; a root must be declared
     * before its children, or the forward reference will not compile.
     */
    ObjectIdentifier netscapeCertType = netscapeRoot.child("1");

    ObjectIdentifier netscapeBaseUrl = netscapeRoot.child("2");

    ObjectIdentifier netscapeRevocationUrl = netscapeRoot.child("3");

    ObjectIdentifier netscapeCaRevocationUrl = netscapeRoot.child("4");

    ObjectIdentifier netscapeRenewalUrl = netscapeRoot.child("7");

    ObjectIdentifier netscapePolicyUrl = netscapeRoot.child("8");

    ObjectIdentifier netscapeSslServerName = netscapeRoot.child("12");

    ObjectIdentifier netscapeComment = netscapeRoot.child("13");

    /**
     * The verisign constants below hang off this root, not netscapeRoot; for example,
     * verisignTrustLevel is 2.16.840.1.113733.1.6.9.
     */
    ObjectIdentifier netscapeDataType = new ObjectIdentifier("2.16.840.1.113733.1");

    ObjectIdentifier verisignCzagExtension = netscapeDataType.child("6.3");

    ObjectIdentifier verisignTrustLevel = netscapeDataType.child("6.9");

    ObjectIdentifier verisignIssuerSerial = netscapeDataType.child("6.11");

    ObjectIdentifier verisignSubjectSerial = netscapeDataType.child("6.13");

    ObjectIdentifier verisignHashAlgorithm = netscapeDataType.child("6.15");

    ObjectIdentifier verisignAuthorityInfo = netscapeDataType.child("8.1");

    ObjectIdentifier novellRoot = new ObjectIdentifier("2.16.840.1.113719");

    ObjectIdentifier novellExtension = novellRoot.child("1.9.4.1");

    ObjectIdentifier entrustRoot = new ObjectIdentifier("1.2.840.113533.7");

    ObjectIdentifier entrustSecurityLevel = entrustRoot.child("65.0");

    ObjectIdentifier entrustAuthorityKeyId = entrustRoot.child("66.10");


    ObjectIdentifier pkixHmacSha1 = new ObjectIdentifier("1.3.6.1.5.5.8.1.2");

    ObjectIdentifier nortelRoot = new ObjectIdentifier("1.3.6.1.4.1.188.7.1.1.2");

    ObjectIdentifier cryptlibRoot = new ObjectIdentifier("1.3.6.1.4.1.3029");

    ObjectIdentifier cryptlibEnterprise = cryptlibRoot.child("1");

    /**
     * Children of cryptlibEnterprise, so cryptlibAlgorithm is 1.3.6.1.4.1.3029.1.1.1.
     */
    ObjectIdentifier cryptlibAlgorithm = cryptlibEnterprise.child("1.1");

    ObjectIdentifier cryptlibSignature = cryptlibEnterprise.child("1.2");

    ObjectIdentifier cryptlibPublicKey = cryptlibEnterprise.child("1.3");

    ObjectIdentifier cryptlibCertificate = cryptlibEnterprise.child("1.4");

    ObjectIdentifier sunRoot = new ObjectIdentifier("1.3.6.1.4.1.1722.12.2");

    ObjectIdentifier sunKeyUsage = sunRoot.child("1.5");

    ObjectIdentifier sunExtension = sunRoot.child("1.8");

    ObjectIdentifier sunSubjectAttribute = sunRoot.child("1.12");

    ObjectIdentifier sunIssuerAttribute = sunRoot.child("1.16");

    /**
     * The sunPolicy and set entries are children of sunRoot, not of sunCertificateGroup.
     */
    ObjectIdentifier sunPolicyRoot = sunRoot.child("2.4");

    ObjectIdentifier sunPolicyQualifier = sunRoot.child("2.5");

    ObjectIdentifier sunExtensionSet = sunRoot.child("2.7");

    ObjectIdentifier sunAttributeSet = sunRoot.child("2.8");

    ObjectIdentifier sunCertificateGroup = sunRoot.child("3");

    /**
     * Nested twice, so this is 1.3.6.1.4.1.1722.12.2.3.8.
     */
    ObjectIdentifier sunCertificateGroupExt = sunCertificateGroup.child("8");


    ObjectIdentifier scryptRoot = new ObjectIdentifier("1.3.6.1.4.1.11591.4.11");

    ObjectIdentifier pkcs12VendorRoot = new ObjectIdentifier("1.3.6.1.4.1.18227.2.1");



    ObjectIdentifier customRootA = new ObjectIdentifier("2.16.840.1.114027.80.4.1");

    ObjectIdentifier customRootB = new ObjectIdentifier("2.16.840.1.113894.746875.1.1");

    ObjectIdentifier customRootC = new ObjectIdentifier("2.16.840.1.114027.80.8.1");

    /**
     * Sixteen consecutive children, numbered 1 to 16, under customRootC.
     */
    ObjectIdentifier customRootCOid1 = customRootC.child("1");

    ObjectIdentifier customRootCOid2 = customRootC.child("2");

    ObjectIdentifier customRootCOid3 = customRootC.child("3");

    ObjectIdentifier customRootCOid4 = customRootC.child("4");

    ObjectIdentifier customRootCOid5 = customRootC.child("5");

    ObjectIdentifier customRootCOid6 = customRootC.child("6");

    ObjectIdentifier customRootCOid7 = customRootC.child("7");

    ObjectIdentifier customRootCOid8 = customRootC.child("8");

    ObjectIdentifier customRootCOid9 = customRootC.child("9");

    ObjectIdentifier customRootCOid10 = customRootC.child("10");

    ObjectIdentifier customRootCOid11 = customRootC.child("11");

    ObjectIdentifier customRootCOid12 = customRootC.child("12");

    ObjectIdentifier customRootCOid13 = customRootC.child("13");

    ObjectIdentifier customRootCOid14 = customRootC.child("14");

    ObjectIdentifier customRootCOid15 = customRootC.child("15");

    ObjectIdentifier customRootCOid16 = customRootC.child("16");
}
