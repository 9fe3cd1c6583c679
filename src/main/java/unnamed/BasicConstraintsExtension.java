/*
 * Models an X.509 basic-constraints extension and encodes it as an ASN.1 sequence that holds only
 * the fields that are set. The constructor sets the CA flag, while the path length is never set by
 * any code shown, so encoding and toString both skip it unless a subclass or package code assigns
 * it.
 */
package unnamed;

public class BasicConstraintsExtension extends AsnObject {
    AsnBoolean caFlag;
    AsnInteger pathLenConstraint;

    public BasicConstraintsExtension(boolean isCa) {
        super();
        // The CA flag ends up true for a CA and null otherwise. A null flag leaves it out of the
        // encoded sequence instead of writing an explicit false.
        this.caFlag = AsnBoolean.valueOf(false);
        this.pathLenConstraint = null;
        if (isCa) {
            this.caFlag = AsnBoolean.valueOf(true);
        }
        else {
            this.caFlag = null;
        }

        this.pathLenConstraint = null;
    }

    public boolean isCa() {
        // True only when the flag is present and true, so a null flag reads as "not a CA".
        boolean ca = this.caFlag != null && (this.caFlag.isTrue()) ? true : false;
        return ca;
    }

    @Override
    public AsnPrimitive toASN1Primitive() {
        // The two-slot capacity covers the CA flag followed by the path length. For a non-CA with
        // no path length the result is an empty sequence.
        AsnVector vector = new AsnVector(2);
        if (this.caFlag != null) {
            vector.add(this.caFlag);
        }

        if (this.pathLenConstraint != null) {
            vector.add(this.pathLenConstraint);
        }

        return new AsnSequence(vector);
    }

    @Override
    public String toString() {
        StringBuilder builder;
        // For example, a CA with no path length prints "BasicConstraints: isCa(true)".
        if (this.pathLenConstraint == null) {
            builder = new StringBuilder();
            builder.append("BasicConstraints: isCa(");
            builder.append(this.isCa());
            builder.append(")");
        }
        else {
            builder = new StringBuilder();
            builder.append("BasicConstraints: isCa(");
            builder.append(this.isCa());
            builder.append("), pathLenConstraint = ");
            builder.append(this.pathLenConstraint.getValue());
        }

        return builder.toString();
    }
}
