/*
 * Annotation giving a field a numeric tag and an integer encoding choice.
 */
package unnamed;

public @interface TagField {

    enum IntEncoding {
        DEFAULT,
        SIGNED,
        FIXED
    }

    IntEncoding intEncoding() default IntEncoding.DEFAULT;

    int tag();
}
