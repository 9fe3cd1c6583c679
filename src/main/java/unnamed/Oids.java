/*
 * Holds PKCS and S/MIME object identifiers as interface constants, so each field is implicitly
 * public, static and final and is built once, top to bottom, when the interface is first
 * initialized. Most children are derived from a parent with branch, which takes one or more
 * dot-separated arcs. The PKCS #7 group, smimeId, smimeAuth, smimeCti and the two role identifiers
 * are instead written out as full literals. Only some fields pass through intern(); the rest keep
 * whatever branch or the constructor returned.
 */
package unnamed;

/**
 * PKCS and S/MIME object identifiers.
 */
public interface Oids {
	/**
	 * id-pkcs-1 OBJECT IDENTIFIER ::= {
	 *   iso(1) member-body(2) us(840) rsadsi(113549) pkcs(1) pkcs-1(1)
	 * }
	 */
	ObjectIdentifier pkcs1 = new ObjectIdentifier("1.2.840.113549.1.1");

	/**
	 * Each child of pkcs1 adds a single arc to it, so pkcs1Sub12 reads as 1.2.840.113549.1.1.12.
	 * pkcs1 is declared above, which means it is already set when these initializers run.
	 */
	ObjectIdentifier pkcs1Sub1 = pkcs1.branch("1");	// rsaEncryption
	ObjectIdentifier pkcs1Sub2 = pkcs1.branch("2");	// md2WithRSAEncryption
	ObjectIdentifier pkcs1Sub3 = pkcs1.branch("3");
	ObjectIdentifier pkcs1Sub4 = pkcs1.branch("4");	// md5WithRSAEncryption
	ObjectIdentifier pkcs1Sub5 = pkcs1.branch("5");	// sha1WithRSAEncryption
	ObjectIdentifier pkcs1Sub6 = pkcs1.branch("6");
	ObjectIdentifier pkcs1Sub7 = pkcs1.branch("7");
	ObjectIdentifier pkcs1Sub8 = pkcs1.branch("8");
	ObjectIdentifier pkcs1Sub9 = pkcs1.branch("9");
	ObjectIdentifier pkcs1Sub10 = pkcs1.branch("10");
	ObjectIdentifier pkcs1Sub11 = pkcs1.branch("11");
	ObjectIdentifier pkcs1Sub12 = pkcs1.branch("12");	// sha384WithRSAEncryption
	ObjectIdentifier pkcs1Sub13 = pkcs1.branch("13");	// sha512WithRSAEncryption
	ObjectIdentifier pkcs1Sub14 = pkcs1.branch("14");	// sha224WithRSAEncryption
	ObjectIdentifier pkcs1Sub15 = pkcs1.branch("15");
	ObjectIdentifier pkcs1Sub16 = pkcs1.branch("16");
	
	/**
	 * id-pkcs-3 OBJECT IDENTIFIER ::= {
	 *   iso(1) member-body(2) us(840) rsadsi(113549) pkcs(1) pkcs-3(3)
	 * }
	 */
	ObjectIdentifier pkcs3 = new ObjectIdentifier("1.2.840.113549.1.3");
	
	/**
	 * pkcs3 has just this one child in the interface.
	 */
	ObjectIdentifier pkcs3Sub1 = pkcs3.branch("1");	// dhKeyAgreement
	
	/**
	 * id-pkcs-5 OBJECT IDENTIFIER ::= {
	 *   iso(1) member-body(2) us(840) rsadsi(113549) pkcs(1) pkcs-5(5)
	 * }
	 */
	ObjectIdentifier pkcs5 = new ObjectIdentifier("1.2.840.113549.1.5");
	
