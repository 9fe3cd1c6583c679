package unnamed;

/**
 * An ASN.1 universal type: the class that represents it and its universal tag number. A type that
 * can be read from a primitive (implicitly tagged) encoding overrides the decode method; the
 * others reject such an encoding.
 */
abstract class SettingItem {
    final Class<?> javaClass;
    final int tagNumber;

    SettingItem(Class<?> javaClass, int tagNumber) {
        this.javaClass = javaClass;
        this.tagNumber = tagNumber;
    }

    ASN1Primitive fromImplicitPrimitive(DerOctetStringEncoding octets) {
        throw new IllegalStateException("unexpected implicit primitive encoding");
    }

    ASN1Primitive decode(DerOctetStringEncoding octets) {
        return fromImplicitPrimitive(octets);
    }

    ASN1Primitive decodeObject(DerOctetStringEncoding octets) {
        return fromImplicitPrimitive(octets);
    }

    ASN1Primitive fromPrimitive(DerOctetStringEncoding octets) {
        return fromImplicitPrimitive(octets);
    }
}
