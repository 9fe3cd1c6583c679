/*
 * Converts colors between packed ARGB ints, linear RGB scaled to 0-100, CIE XYZ, relative
 * luminance Y and CIELAB lightness L*, using the matrices and white point set in the static
 * initializer. argbToLstar chains argbToY into yToLstar, and lstarToY inverts that step. labToArgb
 * goes the other way: it builds a neutral XYZ from L* alone and hands it to ColorUtil.argbFromXyz.
 * Every method is static and only reads the shared arrays, except argbToXyz, which writes into an
 * array the caller supplies.
 */
package unnamed;

import android.graphics.Color;

final class ColorSpaceConverter {
    static final float[][] rgbToLmsMatrix;
    static final float[][] lmsToRgbMatrix;
    static final float[] whitePoint;
    static final float[][] rgbToXyzMatrix;

    static {
        rgbToLmsMatrix = new float[][]{{0.401288F, 0.650173F, -0.051461F}, {-0.250268F, 1.204414F, 0.045854F}, {-0.002079F, 0.048952F, 0.953127F}};
        lmsToRgbMatrix = new float[][]{{1.8620678F, -1.0112547F, 0.14918678F}, {0.38752654F, 0.62144744F, -0.00897398F}, {-0.0158415F, -0.03412294F, 1.0499644F}};
        whitePoint = new float[]{95.047F, 100.0F, 108.883F};
        rgbToXyzMatrix = new float[][]{{0.41233894F, 0.35762063F, 0.18051042F}, {0.2126F, 0.7152F, 0.0722F}, {0.01932141F, 0.11916382F, 0.9503448F}};
    }

    /**
     * Returns opaque black for L* below 1 and opaque white above 99. In between, a and b are taken
     * as 0, so one value fy drives X, Y and Z. For example, L* 50 gives fy = 66/116 ≈ 0.569 and a
     * cube of about 0.184, so each ratio is 0.184 before it is scaled by the white point.
     */
    static int labToArgb(float lstar) {
        if (lstar < 1.0F) {
            return -16777216;
        } else if (lstar > 99.0F) {
            return -1;
        } else {
            float fy = (lstar + 16.0F) / 116.0F;
            float yRatio;
            if (lstar > 8.0F) {
                yRatio = fy * fy * fy;
            } else {
                yRatio = lstar / 903.2963F;
            }

            float cube = fy * fy * fy;
            float xRatio;
            float zRatio;
            int aboveEpsilon;
            // X and Z switch to the linear segment when the cube is at or below the threshold,
            // while Y switches on L* > 8. Both tests fall at nearly the same point, since L* 8
            // gives a cube of about 0.00886, and both linear forms reduce to L* / 903.2963.
            if (cube > 0.008856452F) {
                aboveEpsilon = 1;
            } else {
                aboveEpsilon = 0;
            }

            if (aboveEpsilon != 0) {
                xRatio = cube;
            } else {
                xRatio = (fy * 116.0F - 16.0F) / 903.2963F;
            }

            if (aboveEpsilon != 0) {
                zRatio = cube;
            } else {
                zRatio = (fy * 116.0F - 16.0F) / 903.2963F;
            }

            float[] white = whitePoint;
            return ColorUtil.argbFromXyz(xRatio * white[0], yRatio * white[1], zRatio * white[2]);
        }
    }

    static float argbToLstar(int argb) {
        // For example, white 0xFFFFFFFF has Y 100, which yToLstar maps to L* 100.
        return yToLstar(argbToY(argb));
    }

    static float yToLstar(float y) {
        // Y is on the 0-100 scale, and ratios at or below the threshold use the linear segment.
        // For example, Y 0.5 gives a ratio of 0.005 and L* ≈ 4.52.
        float ratio = y / 100.0F;
        return ratio <= 0.008856452F ? 903.2963F * ratio : (float) Math.cbrt(ratio) * 116.0F - 16.0F;
    }

    static float lerp(float start, float end, float amount) {
        // An amount of 0 gives start and 1 gives end, for example lerp(10, 20, 0.25) = 12.5;
        // amounts outside 0-1 extrapolate.
        return (end - start) * amount + start;
    }

    static float linearizeChannel(int channel) {
        // Removes the gamma curve from one 0-255 channel, with a linear segment for dark values
        // and a power curve above it, then scales to 0-100: 255 gives 100 and 0 gives 0.
        float normalized = (float) channel / 255.0F;
        if (normalized <= 0.04045F) {
            normalized /= 12.92F;
        } else {
            normalized = (float) Math.pow((double) ((normalized + 0.055F) / 1.055F), 2.4000000953674316D);
        }

        return normalized * 100.0F;
    }

    /**
     * xyz needs at least three slots; each of the three matrix rows is applied to the linearized
     * channels, and alpha is ignored.
     */
    static void argbToXyz(int argb, float[] xyz) {
        float red = linearizeChannel(Color.red(argb));
        float green = linearizeChannel(Color.green(argb));
        float blue = linearizeChannel(Color.blue(argb));
        float[][] matrix = rgbToXyzMatrix;
        float[] row = matrix[0];
        xyz[0] = row[0] * red + row[1] * green + row[2] * blue;
        row = matrix[1];
        xyz[1] = row[0] * red + row[1] * green + row[2] * blue;
        row = matrix[2];
        xyz[2] = red * row[0] + green * row[1] + blue * row[2];
    }

    /**
     * Computes only the Y row of argbToXyz, so pure green 0xFF00FF00 gives 100 * 0.7152 = 71.52.
     */
    static float argbToY(int argb) {
        float red = linearizeChannel(Color.red(argb));
        float green = linearizeChannel(Color.green(argb));
        float blue = linearizeChannel(Color.blue(argb));
        float[] row = rgbToXyzMatrix[1];
        return red * row[0] + green * row[1] + blue * row[2];
    }

    static float lstarToY(float lstar) {
        float ratio;
        // Inverse of yToLstar: L* 100 gives ((100 + 16) / 116)^3 * 100 = 100, and at L* 8 or below
        // the linear branch mirrors the one in yToLstar.
        if (lstar > 8.0F) {
            ratio = (float) Math.pow(((double) lstar + 16.0D) / 116.0D, 3.0D);
        } else {
            ratio = lstar / 903.2963F;
        }

        return ratio * 100.0F;
    }
}
