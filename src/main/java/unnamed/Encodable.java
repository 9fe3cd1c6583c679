/*
 * Implemented by objects that can express themselves as an ASN.1 primitive.
 */
package unnamed;

public interface Encodable {
    ASN1Primitive toASN1Primitive();
}
