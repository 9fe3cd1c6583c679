/*
 * Encodes an ASN.1 tagged object in explicit or implicit form, with the tag written by
 * writeHighTag. encodeTo and encodedLength must stay in step: both use the inner object's DL form,
 * add a length header only when explicit, and write or count the tag only when withTag is set. The
 * object already serves as its own DL and DER form.
 */
package unnamed;

import java.io.IOException;

public class ConstructedTaggedObject extends Asn1Tagged
{
    ConstructedTaggedObject(int explicitness, int tagClass, int tagNo, Encodable obj) {
        super(explicitness, tagClass, tagNo, obj);
    }

    @Override
    Asn1Sequence rebuildConstructed(ASN1Primitive primitive) {
        return new DerSequence(primitive);
    }

    @Override
    void encodeTo(Asn1OutputStream out, boolean withTag) throws IOException {
        ASN1Primitive primitive = this.obj.toASN1Primitive().toDLObject();
        boolean explicit = this.isExplicit();
        if (withTag) {
            int flags = this.tagClass;
            if (explicit || primitive.isConstructed()) {
                // 0x20 is the constructed bit of the identifier octet. Explicit tagging always
                // wraps a whole inner encoding, so it always sets the bit.
                flags |= 32;
            }

            out.writeHighTag(true, flags, this.tagNo);
        }

        if (explicit) {
            out.writeLength(primitive.encodedLength(true));
        }

        // Explicit form also writes the inner tag; implicit form lets this tag stand in its place.
        primitive.encodeTo(out.getDerOutput(), explicit);
    }

    @Override
    boolean isConstructed() {
        return this.isExplicit() || this.obj.toASN1Primitive().toDLObject().isConstructed();
    }

    @Override
    int encodedLength(boolean withTag) {
        ASN1Primitive primitive = this.obj.toASN1Primitive().toDLObject();
        boolean explicit = this.isExplicit();
        // For explicit form, the inner length includes its tag, and the size of the added length
        // header is then counted on top.
        int length = primitive.encodedLength(explicit);
        if (explicit) {
            length += Asn1OutputStream.sizeOfLength(length);
        }

        if (withTag) {
            length += Asn1OutputStream.sizeOfTagNumber(this.tagNo);
        }

        return length;
    }

    @Override
    ASN1Primitive toDLObject() {
        return this;
    }

    @Override
    ASN1Primitive toDERObject() {
        return this;
    }

    public ConstructedTaggedObject(int tagNo, Encodable obj) {
        super(true, tagNo, obj);
    }

    public ConstructedTaggedObject(boolean explicit, int tagNo, Encodable obj) {
        super(explicit, tagNo, obj);
    }
}
