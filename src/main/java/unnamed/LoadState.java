/*
 * Four states: none, standard zip, a strong standard-zip variant, and AES.
 */
package unnamed;

public enum LoadState {
	NONE, ZIP_STANDARD, ZIP_STANDARD_VARIANT_STRONG, AES
}
