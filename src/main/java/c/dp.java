/*
 * Exposes five native routines from the library loaded in the static initializer through public
 * static wrappers that return what the native call returns: four take no input and one takes three
 * byte arrays.
 */
package c;

public class dp {

    static {
        // Runs once at class initialization; if the library cannot be loaded, using the class
        // fails with an error.
        System.loadLibrary("utilsHelper");
    }

    private static native byte[] ckfke();
    private static native byte[] ckfiv();
    private static native byte[] fb128ek();
    private static native byte[] fb256ek();
    private static native byte[] shseke(byte[] cksshn, byte[] gk, byte[] pk);

    public static byte[] fetchCkfiv() {
        return ckfiv();
    }

    public static byte[] fetchCkfke() {
        return ckfke();
    }

    public static byte[] fetchFb128() {
        return fb128ek();
    }

    public static byte[] fetchFb256() {
        return fb256ek();
    }

    public static byte[] deriveShse(byte[] cksshn, byte[] gk, byte[] pk) {
        return shseke(cksshn, gk, pk);
    }
}
