/*
 * Builds projective transforms that map one quadrilateral onto another and applies them to
 * interleaved point arrays. fromQuadToQuad composes a quad-to-unit-square mapping with a
 * unit-square-to-quad mapping. The inverse direction comes from the adjoint, which equals the
 * inverse scaled by the determinant; that scale cancels in the homogeneous division of mapPoints.
 * Instances are immutable and every operation returns a new matrix.
 */
package unnamed;

public final class Matrix3x3 {
    private final float m00;
    private final float m01;
    private final float m02;
    private final float m10;
    private final float m11;
    private final float m12;
    private final float m20;
    private final float m21;
    private final float m22;

    /**
     * Arguments come grouped by second index (m00, m10, m20, then m01, ...), so each group of
     * three holds one output coordinate's coefficients for x, y and 1, as mapPoints applies them.
     */
    private Matrix3x3(final float m00, final float m10, final float m20, final float m01, final float m11,
            final float m21, final float m02, final float m12, final float m22) {
        this.m00 = m00;
        this.m01 = m01;
        this.m02 = m02;
        this.m10 = m10;
        this.m11 = m11;
        this.m12 = m12;
        this.m20 = m20;
        this.m21 = m21;
        this.m22 = m22;
    }

    public static Matrix3x3 fromQuadToQuad(final float x0, final float y0, final float x1, final float y1,
            final float x2, final float y2, final float x3, final float  y3, final float x0p, final float y0p,
            final float x1p, final float y1p, final float x2p, final float y2p, final float x3p, final float y3p) {
        final Matrix3x3 quadToSquare =  quadToSquare(x0, y0, x1, y1, x2, y2, x3, y3);
        final Matrix3x3 squareToQuad = squareToQuad(x0p, y0p, x1p, y1p, x2p, y2p, x3p, y3p);
        // With multiply's convention the argument is applied first, so points go quad to square,
        // then square to the target quad.
        return squareToQuad.multiply(quadToSquare);
    }

    public static Matrix3x3 quadToSquare(final float x0, final float y0, final float x1, final float y1,
            final float x2, final float y2, final float x3, final float y3) {
        return squareToQuad(x0, y0, x1, y1, x2, y2, x3, y3).adjoint();
    }

    public static Matrix3x3 squareToQuad(final float x0, final float y0, final float x1, final float y1,
            final float x2, final float y2, final float x3, final float y3) {
        final float dx3 = x0 - x1 + x2 - x3;
        final float dy3 = y0 - y1 + y2 - y3;
        // Zero dx3 and dy3 means the quad is a parallelogram, so the map is affine with no
        // perspective terms; the unit square (0,0),(1,0),(1,1),(0,1) gives m00=1, m10=0, m01=0,
        // m11=1, which is the identity.
        if (dx3 == 0.0f && dy3 == 0.0f) {
            // Affine
            return new Matrix3x3(x1 - x0, x2 - x1, x0, y1 - y0, y2 - y1, y0, 0.0f, 0.0f, 1.0f);
        } else {
            final float dx1 = x1 - x2;
            final float dx2 = x3 - x2;
            final float dy1 = y1 - y2;
            final float dy2 = y3 - y2;
            // Zero when the edges from corner 2 to corners 1 and 3 are parallel; float division
            // then gives infinity or NaN instead of throwing.
            final float denominator = dx1 * dy2 - dx2 * dy1;
            final float a = (dx3 * dy2 - dx2 * dy3) / denominator;
            final float b = (dx1 * dy3 - dx3 * dy1) / denominator;
            // a and b are the perspective terms; for (u,v)=(1,0) x' = (x1-x0+a*x1+x0)/(a+1) = x1,
            // so that corner lands exactly on corner 1.
            return new Matrix3x3(x1 - x0 + a * x1, x3 - x0 + b * x3, x0, y1 - y0 + a * y1, y3 - y0 + b * y3, y0, 
                                 a, b, 1.0f);
        }
    }

    /**
     * Adjugate: transposed cofactors, equal to det times the inverse, which is enough for
     * quadToSquare because mapPoints divides the scale away.
     */
    Matrix3x3 adjoint() {
        return new Matrix3x3(m11 * m22 - m12 * m21, m12 * m20 - m10 * m22, m10 * m21 - m11 * m20,
                             m02 * m21 - m01 * m22, m00 * m22 - m02 * m20, m01 * m20 - m00 * m21,
                             m01 * m12 - m02 * m11, m02 * m10 - m00 * m12, m00 * m11 - m01 * m10);
    }

    Matrix3x3 multiply(final Matrix3x3 x) {
        return new Matrix3x3(m00 * x.m00 + m10 * x.m01 + m20 * x.m02, m00 * x.m10 + m10 * x.m11 + m20 * x.m12,
                             m00 * x.m20 + m10 * x.m21 + m20 * x.m22, m01 * x.m00 + m11 * x.m01 + m21 * x.m02,
                             m01 * x.m10 + m11 * x.m11 + m21 * x.m12, m01 * x.m20 + m11 * x.m21 + m21 * x.m22,
                             m02 * x.m00 + m12 * x.m01 + m22 * x.m02, m02 * x.m10 + m12 * x.m11 + m22 * x.m12,
                             m02 * x.m20 + m12 * x.m21 + m22 * x.m22);
    }

    /**
     * pts holds x,y pairs and is overwritten in place, so its length must be even.
     */
    public void mapPoints(final float[] pts) {
        final int length = pts.length;
        final float a = m00;
        final float b = m01;
        final float c = m02;
        final float d = m10;
        final float e = m11;
        final float f = m12;
        final float g = m20;
        final float h = m21;
        final float i = m22;
        for (int j = 0; j < length; j += 2) {
            final float x = pts[j];
            final float y = pts[j + 1];
            // Both outputs divide by the same w = x*m02 + y*m12 + m22; a point where w is zero
            // maps to infinity or NaN.
            final float z = (x * b + y * e + h) / (x * c + y * f + i);
            pts[j] = (x * a + y * d + g) / (x * c + y * f + i);
            pts[j + 1] = z;
        }
    }
}
