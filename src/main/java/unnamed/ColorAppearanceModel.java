/*
 * Precomputes the fixed viewing-condition parameters of a colour appearance model from a white
 * point, an adapting luminance, a background lightness, a surround level and a discounting switch.
 * The static factory runs the whole derivation in one pass. It turns the white point into three
 * channel responses, derives the surround factors and the degree of adaptation, then the luminance
 * adaptation factor, the background ratio and exponents, and finally the adapted white's
 * achromatic response. It passes the results to the private constructor, and every field is final.
 * Callers read the values back through the package-private getters.
 */
package unnamed;

final class ColorAppearanceModel {
    /**
     * Default conditions: the converter's white point, an adapting luminance scaled from the Y of
     * L* 50, a background of L* 50, surround 2 and no discounting.
     */
    static final ColorAppearanceModel DEFAULT = create(
            ColorSpaceConverter.whitePoint,
            (float) (ColorSpaceConverter.lstarToY(50.0f) * 63.66197723675813 / 100.0d),
            50.0f,
            2.0f,
            false);

    private final float fl4thRoot;
    private final float nc;
    private final float nbb;
    private final float luminanceFactor;
    private final float surroundImpact;
    private final float baseExponentZ;
    private final float achromatic;
    private final float backgroundInduction;
    private final float surroundFactor;
    private final float[] rgbScale;

    private ColorAppearanceModel(
            float backgroundInduction,
            float achromatic,
            float nbb,
            float nc,
            float surroundImpact,
            float surroundFactor,
            float[] rgbScale,
            float luminanceFactor,
            float fl4thRoot,
            float baseExponentZ) {

        this.backgroundInduction = backgroundInduction;
        this.achromatic = achromatic;
        this.nbb = nbb;
        this.nc = nc;
        this.surroundImpact = surroundImpact;
        this.surroundFactor = surroundFactor;
        this.rgbScale = rgbScale;
        this.luminanceFactor = luminanceFactor;
        this.fl4thRoot = fl4thRoot;
        this.baseExponentZ = baseExponentZ;
    }

