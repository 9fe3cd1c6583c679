/*
 * Gathers object identifiers defined in several other constant classes into one flat set of public
 * static final fields, so callers can reach them through a single class. Most fields hold the
 * result of calling intern() on the source constant, while one run of seven fields copies the
 * source reference as is. The fields are plain values with no behaviour. They are assigned in
 * textual order when the class is first initialized, and that step also initializes each source
 * class the initializers touch.
 */
package unnamed;

/**
 * Every field is static and final and is set once during class initialization, and nothing in the
 * class writes them afterwards, so a reference read from here stays the same for the life of the
 * class.
 */
public class AlgorithmOids {
    /**
     * Field names follow a running letter sequence, not the source names, so the expression on the
     * right is the only link to what each field holds.
     */
    public static final ObjectIdentifier oidA = ObjectIdentifiers.oidE.intern();
    public static final ObjectIdentifier oidB = Oids.encryptionSub7.intern();
    public static final ObjectIdentifier oidC = Oids.encryptionSub2.intern();
    public static final ObjectIdentifier oidD = CertificateExtensionOids.nortelRoot.intern();
    public static final ObjectIdentifier oidE = CertificateExtensionOids.entrustAuthorityKeyId.intern();
    public static final ObjectIdentifier oidF = StandardOids.oidY.intern();
    public static final ObjectIdentifier oidG = StandardOids.oidUpperH.intern();
    public static final ObjectIdentifier oidH = StandardOids.oidUpperQ.intern();
    public static final ObjectIdentifier oidI = StandardOids.oidUpperD.intern();
    public static final ObjectIdentifier oidJ = StandardOids.oidUpperM.intern();
    public static final ObjectIdentifier oidK = StandardOids.oidUpperV.intern();
    public static final ObjectIdentifier oidL = StandardOids.oidUpperC.intern();
    public static final ObjectIdentifier oidM = StandardOids.oidUpperL.intern();
    public static final ObjectIdentifier oidN = StandardOids.oidUpperU.intern();
    public static final ObjectIdentifier oidO = SupplementaryOids.oidA.intern();
    public static final ObjectIdentifier oidP = SupplementaryOids.oidB.intern();
    public static final ObjectIdentifier oidQ = SupplementaryOids.oidC.intern();
    public static final ObjectIdentifier oidR = AuxiliaryOids.oidF.intern();
    public static final ObjectIdentifier oidS = MiscellaneousOids.oidA.intern();
    public static final ObjectIdentifier oidT = Oids.smimeSub3Sub6.intern();
    public static final ObjectIdentifier oidU = StandardOids.oidUpperB.intern();
    public static final ObjectIdentifier oidV = StandardOids.oidUpperK.intern();
    public static final ObjectIdentifier oidW = StandardOids.oidUpperT.intern();
    public static final ObjectIdentifier oidX = SupplementaryOids.oidD.intern();
    public static final ObjectIdentifier oidY = SupplementaryOids.oidE.intern();
    public static final ObjectIdentifier oidZ = SupplementaryOids.oidF.intern();
    public static final ObjectIdentifier oidUpperA = MiscellaneousOids.oidD.intern();
    public static final ObjectIdentifier oidUpperB = AuxiliaryOids.oidD.intern();
    public static final ObjectIdentifier oidUpperC = AuxiliaryOids.oidE.intern();
    public static final ObjectIdentifier oidUpperD = AdditionalOids.oidN9.intern();
    public static final ObjectIdentifier oidUpperE = AdditionalOids.oidO9.intern();
    public static final ObjectIdentifier oidUpperF = AdditionalOids.oidP9.intern();
    /**
     * These twelve fields take the SecgOidConstants nodes 11, 14 and 15 for each suffix 0 to 3 in
     * turn, so the suffix advances every third field.
     */
    public static final ObjectIdentifier oidUpperG = SecgOidConstants.sectNode11_0.intern();
    public static final ObjectIdentifier oidUpperH = SecgOidConstants.sectNode14_0.intern();
    public static final ObjectIdentifier oidUpperI = SecgOidConstants.sectNode15_0.intern();
    public static final ObjectIdentifier oidUpperJ = SecgOidConstants.sectNode11_1.intern();
    public static final ObjectIdentifier oidUpperK = SecgOidConstants.sectNode14_1.intern();
    public static final ObjectIdentifier oidUpperL = SecgOidConstants.sectNode15_1.intern();
    public static final ObjectIdentifier oidUpperM = SecgOidConstants.sectNode11_2.intern();
    public static final ObjectIdentifier oidUpperN = SecgOidConstants.sectNode14_2.intern();
    public static final ObjectIdentifier oidUpperO = SecgOidConstants.sectNode15_2.intern();
    public static final ObjectIdentifier oidUpperP = SecgOidConstants.sectNode11_3.intern();
    public static final ObjectIdentifier oidUpperQ = SecgOidConstants.sectNode14_3.intern();
    public static final ObjectIdentifier oidUpperR = SecgOidConstants.sectNode15_3.intern();
    public static final ObjectIdentifier oidUpperS = AuxiliaryOids.oidM.intern();
    /**
     * These two and the two tc26 hash fields are the only ones with descriptive names. Their
     * values come directly from the Tc26Oids constants on the right.
     */
    public static final ObjectIdentifier tc26Gost3410Agreement256 = Tc26Oids.id_tc26_agreement_gost_3410_12_256.intern();
    public static final ObjectIdentifier tc26Gost3410Agreement512 = Tc26Oids.id_tc26_agreement_gost_3410_12_512.intern();
    /**
     * These seven fields, from oidUpperV through oidB0, store the source references without
     * calling intern(), unlike the fields around them, so callers see whatever instance the source
     * class holds.
     */
    public static final ObjectIdentifier oidUpperV = ObjectIds.BSI_PROTOCOL_ROOT;
    public static final ObjectIdentifier oidUpperW = ObjectIds.BSI_PROTOCOL_3;
    public static final ObjectIdentifier oidUpperX = ObjectIds.BSI_PROTOCOL_4;
    public static final ObjectIdentifier oidUpperY = ObjectIds.BSI_PROTOCOL_5;
    public static final ObjectIdentifier oidUpperZ = Oids.pkcs1Sub1;
    public static final ObjectIdentifier oidA0 = Oids.pkcs1Sub7;
    public static final ObjectIdentifier oidB0 = Oids.smimeSub3Sub14;
    /**
     * From here the fields again go through intern().
     */
    public static final ObjectIdentifier oidC0 = ObjectIdentifiers.oidI.intern();
    public static final ObjectIdentifier oidD0 = StandardOids.oidF.intern();
    public static final ObjectIdentifier oidE0 = StandardOids.oidC.intern();
    public static final ObjectIdentifier oidF0 = StandardOids.oidD.intern();
    public static final ObjectIdentifier oidG0 = StandardOids.oidE.intern();
    public static final ObjectIdentifier oidH0 = Oids.digestSub5.intern();
    public static final ObjectIdentifier oidI0 = AuxiliaryOids.oidB.intern();
    /**
     * The two hash fields fill the slots between oidI0 and oidL0 in the letter sequence, as the
     * agreement pair does between oidUpperS and oidUpperV.
     */
    public static final ObjectIdentifier tc26Gost3411Hash256 = Tc26Oids.id_tc26_gost_3411_12_256.intern();
    public static final ObjectIdentifier tc26Gost3411Hash512 = Tc26Oids.id_tc26_gost_3411_12_512.intern();
    public static final ObjectIdentifier oidL0 = OidRegistry.oid2_2.intern();
    public static final ObjectIdentifier oidM0 = OidRegistry.oid2_1.intern();
    public static final ObjectIdentifier oidN0 = OidRegistry.oid2_3.intern();
    public static final ObjectIdentifier oidO0 = StandardOids.oidS.intern();
    public static final ObjectIdentifier oidP0 = StandardOids.oidT.intern();
}
