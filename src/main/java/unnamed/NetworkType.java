/*
 * Six network kinds, from NONE to OTHER, with roaming mobile kept apart from MOBILE.
 */
package unnamed;

public enum NetworkType {
    NONE,
    WIFI,
    MOBILE,
    MOBILE_ROAMING,
    ETHERNET,
    OTHER
}
