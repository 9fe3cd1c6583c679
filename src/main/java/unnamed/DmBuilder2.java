/*
 * Abstract builder that takes a target and a name, then produces a NamedValue.
 */
package unnamed;

abstract class DmBuilder2 {
     abstract DmBuilder2 withTarget(IntegrityDialogTask target);

     abstract DmBuilder2 withName(String name);

     abstract NamedValue build();
}
