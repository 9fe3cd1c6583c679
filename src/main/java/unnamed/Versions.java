package unnamed;

/**
 * Each constant appends arcs to a parent; e.g. VERSION_49 extends VERSION_3_0 with "49".
 */
public interface Versions {
    ObjectIdentifier BASE_VERSION = new ObjectIdentifier("1.0.10118");
    ObjectIdentifier VERSION_3_0 = BASE_VERSION.append("3.0");
    ObjectIdentifier VERSION_49 = VERSION_3_0.append("49");
    ObjectIdentifier VERSION_50 = VERSION_3_0.append("50");
    ObjectIdentifier VERSION_55 = VERSION_3_0.append("55");
    ObjectIdentifier BUILD_VERSION = new ObjectIdentifier("1.0.18033.2");
    ObjectIdentifier BUILD_VERSION_1_2 = BUILD_VERSION.append("1.2");
    ObjectIdentifier BUILD_VERSION_2_4 = BUILD_VERSION.append("2.4");
}
