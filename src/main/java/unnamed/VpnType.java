/*
 * Three VPN kinds. A static block fills names with each constant's name in declaration order, so
 * names[1] is "Ssl".
 */
package unnamed;

public enum VpnType {
    Unknown,
    Ssl,
    Ipsec;

    private static String[] names = new String[VpnType.values().length];

    static {
        int counter = 0;
        for (VpnType e : VpnType.values())
            names[counter++] = e.name();

    }

}
