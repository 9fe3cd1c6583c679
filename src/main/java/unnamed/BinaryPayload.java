/*
 * Abstract parcelable whose subclasses supply their content as a byte array.
 */
package unnamed;

public abstract class BinaryPayload extends AbstractParcelable {

    public abstract byte[] getBytes();

}
