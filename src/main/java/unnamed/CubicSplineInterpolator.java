/*
 * Builds a piecewise cubic Hermite curve through knots that carry one or more value dimensions,
 * and evaluates values and slopes on it. The constructor derives a tangent per knot and dimension
 * from secant slopes and then limits them segment by segment. Every evaluation method finds the
 * segment by a linear scan, maps x to t in [0, 1] and calls cubicValue or cubicSlope. Outside the
 * knot range, values either continue linearly with the end slope or stay flat, depending on
 * extrapolate, which the constructor sets to true. parse and fromSamples build a one-dimensional
 * curve from a delimited number list padded with shifted copies.
 */
package unnamed;

import java.util.Arrays;

public class CubicSplineInterpolator extends CurveFunction {
    /**
     * Knot positions, stored by reference; the segment scans assume they are strictly ascending.
     */
    private double[] xs;
    private double[][] ys;
    /**
     * One dy/dx slope per knot and dimension, with the same shape as ys.
     */
    private double[][] tangents;
    private boolean extrapolate;
    /**
     * Buffer of length dim that the extrapolation branches fill through derivativesAt; every call
     * on this instance reuses it.
     */
    double[] scratch;

    /**
     * Needs at least two knots, because m[n - 2] is read, and strictly increasing xs0, because an
     * h_i of zero becomes a divisor. Example: xs 0, 1, 2 with ys 0, 1, 3 give secants 1 and 2 and
     * starting tangents 1, 1.5 and 2.
     */
    public CubicSplineInterpolator(double[] xs0, double[][] ys0) {
        this.extrapolate = true;
        int n = xs0.length;
        int dim = ys0[0].length;
        this.scratch = new double[dim];
        double[][] m = new double[n - 1][dim];
        double[][] tangents0 = new double[n][dim];
        for (int d = 0; d < dim; ++d) {
            for (int i = 0; i < n - 1; ++i) {
                double h_i = xs0[i + 1] - xs0[i];
                m[i][d] = (ys0[i + 1][d] - ys0[i][d]) / h_i;
                // The first knot has only a right segment, so it takes that one-sided secant;
                // interior knots average the secants on both sides.
                if (i == 0) {
                    tangents0[i][d] = m[i][d];
                } else {
                    tangents0[i][d] = (m[i - 1][d] + m[i][d]) * 0.5;
                }
            }
            tangents0[n - 1][d] = m[n - 2][d];
        }

        // Flat segments get zero tangents; tangents too steep relative to the secant slope are scaled down
        for (int i = 0; i < n - 1; ++i) {
            for (int d = 0; d < dim; ++d) {
                double m1 = m[i][d];
                // A flat segment zeroes both of its end tangents. Segments run left to right, so
                // this can overwrite a tangent that the previous segment already scaled.
                if (m1 == 0.0) {
                    tangents0[i][d] = 0.0;
                    tangents0[i + 1][d] = 0.0;
                } else {
                    // a and b express the end tangents as multiples of the secant. When their
                    // Euclidean length exceeds 9, both are multiplied by 3 / s, which leaves a
                    // length of 3. Example: a = b = 9 gives s ≈ 12.73, tau ≈ 0.236 and new ratios
                    // ≈ 2.12.
                    double a = tangents0[i][d] / m1;
                    double b = tangents0[i + 1][d] / m1;
                    double s = Math.hypot(a, b);
                    if (s > 9.0) {
                        double tau = 3.0 / s;
                        tangents0[i][d] = a * tau * m[i][d];
                        tangents0[i + 1][d] = tau * b * m[i][d];
                    }
                }
            }
        }

        // Stored without copying, so later caller edits to ys0 would no longer match the
        // precomputed tangents.
        this.xs = xs0;
        this.ys = ys0;
        this.tangents = tangents0;
    }

    /**
     * Reads fields between the first char code 40 and the next char code 41, splitting them on
     * code 44 and trimming each one; a malformed field makes Double.parseDouble throw
     * NumberFormatException.
     */
    public static CubicSplineInterpolator parse(String str) {
        // Each value needs at least one character plus a delimiter, so length / 2 bounds the
        // number of values.
        double[] tmp = new double[str.length() / 2];
        // With no opening delimiter, indexOf returns -1 and parsing starts at index 0.
        int index0 = str.indexOf(40) + 1;
        int index1 = str.indexOf(44, index0);

        int i;
        for (i = 0; index1 != -1; index1 = str.indexOf(44, index0)) {
            tmp[i] = Double.parseDouble(str.substring(index0, index1).trim());
            index0 = index1 + 1;
            ++i;
        }

        int index2 = str.indexOf(41, index0);
        // The last field has no trailing separator, so it ends at the closing delimiter instead.
        tmp[i] = Double.parseDouble(str.substring(index0, index2).trim());
        int sampleCount = i + 1;
        tmp = Arrays.copyOf(tmp, sampleCount);
        return fromSamples(tmp);
    }

