/*
 * Shared ObjectIdentifier constants, one per dotted-decimal string. As interface fields they are
 * implicitly public static final and are built once, when the interface is initialised. Each field
 * name mirrors its string with the dots turned into underscores, so oid1_3_14_3_2_26 holds
 * "1.3.14.3.2.26".
 */
package unnamed;

/**
 * Object identifier constants.
 */
public interface ObjectIdentifiers
{
    ObjectIdentifier oid1_3_14_3_2_2 = new ObjectIdentifier("1.3.14.3.2.2");
    ObjectIdentifier oid1_3_14_3_2_3 = new ObjectIdentifier("1.3.14.3.2.3");
    ObjectIdentifier oid1_3_14_3_2_4 = new ObjectIdentifier("1.3.14.3.2.4");
    ObjectIdentifier oid1_3_14_3_2_6 = new ObjectIdentifier("1.3.14.3.2.6");
    ObjectIdentifier oid1_3_14_3_2_7 = new ObjectIdentifier("1.3.14.3.2.7");
    ObjectIdentifier oid1_3_14_3_2_8 = new ObjectIdentifier("1.3.14.3.2.8");
    ObjectIdentifier oid1_3_14_3_2_9 = new ObjectIdentifier("1.3.14.3.2.9");
    ObjectIdentifier oid1_3_14_3_2_17 = new ObjectIdentifier("1.3.14.3.2.17");
    ObjectIdentifier oid1_3_14_3_2_26 = new ObjectIdentifier("1.3.14.3.2.26");
    ObjectIdentifier oid1_3_14_3_2_27 = new ObjectIdentifier("1.3.14.3.2.27");
    ObjectIdentifier oid1_3_14_3_2_29 = new ObjectIdentifier("1.3.14.3.2.29");
    ObjectIdentifier oid1_3_14_7_2_1_1 = new ObjectIdentifier("1.3.14.7.2.1.1");
}
