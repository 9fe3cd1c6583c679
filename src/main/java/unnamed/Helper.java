/*
 * Declares nothing but a package-private constructor, so only code in this package can create or
 * subclass it.
 */
package unnamed;

public class Helper {

	Helper() {
	}
}