	/**
	 * The pkcs5 children are listed out of numeric order (4 before 3). Each field's value comes
	 * from its own arc, so the listing order has no effect on the values.
	 */
	ObjectIdentifier pkcs5Sub1 = pkcs5.branch("1");	// pbeWithMD2AndDES-CBC
	ObjectIdentifier pkcs5Sub4 = pkcs5.branch("4");	// pbeWithMD2AndRC2-CBC
	ObjectIdentifier pkcs5Sub3 = pkcs5.branch("3");	// pbeWithMD5AndDES-CBC
	ObjectIdentifier pkcs5Sub6 = pkcs5.branch("6");	// pbeWithMD5AndRC2-CBC
	/**
	 * Arcs 10 to 14 under pkcs5 carry no label here and are known only by number.
	 */
	ObjectIdentifier pkcs5Sub10 = pkcs5.branch("10");
	ObjectIdentifier pkcs5Sub11 = pkcs5.branch("11");
	ObjectIdentifier pkcs5Sub12 = pkcs5.branch("12");
	ObjectIdentifier pkcs5Sub13 = pkcs5.branch("13");
	ObjectIdentifier pkcs5Sub14 = pkcs5.branch("14");
	
	/**
	 * The encryption and digest roots are plain constructor calls rather than branches of pkcs1,
	 * because they sit at 1.2.840.113549.3 and 1.2.840.113549.2, outside the pkcs(1) arc.
	 */
	ObjectIdentifier encryptionAlgorithm = new ObjectIdentifier("1.2.840.113549.3");
	ObjectIdentifier encryptionSub7 = encryptionAlgorithm.branch("7");	// DES_EDE3_CBC
	ObjectIdentifier encryptionSub2 = encryptionAlgorithm.branch("2");	// RC2_CBC
	ObjectIdentifier encryptionSub4 = encryptionAlgorithm.branch("4");	// RC4
	
	ObjectIdentifier digestAlgorithm = new ObjectIdentifier("1.2.840.113549.2");	
	ObjectIdentifier digestSub2 = digestAlgorithm.branch("2");	// MD2
	ObjectIdentifier digestSub4 = digestAlgorithm.branch("4");	// MD4
	ObjectIdentifier digestSub5 = digestAlgorithm.branch("5");	// MD5
	/**
	 * From arc 7 onward the digest children are interned, while MD2, MD4 and MD5 above keep the
	 * object that branch returned.
	 */
	ObjectIdentifier digestSub7 = digestAlgorithm.branch("7").intern();	// HmacSHA1
	ObjectIdentifier digestSub8 = digestAlgorithm.branch("8").intern();	// HmacSHA224
	ObjectIdentifier digestSub9 = digestAlgorithm.branch("9").intern();	// HmacSHA256
	ObjectIdentifier digestSub10 = digestAlgorithm.branch("10").intern();	// HmacSHA384
	ObjectIdentifier digestSub11 = digestAlgorithm.branch("11").intern();	// HmacSHA512
	ObjectIdentifier digestSub12 = digestAlgorithm.branch("12").intern();	// HmacSHA512/224
	ObjectIdentifier digestSub13 = digestAlgorithm.branch("13").intern();	// HmacSHA512/256
	
	/**
	 * The PKCS #7 identifiers are spelled out as full literals and interned rather than branched
	 * from pkcs7; pkcs7Sub2, for instance, is the pkcs7 string with ".2" appended.
	 */
	ObjectIdentifier pkcs7 = new ObjectIdentifier("1.2.840.113549.1.7").intern();
	ObjectIdentifier pkcs7Sub1 = new ObjectIdentifier("1.2.840.113549.1.7.1").intern();	// data
	ObjectIdentifier pkcs7Sub2 = new ObjectIdentifier("1.2.840.113549.1.7.2").intern();	// signedData
	ObjectIdentifier pkcs7Sub3 = new ObjectIdentifier("1.2.840.113549.1.7.3").intern();	// envelopedData
	ObjectIdentifier pkcs7Sub4 = new ObjectIdentifier("1.2.840.113549.1.7.4").intern();	// signedAndEnvelopedData
	ObjectIdentifier pkcs7Sub5 = new ObjectIdentifier("1.2.840.113549.1.7.5").intern();	// digestedData
	ObjectIdentifier pkcs7Sub6 = new ObjectIdentifier("1.2.840.113549.1.7.6").intern();	// encryptedData
	
