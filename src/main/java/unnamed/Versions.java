/*
 * Constant dotted identifiers: two roots built from strings, and children derived with branch,
 * such as VERSION_49 branching from VERSION_3_0, which branches from BASE_VERSION.
 */
package unnamed;

public interface Versions {
    ObjectIdentifier BASE_VERSION = new ObjectIdentifier("1.0.10118");
    ObjectIdentifier VERSION_3_0 = BASE_VERSION.branch("3.0");
    ObjectIdentifier VERSION_49 = VERSION_3_0.branch("49");
    ObjectIdentifier VERSION_50 = VERSION_3_0.branch("50");
    ObjectIdentifier VERSION_55 = VERSION_3_0.branch("55");
    ObjectIdentifier BUILD_VERSION = new ObjectIdentifier("1.0.18033.2");
    ObjectIdentifier BUILD_VERSION_1_2 = BUILD_VERSION.branch("1.2");
    ObjectIdentifier BUILD_VERSION_2_4 = BUILD_VERSION.branch("2.4");
}
