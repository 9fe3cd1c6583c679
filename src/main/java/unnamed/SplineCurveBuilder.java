/*
 * Collects integer positions with float values and then fits a curve through them. addPoint
 * appends to growable arrays, and generateSpline sorts the points by position, drops repeated
 * positions, scales positions by 0.01 and builds the CurveFunction that interpolate reads.
 * generateSpline must have run with at least one point before interpolate is called, since spline
 * is null until then.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;

public abstract class SplineCurveBuilder {
    protected CurveFunction spline;
    protected int[] positions = new int[10];
    protected float[] values = new float[10];
    private String label;
    private int pointCount;

    public float interpolate(float x) {
        return (float) spline.valueAt(x, 0);
    }

    public void addPoint(int x, float y) {
        // Capacity doubles when the arrays are full, so the 11th point grows both arrays from 10
        // to 20 entries.
        if (positions.length < pointCount + 1) {
            positions = Arrays.copyOf(positions, positions.length * 2);
            values = Arrays.copyOf(values, values.length * 2);
        }

        positions[pointCount] = x;
        values[pointCount] = y;
        ++pointCount;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void generateSpline(int degree) {
        int count = pointCount;
        if (count == 0) {
            return;
        }

        // The sort is not stable, so which value of a repeated position comes first is not fixed.
        QuickSortHelper.sort(positions, values, 0, count - 1);

        // Counts distinct positions after sorting: positions 0, 50, 50, 100 give 3, and the x
        // values become 0.0, 0.5 and 1.0, so interpolate takes x on that 0 to 1 scale for
        // positions 0 to 100.
        int pieces = 1;
        for (int i = 1; i < pointCount; ++i) {
            if (positions[i - 1] != positions[i]) {
                ++pieces;
            }
        }

        double[] ts = new double[pieces];
        double[][] ys = new double[pieces][1];

        // duplicate positions keep only their first value; positions are percentages
        int idx = 0;
        for (int j = 0; j < pointCount; ++j) {
            if (j > 0 && positions[j] == positions[j - 1]) {
                continue;
            }

            ts[idx] = positions[j] * 0.01;
            ys[idx][0] = values[j];
            ++idx;
        }

        spline = CurveFunction.create(degree, ts, ys);
    }

    @Override
    public String toString() {
        String output = label;
        NumberFormat nf = new DecimalFormat("##.##");
        for (int i = 0; i < pointCount; i++) {
            output += "[" + positions[i] + " , " + nf.format(values[i]) + "] ";
        }

        return output;
    }

    private static class QuickSortHelper {
        static void sort(int[] keys, float[] values, int low, int high) {
            // Iterative quicksort using an explicit stack of (low, high) pairs, pushed high first
            // so that low pops first; keys and values are swapped together, so each value stays
            // with its position.
            int[] stack = new int[keys.length + 10];

            int top = 0;
            stack[top++] = high;
            stack[top++] = low;

            while (top > 0) {
                int l = stack[--top];
                int h = stack[--top];

                if (l < h) {
                    int p = partition(keys, values, l, h);

                    stack[top++] = p - 1;
                    stack[top++] = l;

                    stack[top++] = h;
                    stack[top++] = p + 1;
                }
            }
        }

        private static int partition(int[] a, float[] b, int l, int h) {
            int x = a[h];
            int i = l;

            for (int j = l; j < h; j++) {
                if (a[j] <= x) {
                    swap(a, b, i, j);
                    i++;
                }
            }

            swap(a, b, i, h);
            return i;
        }

        private static void swap(int[] a, float[] b, int i, int j) {
            int t = a[i];
            a[i] = a[j];
            a[j] = t;

            float f = b[i];
            b[i] = b[j];
            b[j] = f;
        }
    }
}