	ObjectIdentifier pkcs9 = new ObjectIdentifier("1.2.840.113549.1.9");
	/**
	 * All pkcs9 children in this run are interned, although pkcs9 itself is not.
	 */
	ObjectIdentifier pkcs9Sub1 = pkcs9.branch("1").intern();	// emailAddress
	ObjectIdentifier pkcs9Sub2 = pkcs9.branch("2").intern();	// unstructuredName
	ObjectIdentifier pkcs9Sub3 = pkcs9.branch("3").intern();	// contentType
	ObjectIdentifier pkcs9Sub4 = pkcs9.branch("4").intern();	// messageDigest
	ObjectIdentifier pkcs9Sub5 = pkcs9.branch("5").intern();	// signingTime
	ObjectIdentifier pkcs9Sub6 = pkcs9.branch("6").intern();	// countersignature
	ObjectIdentifier pkcs9Sub7 = pkcs9.branch("7").intern();	// challengePassword
	ObjectIdentifier pkcs9Sub8 = pkcs9.branch("8").intern();	// unstructuredAddress
	ObjectIdentifier pkcs9Sub9 = pkcs9.branch("9").intern();	// extendedCertificateAttributes
	ObjectIdentifier pkcs9Sub13 = pkcs9.branch("13").intern();
	ObjectIdentifier pkcs9Sub14 = pkcs9.branch("14").intern();
	ObjectIdentifier pkcs9Sub15 = pkcs9.branch("15").intern();
	ObjectIdentifier pkcs9Sub16 = pkcs9.branch("16").intern();	// id-smime
	/**
	 * A multi-arc argument descends several levels in one call: "16.2.46" lands three arcs below
	 * pkcs9, under pkcs9Sub16 and then arc 2.
	 */
	ObjectIdentifier pkcs9Sub162_46 = pkcs9.branch("16.2.46").intern();
	ObjectIdentifier pkcs9Sub20 = pkcs9.branch("20").intern();	// friendlyName
	ObjectIdentifier pkcs9Sub21 = pkcs9.branch("21").intern();	// localKeyID
	
	/**
	 * This field and pkcs9Sub22Sub1 below describe the same dotted value, 1.2.840.113549.1.9.22.1.
	 * One is reached with a two-arc branch and the other through pkcs9Sub22, and only the second
	 * is interned.
	 */
	ObjectIdentifier pkcs9Sub22_1 = pkcs9.branch("22.1"); // X.509 certificate
	/**
	 * pkcs9Sub22 must stay above its two children, since they read it by simple name and a forward
	 * reference of that kind would not compile.
	 */
	ObjectIdentifier pkcs9Sub22 = pkcs9.branch("22");
	ObjectIdentifier pkcs9Sub22Sub1 = pkcs9Sub22.branch("1").intern();
	ObjectIdentifier pkcs9Sub22Sub2 = pkcs9Sub22.branch("2").intern();
	
	ObjectIdentifier pkcs9Sub23 = pkcs9.branch("23");
	ObjectIdentifier pkcs9Sub23Sub1 = pkcs9Sub23.branch("1").intern();
	
	ObjectIdentifier pkcs9Sub52 = pkcs9.branch("52").intern();
	
	/**
	 * The 15.x identifiers are reached with two-arc branches from pkcs9 rather than from
	 * pkcs9Sub15. Unlike pkcs9Sub15, they are not interned.
	 */
	ObjectIdentifier pkcs9Sub15_1 = pkcs9.branch("15.1");
	ObjectIdentifier pkcs9Sub15_2 = pkcs9.branch("15.2");
	ObjectIdentifier pkcs9Sub15_3 = pkcs9.branch("15.3");
	
	/**
	 * smimeId is a literal for arc 1 under id-smime. It equals pkcs9Sub16 with ".1" appended but
	 * is built separately rather than from that field.
	 */
	ObjectIdentifier smimeId = new ObjectIdentifier("1.2.840.113549.1.9.16.1");
	ObjectIdentifier smimeSub2 = smimeId.branch("2");
	ObjectIdentifier smimeSub4 = smimeId.branch("4");
	ObjectIdentifier smimeSub9 = smimeId.branch("9");
	ObjectIdentifier smimeSub23 = smimeId.branch("23");
	ObjectIdentifier smimeSub31 = smimeId.branch("31");
	