    static ColorAppearanceModel create(
            float[] whitePointXYZ,
            float adaptingLuminance,
            float backgroundBrightnessL,
            float surround,
            boolean discounting) {

        // The matrix is multiplied by the white point row by row, giving the white's three channel
        // responses. The blue row lists its operands in the other order but computes the same dot
        // product.
        float[][] rgbMatrix = ColorSpaceConverter.rgbToLmsMatrix;

        // 1. Transform to RGB
        float rgbRed = rgbMatrix[0][0] * whitePointXYZ[0] + rgbMatrix[0][1] * whitePointXYZ[1] + rgbMatrix[0][2] * whitePointXYZ[2];
        float rgbGreen = rgbMatrix[1][0] * whitePointXYZ[0] + rgbMatrix[1][1] * whitePointXYZ[1] + rgbMatrix[1][2] * whitePointXYZ[2];
        float rgbBlue = whitePointXYZ[0] * rgbMatrix[2][0] + whitePointXYZ[1] * rgbMatrix[2][1] + whitePointXYZ[2] * rgbMatrix[2][2];

        // 2. Determine surround characteristics
        float surroundFactor = (surround / 10.0f) + 0.8f;

        float surroundImpact;
        // Surround 0..2 maps linearly onto a factor of 0.8..1.0. Factors from 0.9 up interpolate
        // between 0.59 and 0.69, and lower ones between 0.525 and 0.59, with the weight scaled by
        // 10 so that each branch spans 0..1. With the default surround 2, the factor is 1.0 and
        // the weight is 1.0, the top of the upper branch.
        if (surroundFactor >= 0.9) {
            surroundImpact = ColorSpaceConverter.lerp(0.59f, 0.69f, (surroundFactor - 0.9f) * 10.0f);
        } else {
            surroundImpact = ColorSpaceConverter.lerp(0.525f, 0.59f, (surroundFactor - 0.8f) * 10.0f);
        }

        // 3. Calculate luminance factor
        float luminanceAdaptation = discounting ? 1.0f
                : surroundFactor * (1.0f - 0.2777778f * (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f));
        // The degree of adaptation is held to [0, 1], and discounting skips the exponential and
        // uses full adaptation. For example, a factor of 1.0 with adapting luminance 0 gives 1 -
        // 0.2778 * exp(-42/92) ≈ 0.824.
        if (luminanceAdaptation > 1.0f) {
            luminanceAdaptation = 1.0f;
        } else if (luminanceAdaptation < 0.0f) {
            luminanceAdaptation = 0.0f;
        }

        // Each scale blends 100 over the white's channel with 1, weighted by the adaptation
        // degree. At degree 1 the white channel times its scale is exactly 100; at degree 0 every
        // scale is 1, so no adaptation is applied.
        float[] rgbScale = new float[]{
                luminanceAdaptation * (100.0f / rgbRed) + 1.0f - luminanceAdaptation,
                luminanceAdaptation * (100.0f / rgbGreen) + 1.0f - luminanceAdaptation,
                luminanceAdaptation * (100.0f / rgbBlue) + 1.0f - luminanceAdaptation,
        };

        // 4. Calculate adapted field parameters
        float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        // k shrinks as adapting luminance grows. At luminance 0, k and k4 are both 1 and fl comes
        // out 0, so the fourth root stored for it is 0 as well.
        float k4 = k * k * k * k;
        float fl = k4 * adaptingLuminance + 0.1f * (1.0f - k4) * (1.0f - k4) * (float) Math.cbrt(5.0d * adaptingLuminance);

        // n is the background's Y relative to the white's Y. It sets the z exponent base 1.48 +
        // sqrt(n) and the induction factor 0.725 / n^0.2, which is also stored unchanged as nc.
        float n = ColorSpaceConverter.lstarToY(backgroundBrightnessL) / whitePointXYZ[1];
        float baseExponentZ = 1.48f + (float) Math.sqrt(n);
        float nbb = 0.725f / (float) Math.pow(n, 0.2d);
        float nc = nbb;

        // 6. Apply modified chromatic adaptation
        float[] rgba = new float[]{
                (float) Math.pow((rgbScale[0] * fl * rgbRed) / 100.0d, 0.42d),
                (float) Math.pow((rgbScale[1] * fl * rgbGreen) / 100.0d, 0.42d),
                (float) Math.pow((rgbScale[2] * fl * rgbBlue) / 100.0d, 0.42d)
        };

        // 7. Calculate achromatic response
        float[] rgbModified = new float[]{
                (rgba[0] * 400.0f) / (rgba[0] + 27.13f),
                (rgba[1] * 400.0f) / (rgba[1] + 27.13f),
                (rgba[2] * 400.0f) / (rgba[2] + 27.13f)
        };
        // The adapted white channels are compressed first by the power 0.42 and then by 400x / (x
        // + 27.13). The achromatic response weights them 2 : 1 : 0.05 before scaling by nbb.
        float a = (2.0f * rgbModified[0] + rgbModified[1] + 0.05f * rgbModified[2]) * nbb;

        // The arguments follow the constructor's order: n goes in as backgroundInduction, a as
        // achromatic, fl as luminanceFactor and fl^0.25 as fl4thRoot.
        return new ColorAppearanceModel(
                n,
                a,
                nbb,
                nc,
                surroundImpact,
                surroundFactor,
                rgbScale,
                fl,
                (float) Math.pow(fl, 0.25d),
                baseExponentZ);
    }

    float getAchromatic() {
        return achromatic;
    }

    float getSurroundImpact() {
        return surroundImpact;
    }

    float getNc() {
        return luminanceFactor;
    }

    float getFl4thRoot() {
        return fl4thRoot;
    }

    float getBackgroundInduction() {
        return backgroundInduction;
    }

    float getNbb() {
        return nbb;
    }

    float getSurroundFactor() {
        return surroundFactor;
    }

    float getLuminanceFactor() {
        return nc;
    }

    float[] getRgbScale() {
        return rgbScale;
    }

    float getBaseExponentZ() {
        return baseExponentZ;
    }
}
