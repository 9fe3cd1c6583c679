/*
 * Exposes a fixed set of object identifiers as interface constants, each aliasing the matching
 * field of Oids.
 */
package unnamed;

public interface Extensions {

  ObjectIdentifier PKCS9_SUB3 = Oids.pkcs9Sub3;

  ObjectIdentifier PKCS9_SUB4 = Oids.pkcs9Sub4;

  ObjectIdentifier PKCS9_SUB5 = Oids.pkcs9Sub5;

  ObjectIdentifier PKCS9_SUB6 = Oids.pkcs9Sub6;

  ObjectIdentifier PKCS9_SUB162_46 = Oids.pkcs9Sub162_46;

  ObjectIdentifier SMIME_CTI_SUB4 = Oids.smimeCtiSub4;

  ObjectIdentifier PKCS9_SUB52 = Oids.pkcs9Sub52;
}