	// Branches under id-smime 3
	ObjectIdentifier smimeSub3 = pkcs9Sub16.branch("3");
	/**
	 * These children descend from smimeSub3, so smimeSub3Sub14 reads as
	 * 1.2.840.113549.1.9.16.3.14. smimeSub3 in turn depends on pkcs9Sub16 being declared earlier.
	 */
	ObjectIdentifier smimeSub3Sub5 = smimeSub3.branch("5");
	ObjectIdentifier smimeSub3Sub6 = smimeSub3.branch("6");
	ObjectIdentifier smimeSub3Sub7 = smimeSub3.branch("7");
	ObjectIdentifier smimeSub3Sub8 = smimeSub3.branch("8");
	ObjectIdentifier smimeSub3Sub9 = smimeSub3.branch("9");
	ObjectIdentifier smimeSub3Sub10 = smimeSub3.branch("10");
	ObjectIdentifier smimeSub3Sub14 = smimeSub3.branch("14");
	ObjectIdentifier smimeSub3Sub17 = smimeSub3.branch("17");
	ObjectIdentifier smimeSub3Sub18 = smimeSub3.branch("18");
	ObjectIdentifier smimeSub3Sub28 = smimeSub3.branch("28");
	ObjectIdentifier smimeSub3Sub29 = smimeSub3.branch("29");
	ObjectIdentifier smimeSub3Sub30 = smimeSub3.branch("30");
	
	/**
	 * smimeAuth and smimeCti below are literal roots under id-smime, at arcs 6 and 2, and each is
	 * then extended by single-arc branches.
	 */
	ObjectIdentifier smimeAuth = new ObjectIdentifier("1.2.840.113549.1.9.16.6");
	ObjectIdentifier smimeAuthSub1 = smimeAuth.branch("1");
	ObjectIdentifier smimeAuthSub2 = smimeAuth.branch("2");
	ObjectIdentifier smimeAuthSub3 = smimeAuth.branch("3");
	ObjectIdentifier smimeAuthSub4 = smimeAuth.branch("4");
	ObjectIdentifier smimeAuthSub5 = smimeAuth.branch("5");
	ObjectIdentifier smimeAuthSub6 = smimeAuth.branch("6");
	
	ObjectIdentifier smimeCti = new ObjectIdentifier("1.2.840.113549.1.9.16.2");
	ObjectIdentifier smimeCtiSub1 = smimeCti.branch("1");
	ObjectIdentifier smimeCtiSub4 = smimeCti.branch("4");
	ObjectIdentifier smimeCtiSub5 = smimeCti.branch("5");
	ObjectIdentifier smimeCtiSub10 = smimeCti.branch("10");
	ObjectIdentifier smimeCtiSub11 = smimeCti.branch("11");
	ObjectIdentifier smimeCtiSub12 = smimeCti.branch("12");
	ObjectIdentifier smimeCtiSub47 = smimeCti.branch("47");
	
	/**
	 * This smimeCti group is not in numeric order (54 sits before 43 and 40). Each value is fixed
	 * by its own arc, not by its position.
	 */
	ObjectIdentifier smimeCtiSub7 = smimeCti.branch("7");
	ObjectIdentifier smimeCtiSub14 = smimeCti.branch("14");
	ObjectIdentifier smimeCtiSub15 = smimeCti.branch("15");
	ObjectIdentifier smimeCtiSub16 = smimeCti.branch("16");
	ObjectIdentifier smimeCtiSub17 = smimeCti.branch("17");
	ObjectIdentifier smimeCtiSub18 = smimeCti.branch("18");
	ObjectIdentifier smimeCtiSub19 = smimeCti.branch("19");
	ObjectIdentifier smimeCtiSub20 = smimeCti.branch("20");
	ObjectIdentifier smimeCtiSub21 = smimeCti.branch("21");
	ObjectIdentifier smimeCtiSub22 = smimeCti.branch("22");
	ObjectIdentifier smimeCtiSub23 = smimeCti.branch("23");
	ObjectIdentifier smimeCtiSub24 = smimeCti.branch("24");
	ObjectIdentifier smimeCtiSub25 = smimeCti.branch("25");
	ObjectIdentifier smimeCtiSub26 = smimeCti.branch("26");
	ObjectIdentifier smimeCtiSub27 = smimeCti.branch("27");
	ObjectIdentifier smimeCtiSub37 = smimeCti.branch("37");
	ObjectIdentifier smimeCtiSub38 = smimeCti.branch("38");
	ObjectIdentifier smimeCtiSub54 = smimeCti.branch("54");
	ObjectIdentifier smimeCtiSub43 = smimeCti.branch("43");
	ObjectIdentifier smimeCtiSub40 = smimeCti.branch("40");
	
