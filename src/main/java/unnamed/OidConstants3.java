/*
 * Object identifier constants that all descend from one root. Each one is made by appending a
 * dotted arc string to its parent with branch, so a constant's name spells out its arcs below the
 * root. For example, ROOT_2_2_1_2 is ROOT extended by "2.2.1" and then by "2".
 */
package unnamed;

public interface OidConstants3 {
    /**
     * ROOT is parsed from a dotted string. Interface constants initialize in textual order, so
     * each parent must be declared before the constants that branch from it.
     */
    public static final ObjectIdentifier ROOT = new ObjectIdentifier("0.4.0.127.0.7");
    public static final ObjectIdentifier ROOT_2_2_1 = ROOT.branch("2.2.1");
    public static final ObjectIdentifier ROOT_2_2_1_1 = ROOT_2_2_1.branch("1");
    public static final ObjectIdentifier ROOT_2_2_1_2 = ROOT_2_2_1.branch("2");
    public static final ObjectIdentifier ROOT_2_2_3 = ROOT.branch("2.2.3");
    public static final ObjectIdentifier ROOT_2_2_3_1 = ROOT_2_2_3.branch("1");
    public static final ObjectIdentifier ROOT_2_2_3_1_1 = ROOT_2_2_3_1.branch("1");
    public static final ObjectIdentifier ROOT_2_2_3_2 = ROOT_2_2_3.branch("2");
    public static final ObjectIdentifier ROOT_2_2_3_2_1 = ROOT_2_2_3_2.branch("1");
    /**
     * The 2.2.2 subtree is declared after 2.2.3. Their relative order does not matter, since each
     * branches only from ROOT.
     */
    public static final ObjectIdentifier ROOT_2_2_2 = ROOT.branch("2.2.2");
    public static final ObjectIdentifier ROOT_2_2_2_1 = ROOT_2_2_2.branch("1");
    public static final ObjectIdentifier ROOT_2_2_2_1_1 = ROOT_2_2_2_1.branch("1");
    public static final ObjectIdentifier ROOT_2_2_2_1_2 = ROOT_2_2_2_1.branch("2");
    public static final ObjectIdentifier ROOT_2_2_2_1_3 = ROOT_2_2_2_1.branch("3");
    public static final ObjectIdentifier ROOT_2_2_2_1_4 = ROOT_2_2_2_1.branch("4");
    public static final ObjectIdentifier ROOT_2_2_2_1_5 = ROOT_2_2_2_1.branch("5");
    public static final ObjectIdentifier ROOT_2_2_2_1_6 = ROOT_2_2_2_1.branch("6");
    public static final ObjectIdentifier ROOT_2_2_2_2 = ROOT_2_2_2.branch("2");
    public static final ObjectIdentifier ROOT_2_2_2_2_1 = ROOT_2_2_2_2.branch("1");
    public static final ObjectIdentifier ROOT_2_2_2_2_2 = ROOT_2_2_2_2.branch("2");
    public static final ObjectIdentifier ROOT_2_2_2_2_3 = ROOT_2_2_2_2.branch("3");
    public static final ObjectIdentifier ROOT_2_2_2_2_4 = ROOT_2_2_2_2.branch("4");
    public static final ObjectIdentifier ROOT_2_2_2_2_5 = ROOT_2_2_2_2.branch("5");
    /**
     * This constant appends four arcs to ROOT at once, with no intermediate constants.
     */
    public static final ObjectIdentifier ROOT_3_1_2_1 = ROOT.branch("3.1.2.1");
}
