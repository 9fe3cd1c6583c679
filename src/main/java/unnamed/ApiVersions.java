/*
 * Object identifier constants in two families. The first is BASE_VERSION, then VERSION_3_0
 * branched from it, then three branches of VERSION_3_0. The second is SECOND_VERSION with two
 * branches.
 */
package unnamed;

public interface ApiVersions {
    ObjectIdentifier BASE_VERSION = new ObjectIdentifier("1.0.10118");
    ObjectIdentifier VERSION_3_0 = BASE_VERSION.branch("3.0");
    ObjectIdentifier VERSION_49 = VERSION_3_0.branch("49");
    ObjectIdentifier VERSION_50 = VERSION_3_0.branch("50");
    ObjectIdentifier VERSION_55 = VERSION_3_0.branch("55");
    ObjectIdentifier SECOND_VERSION = new ObjectIdentifier("1.0.18033.2");
    ObjectIdentifier VERSION_1_2 = SECOND_VERSION.branch("1.2");
    ObjectIdentifier VERSION_2_4 = SECOND_VERSION.branch("2.4");
}