    // Places the samples in the middle and pads them on both sides with shifted copies
    private static CubicSplineInterpolator fromSamples(double[] samples) {
        // Needs at least two samples, because h divides by samples.length - 1. For k samples, N =
        // 3k - 2: the k originals plus k - 1 copies on each side.
        int N = samples.length * 3 - 2;
        double[][] ys = new double[N][1];
        double[] xs = new double[N];
        int N0 = samples.length - 1;
        double h = 1.0 / (double) (N0);

        // Example with samples 0, 0.5 and 1: N0 = 2, h = 0.5, and both xs and ys become -1, -0.5,
        // 0, 0.5, 1, 1.5, 2, so the knots stay strictly increasing.
        for (int i = 0; i < samples.length; ++i) {
            double sample = samples[i];
            ys[N0 + i][0] = sample;
            double x = (double) i * h;
            xs[N0 + i] = x;
            if (i > 0) {
                ys[2 * N0 + i][0] = sample + 1.0;
                xs[2 * N0 + i] = x + 1.0;
                // The left copy also skips sample 0 and shifts x and y by -1 - h, so it ends at x
                // = -h, one step before the middle block.
                ys[i - 1][0] = sample - 1.0 - h;
                xs[i - 1] = x + -1.0 - h;
            }
        }
        return new CubicSplineInterpolator(xs, ys);
    }

    /**
     * Derivative of cubicValue with respect to t, not x, so callers divide by h. It equals h * m0
     * at t = 0 and h * m1 at t = 1.
     */
    private static double cubicSlope(double h, double t, double y0, double y1, double m0, double m1) {
        double t2 = t * t;

        return -6.0 * t2 * y1 + t * 6.0 * y1 + 6.0 * t2 * y0 - t * 6.0 * y0 + 3.0 * h * m1 * t2 + 3.0 * h * m0 * t2 - 2.0 * h * m1 * t - 4.0 * h * m0 * t + h * m0;
    }

    /**
     * Hermite basis on [0, 1]: y0 is weighted by 2t³ - 3t² + 1, y1 by -2t³ + 3t², and the h-scaled
     * tangents by t³ - 2t² + t and t³ - t². The result is y0 at t = 0 and y1 at t = 1.
     */
    private static double cubicValue(double h, double t, double y0, double y1, double m0, double m1) {
        double t2 = t * t;
        double t3 = t2 * t;

        return -2.0 * t3 * y1 + 3.0 * t2 * y1 + t3 * 2.0 * y0 - 3.0 * t2 * y0 + y0 + h * m1 * t3 + t3 * (h * m0) - h * m1 * t2 - h * 2.0 * m0 * t2 + h * m0 * t;
    }

    @Override
    public double valueAt(double x, int d) {
        int n = this.xs.length;
        double y;
        double xn;
        if (this.extrapolate) {
            if (x <= this.xs[0]) {
                y = this.ys[0][d];
                // derivativeAt at the first knot is t = 0 of segment 0, which equals
                // tangents[0][d].
                xn = this.derivativeAt(this.xs[0], d);
                return y + (x - this.xs[0]) * xn;
            }

            if (x >= this.xs[n - 1]) {
                y = this.ys[n - 1][d];
                xn = this.derivativeAt(this.xs[n - 1], d);
                return y + (x - this.xs[n - 1]) * xn;
            }
        } else {
            if (x <= this.xs[0]) {
                return this.ys[0][d];
            }

            if (x >= this.xs[n - 1]) {
                return this.ys[n - 1][d];
            }
        }

        // A NaN x fails every comparison and reaches the 0.0 fallback.
        for (int i = 0; i < n - 1; ++i) {
            if (x == this.xs[i]) {
                return this.ys[i][d];
            }

            if (x < this.xs[i + 1]) {
                xn = this.xs[i];
                double h_i = this.xs[i + 1] - xn;
                y = (x - xn) / h_i;
                return cubicValue(h_i, y, this.ys[i][d], this.ys[i + 1][d], this.tangents[i][d], this.tangents[i + 1][d]);
            }
        }

        return 0.0;
    }

