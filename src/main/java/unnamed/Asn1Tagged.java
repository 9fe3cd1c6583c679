package unnamed;

/**
 * An ASN.1 tagged object: a value under a tag of the given class and number, either explicitly
 * (the value keeps its own tag inside) or implicitly (the tag replaces the value's own).
 */
public abstract class Asn1Tagged extends ASN1Primitive {

    private static final int DECLARED_EXPLICIT = 1;
    private static final int DECLARED_IMPLICIT = 2;
    private static final int PARSED_EXPLICIT = 3;

    /**
     * The context-specific tag class.
     */
    static final int CONTEXT_SPECIFIC = 0x80;

    final int explicitness;
    final int tagClass;
    final int tagNo;
    final Encodable obj;

    /**
     * A context-specific tag.
     */
    protected Asn1Tagged(boolean explicit, int tagNo, Encodable obj) {
        this(explicit ? DECLARED_EXPLICIT : DECLARED_IMPLICIT, CONTEXT_SPECIFIC, tagNo, obj);
    }

    Asn1Tagged(int explicitness, int tagClass, int tagNo, Encodable obj) {
        if (obj == null) {
            throw new NullPointerException("'obj' cannot be null");
        }
        if (tagClass == 0 || (tagClass & 0xC0) != tagClass) {
            throw new IllegalArgumentException("invalid tag class: " + tagClass);
        }
        this.explicitness = explicitness;
        this.tagClass = tagClass;
        this.tagNo = tagNo;
        this.obj = obj;
    }

    public static Asn1Tagged getInstance(Object obj) {
        if (obj == null || obj instanceof Asn1Tagged) {
            return (Asn1Tagged) obj;
        }
        if (obj instanceof Encodable) {
            ASN1Primitive primitive = ((Encodable) obj).toASN1Primitive();
            if (primitive instanceof Asn1Tagged) {
                return (Asn1Tagged) primitive;
            }
        }
        throw new IllegalArgumentException("unknown object in getInstance: " + obj.getClass().getName());
    }

    /**
     * As getInstance(Object), and the tag must be of the given class.
     */
    public static Asn1Tagged getInstance(Object obj, int tagClass) {
        Asn1Tagged tagged = getInstance(obj);
        if (tagged != null && tagged.tagClass != tagClass) {
            throw new IllegalArgumentException("unexpected tag class " + tagged.tagClass + ", expected " + tagClass);
        }
        return tagged;
    }

    public int getTagClass() {
        return tagClass;
    }

    public int getTagNo() {
        return tagNo;
    }

    /**
     * True for a context-specific tag with the given number.
     */
    public boolean hasTag(int tagNo) {
        return this.tagClass == CONTEXT_SPECIFIC && this.tagNo == tagNo;
    }

    public boolean isExplicit() {
        return explicitness == DECLARED_EXPLICIT || explicitness == PARSED_EXPLICIT;
    }

    /**
     * The tagged value in its primitive form.
     */
    public ASN1Primitive getObject() {
        return obj.toASN1Primitive();
    }

    /**
     * The tagged value as it was given.
     */
    public Encodable getBaseObject() {
        return obj;
    }

    /**
     * The tagged value as the universal type with the given tag number. With declaredExplicit
     * the value must be explicitly tagged and of that type; otherwise the value's primitive
     * content is read as that type.
     */
    public ASN1Primitive getExplicitBase(boolean declaredExplicit, int universalTagNo) {
        SettingItem type = ItemTypeLookup.getItemType(universalTagNo);
        if (type == null) {
            throw new IllegalArgumentException("unsupported UNIVERSAL tag number: " + universalTagNo);
        }
        ASN1Primitive content = obj.toASN1Primitive();
        if (declaredExplicit) {
            if (!isExplicit()) {
                throw new IllegalStateException("object implicit - explicit expected.");
            }
            if (!type.javaClass.isInstance(content)) {
                throw new IllegalStateException("unexpected object: " + content.getClass().getName());
            }
            return content;
        }
        if (type.javaClass.isInstance(content)) {
            return content;
        }
        if (content instanceof DerOctetStringEncoding) {
            return type.decode((DerOctetStringEncoding) content);
        }
        throw new IllegalStateException("unexpected object: " + content.getClass().getName());
    }

    /**
     * A sequence holding the given explicitly tagged content as its only element, in the
     * encoding family of this tagged object.
     */
    abstract Asn1Sequence rebuildConstructed(ASN1Primitive primitive);

    @Override
    boolean asn1Equals(ASN1Primitive other) {
        if (!(other instanceof Asn1Tagged)) {
            return false;
        }
        Asn1Tagged that = (Asn1Tagged) other;
        if (this.tagNo != that.tagNo || this.tagClass != that.tagClass) {
            return false;
        }
        if (this.isExplicit() != that.isExplicit()) {
            return false;
        }
        ASN1Primitive p1 = this.obj.toASN1Primitive();
        ASN1Primitive p2 = that.obj.toASN1Primitive();
        return p1 == p2 || p1.asn1Equals(p2);
    }

    @Override
    public int hashCode() {
        return (tagClass * 7919) ^ tagNo ^ (isExplicit() ? 0x0F : 0xF0) ^ obj.toASN1Primitive().hashCode();
    }
}
