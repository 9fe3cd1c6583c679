/*
 * Exposes the fixed name "Morph" through a static getter.
 */
package unnamed;

public final class MorphConstants {

    private  static final String morphName = "Morph";

    public static final String getMorphName(){
        return morphName;
    }
}
