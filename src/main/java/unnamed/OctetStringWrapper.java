/*
 * Exposes TagItemType's byte-array constructor, with its clone flag, to this package.
 */
package unnamed;

public class OctetStringWrapper extends TagItemType {

    OctetStringWrapper(byte[] bytes, boolean clone) {
        super(bytes, clone);
    }
}