	// Aliases of entries above
	ObjectIdentifier smimeCtiCryptoAlg15 = smimeCtiSub15;
	/**
	 * These aliases point at the very objects they are assigned from, so reference comparison
	 * between an alias and its smimeCti source holds.
	 */
	ObjectIdentifier smimeCtiCryptoAlg16 = smimeCtiSub16;
	ObjectIdentifier smimeCtiCryptoAlg17 = smimeCtiSub17;
	ObjectIdentifier smimeCtiCryptoAlg19 = smimeCtiSub19;
	
	/**
	 * The two role identifiers are literals under arc 5 of id-smime, a root that has no field of
	 * its own here.
	 */
	ObjectIdentifier smimeCtiRole1 = new ObjectIdentifier("1.2.840.113549.1.9.16.5.1");
	ObjectIdentifier smimeCtiRole2 = new ObjectIdentifier("1.2.840.113549.1.9.16.5.2");
	
	/**
	 * PKCS12 Object Identifiers
	 */
	ObjectIdentifier pkcs12 = new ObjectIdentifier("1.2.840.113549.1.12");
	/**
	 * The two-arc branch "10.1" places the bag types two levels below pkcs12, so pkcs12Bag3 reads
	 * as 1.2.840.113549.1.12.10.1.3.
	 */
	ObjectIdentifier pkcs12Sub10_1 = pkcs12.branch("10.1");
	ObjectIdentifier pkcs12Bag1 = pkcs12Sub10_1.branch("1");	// keyBag
	ObjectIdentifier pkcs12Bag2 = pkcs12Sub10_1.branch("2");	// pkcs8ShroudedKeyBag
	ObjectIdentifier pkcs12Bag3 = pkcs12Sub10_1.branch("3");	// certBag
	ObjectIdentifier pkcs12Bag4 = pkcs12Sub10_1.branch("4");	// crlBag
	ObjectIdentifier pkcs12Bag5 = pkcs12Sub10_1.branch("5");	// secretBag
	ObjectIdentifier pkcs12Bag6 = pkcs12Sub10_1.branch("6");	// safeContentsBag
	
	/**
	 * pkcs12Pbe is arc 1 under pkcs12, and its children below each add one more arc.
	 */
	ObjectIdentifier pkcs12Pbe = pkcs12.branch("1");
	ObjectIdentifier pkcs12PbeSub1 = pkcs12Pbe.branch("1");	// pbeWithSHAAnd128BitRC4
	ObjectIdentifier pkcs12PbeSub2 = pkcs12Pbe.branch("2");	// pbeWithSHAAnd40BitRC4
	ObjectIdentifier pkcs12PbeSub3 = pkcs12Pbe.branch("3");	// pbeWithSHAAnd3-KeyTripleDES-CBC
	ObjectIdentifier pkcs12PbeSub4 = pkcs12Pbe.branch("4");	// pbeWithSHAAnd2-KeyTripleDES-CBC
	ObjectIdentifier pkcs12PbeSub5 = pkcs12Pbe.branch("5");	// pbeWithSHAAnd128BitRC2-CBC
	ObjectIdentifier pkcs12PbeSub6 = pkcs12Pbe.branch("6");	// pbeWithSHAAnd40BitRC2-CBC
	ObjectIdentifier pkcs12PbeSub6Copy = pkcs12Pbe.branch("6");	// pbeWithSHAAnd40BitRC2-CBC
}
