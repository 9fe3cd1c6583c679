/*
 * Declares object identifiers under two roots as interface constants, so each is implicitly
 * public, static and final. Every child is derived from its root with branch. Interface fields
 * initialise in text order, so each root must be declared before its children.
 */
package unnamed;

public interface SecgOidConstants {

    ObjectIdentifier secgRoot = new ObjectIdentifier("1.3.132.0");

    /**
     * Only the arcs listed exist: 1 to 10, then 15 to 17, then 22 to 39, with no constants for the
     * gaps.
     */
    ObjectIdentifier secgNode1 = secgRoot.branch("1");
    ObjectIdentifier secgNode2 = secgRoot.branch("2");
    ObjectIdentifier secgNode3 = secgRoot.branch("3");
    ObjectIdentifier secgNode4 = secgRoot.branch("4");
    ObjectIdentifier secgNode5 = secgRoot.branch("5");
    ObjectIdentifier secgNode6 = secgRoot.branch("6");
    ObjectIdentifier secgNode7 = secgRoot.branch("7");
    ObjectIdentifier secgNode8 = secgRoot.branch("8");
    ObjectIdentifier secgNode9 = secgRoot.branch("9");
    ObjectIdentifier secgNode10 = secgRoot.branch("10");
    ObjectIdentifier secgNode15 = secgRoot.branch("15");
    ObjectIdentifier secgNode16 = secgRoot.branch("16");
    ObjectIdentifier secgNode17 = secgRoot.branch("17");
    ObjectIdentifier secgNode22 = secgRoot.branch("22");
    ObjectIdentifier secgNode23 = secgRoot.branch("23");
    ObjectIdentifier secgNode24 = secgRoot.branch("24");
    ObjectIdentifier secgNode25 = secgRoot.branch("25");
    ObjectIdentifier secgNode26 = secgRoot.branch("26");
    ObjectIdentifier secgNode27 = secgRoot.branch("27");
    ObjectIdentifier secgNode28 = secgRoot.branch("28");
    ObjectIdentifier secgNode29 = secgRoot.branch("29");
    ObjectIdentifier secgNode30 = secgRoot.branch("30");
    ObjectIdentifier secgNode31 = secgRoot.branch("31");
    ObjectIdentifier secgNode32 = secgRoot.branch("32");
    ObjectIdentifier secgNode33 = secgRoot.branch("33");
    ObjectIdentifier secgNode34 = secgRoot.branch("34");
    ObjectIdentifier secgNode35 = secgRoot.branch("35");
    ObjectIdentifier secgNode36 = secgRoot.branch("36");
    ObjectIdentifier secgNode37 = secgRoot.branch("37");
    ObjectIdentifier secgNode38 = secgRoot.branch("38");
    ObjectIdentifier secgNode39 = secgRoot.branch("39");

    // aliases
    ObjectIdentifier curveAliasA = CurveOidRegistry.firstSharedCurve;
    /**
     * Both aliases reuse identifiers held by CurveOidRegistry instead of branching from a root
     * here. Reading them while this interface initialises also initialises CurveOidRegistry if it
     * has not yet run.
     */
    ObjectIdentifier curveAliasB = CurveOidRegistry.secondSharedCurve;

    /**
     * Second root, declared after the aliases but before its own children.
     */
    ObjectIdentifier sectRoot = new ObjectIdentifier("1.3.132.1");

    /**
     * Children of this root take two-level arcs, four each under 11, 14, 15 and 16.
     */
    ObjectIdentifier sectNode11_0 = sectRoot.branch("11.0");
    ObjectIdentifier sectNode11_1 = sectRoot.branch("11.1");
    ObjectIdentifier sectNode11_2 = sectRoot.branch("11.2");
    ObjectIdentifier sectNode11_3 = sectRoot.branch("11.3");
    ObjectIdentifier sectNode14_0 = sectRoot.branch("14.0");
    ObjectIdentifier sectNode14_1 = sectRoot.branch("14.1");
    ObjectIdentifier sectNode14_2 = sectRoot.branch("14.2");
    ObjectIdentifier sectNode14_3 = sectRoot.branch("14.3");
    ObjectIdentifier sectNode15_0 = sectRoot.branch("15.0");
    ObjectIdentifier sectNode15_1 = sectRoot.branch("15.1");
    ObjectIdentifier sectNode15_2 = sectRoot.branch("15.2");
    ObjectIdentifier sectNode15_3 = sectRoot.branch("15.3");
    ObjectIdentifier sectNode16_0 = sectRoot.branch("16.0");

    ObjectIdentifier sectNode16_1 = sectRoot.branch("16.1");
    ObjectIdentifier sectNode16_2 = sectRoot.branch("16.2");
    ObjectIdentifier sectNode16_3 = sectRoot.branch("16.3");
}
