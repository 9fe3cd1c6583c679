/*
 * Holds shared object identifier constants as interface fields, which are implicitly public,
 * static and final. Some alias values from Oids, and others are built from a dotted string or
 * derived from such a base with branch.
 */
package unnamed;

public interface ObjectIdentifierConstants {

    ObjectIdentifier cmsDataOid = Oids.pkcs7Sub1;
    ObjectIdentifier cmsSignedDataOid = Oids.pkcs7Sub2;
    ObjectIdentifier cmsEnvelopedDataOid = Oids.pkcs7Sub3;
    ObjectIdentifier cmsDigestedDataOid = Oids.pkcs7Sub4;
    ObjectIdentifier cmsEncryptedDataOid = Oids.pkcs7Sub5;
    ObjectIdentifier cmsAuthenticatedDataOid = Oids.pkcs7Sub6;

    ObjectIdentifier pkcs9ContentTypeOid = Oids.smimeSub2;
    ObjectIdentifier pkcs9SigningTimeOid = Oids.smimeSub9;
    ObjectIdentifier pkcs9MessageDigestOid = Oids.smimeSub23;
    ObjectIdentifier pkcs9CounterSignatureOid = Oids.smimeSub31;
    ObjectIdentifier pkcs9SmimeCapabilitiesOid = Oids.smimeSub3Sub8;
    ObjectIdentifier pkixAccessOid = new ObjectIdentifier("1.3.6.1.5.5.7.16");
    /**
     * This relies on pkixAccessOid already being set, which holds because interface fields
     * initialize in textual order.
     */
    ObjectIdentifier ocspBasicOid = pkixAccessOid.branch("2");

    ObjectIdentifier ocspNonceOid = pkixAccessOid.branch("4");

    ObjectIdentifier pkixIdentifiedOid = new ObjectIdentifier("1.3.6.1.5.5.7.6");
    /**
     * These four share pkixIdentifiedOid as their base, so moving them above it would break
     * initialization order.
     */
    ObjectIdentifier accessDescriptorOidA = pkixIdentifiedOid.branch("30");
    ObjectIdentifier accessDescriptorOidB = pkixIdentifiedOid.branch("31");

    ObjectIdentifier accessDescriptorOidC = pkixIdentifiedOid.branch("32");
    ObjectIdentifier accessDescriptorOidD = pkixIdentifiedOid.branch("33");

    ObjectIdentifier pkcs9OidBase = new ObjectIdentifier("1.2.840.113549.1.9.16.13");

    /**
     * This is derived from pkcs9OidBase and must stay below it.
     */
    ObjectIdentifier pkcs9OidExtension = pkcs9OidBase.branch("3");

    /**
     * This is built directly from its full dotted string rather than by branching a base.
     */
    ObjectIdentifier smimeAuthEnvelopedOid = new ObjectIdentifier("1.2.840.113549.1.9.16.3.31");
}
