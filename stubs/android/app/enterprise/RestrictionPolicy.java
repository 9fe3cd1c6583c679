/*
 * An empty class in this stub, unlike the library class, which has methods.
 */
package android.app.enterprise;

public class RestrictionPolicy {
}
