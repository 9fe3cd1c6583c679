/*
 * Abstract AbstractLogger subtype that only fixes serialVersionUID, which must stay unchanged to
 * read previously serialized instances.
 */
package unnamed;

public abstract class SerializableBaseRecord extends AbstractLogger {

    private static final long serialVersionUID = -7041884104854048950L;
}