    @Override
    public void valuesAt(double x, double[] out) {
        int n = this.xs.length;
        int dims = this.ys[0].length;
        int i;
        int d;
        double xn;
        double h_i;
        double t;
        if (this.extrapolate) {
            if (x <= this.xs[0]) {
                this.derivativesAt(this.xs[0], this.scratch);

                for (d = 0; d < dims; ++d) {
                    out[d] = this.ys[0][d] + (x - this.xs[0]) * this.scratch[d];
                }

                return;
            }

            if (x >= this.xs[n - 1]) {
                this.derivativesAt(this.xs[n - 1], this.scratch);

                for (d = 0; d < dims; ++d) {
                    out[d] = this.ys[n - 1][d] + (x - this.xs[n - 1]) * this.scratch[d];
                }

                return;
            }
        } else {
            if (x <= this.xs[0]) {
                for (d = 0; d < dims; ++d) {
                    out[d] = this.ys[0][d];
                }

                return;
            }

            if (x >= this.xs[n - 1]) {
                for (d = 0; d < dims; ++d) {
                    out[d] = this.ys[n - 1][d];
                }

                return;
            }
        }

        for (i = 0; i < n - 1; ++i) {
            // There is no return here, so the next test also passes and cubicValue at t = 0 writes
            // y0 again.
            if (x == this.xs[i]) {
                for (d = 0; d < dims; ++d) {
                    out[d] = this.ys[i][d];
                }
            }

            if (x < this.xs[i + 1]) {
                xn = this.xs[i];
                h_i = this.xs[i + 1] - xn;
                t = (x - xn) / h_i;

                for (d = 0; d < dims; ++d) {
                    out[d] = cubicValue(h_i, t, this.ys[i][d], this.ys[i + 1][d], this.tangents[i][d], this.tangents[i + 1][d]);
                }

                return;
            }
        }

    }

    @Override
    public void floatValuesAt(double x, float[] out) {
        int n = this.xs.length;
        int dims = this.ys[0].length;
        int i;
        int d;
        double xn;
        double h_i;
        double t;
        if (this.extrapolate) {
            if (x <= this.xs[0]) {
                this.derivativesAt(this.xs[0], this.scratch);

                for (d = 0; d < dims; ++d) {
                    out[d] = (float) (this.ys[0][d] + (x - this.xs[0]) * this.scratch[d]);
                }

                return;
            }

            if (x >= this.xs[n - 1]) {
                this.derivativesAt(this.xs[n - 1], this.scratch);

                for (d = 0; d < dims; ++d) {
                    out[d] = (float) (this.ys[n - 1][d] + (x - this.xs[n - 1]) * this.scratch[d]);
                }

                return;
            }
        } else {
            if (x <= this.xs[0]) {
                for (d = 0; d < dims; ++d) {
                    out[d] = (float) this.ys[0][d];
                }

                return;
            }

            if (x >= this.xs[n - 1]) {
                for (d = 0; d < dims; ++d) {
                    out[d] = (float) this.ys[n - 1][d];
                }

                return;
            }
        }

        for (i = 0; i < n - 1; ++i) {
            if (x == this.xs[i]) {
                for (d = 0; d < dims; ++d) {
                    out[d] = (float) this.ys[i][d];
                }
            }

            if (x < this.xs[i + 1]) {
                xn = this.xs[i];
                h_i = this.xs[i + 1] - xn;
                t = (x - xn) / h_i;

                for (d = 0; d < dims; ++d) {
                    out[d] = (float) cubicValue(h_i, t, this.ys[i][d], this.ys[i + 1][d], this.tangents[i][d], this.tangents[i + 1][d]);
                }

                return;
            }
        }

    }

    /**
     * Clamping holds the slope beyond either end at the end knot's tangent.
     */
    @Override
    public void derivativesAt(double x, double[] out) {
        int n = this.xs.length;
        int dims = this.ys[0].length;
        // Clamp x to the sampled range
        if (x <= this.xs[0]) {
            x = this.xs[0];
        } else if (x >= this.xs[n - 1]) {
            x = this.xs[n - 1];
        }

        for (int i = 0; i < n - 1; ++i) {
            // Using <= evaluates a shared knot at t = 1 of the left segment, which gives that
            // knot's tangent, the same value the right segment gives at t = 0.
            if (x <= this.xs[i + 1]) {
                double h_i = this.xs[i + 1] - this.xs[i];
                double t = (x - this.xs[i]) / h_i;

                for (int d = 0; d < dims; ++d) {
                    out[d] = cubicSlope(h_i, t, this.ys[i][d], this.ys[i + 1][d], this.tangents[i][d], this.tangents[i + 1][d]) / h_i;
                }

                return;
            }
        }

    }

    @Override
    public double[] getXs() {
        // Returns the internal array, so any write by the caller moves the knots.
        return this.xs;
    }

    public double derivativeAt(double x, int d) {
        int n = this.xs.length;
        // Clamp x to the sampled range
        if (x < this.xs[0]) {
            x = this.xs[0];
        } else if (x >= this.xs[n - 1]) {
            x = this.xs[n - 1];
        }

        for (int i = 0; i < n - 1; ++i) {
            if (x <= this.xs[i + 1]) {
                double h_i = this.xs[i + 1] - this.xs[i];
                double t = (x - this.xs[i]) / h_i;
                return cubicSlope(h_i, t, this.ys[i][d], this.ys[i + 1][d], this.tangents[i][d], this.tangents[i + 1][d]) / h_i;
            }
        }

        return 0.0;
    }
}
