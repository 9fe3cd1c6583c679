/*
 * Builds a curve from time-stamped points and evaluates it at a position. Points are collected by
 * addPoint or addPointWithData. build then sorts them by time and copies each into a Spline, whose
 * positions are time/100. The per-point weights go to a WaveformEnvelope solver, and a
 * CurveFunction is fitted over three other per-point columns. getValue asks the Spline for
 * coefficient 0 plus the solver value times coefficient 2, so build must have run with at least
 * one point first.
 */
package unnamed;

import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public abstract class CurveSegments {
    private CurveFunction curve;
    private Spline spline;
    private String name;
    /**
     * Holds the last mode passed to addPoint other than -1 and stays 0 until then; isLinear checks
     * it against 1.
     */
    public int mode = 0;
    ArrayList<Point2> points = new ArrayList<>();
    /**
     * kind and tag keep only the values from the latest add call; build hands both to the Spline,
     * which gives them to the solver's setShape.
     */
    private int kind = 0;
    private String tag = null;

    public float getValue(float f) {
        return (float) this.spline.evaluate(f);
    }

    protected void onAddedPoint(Object obj) {
    }

    /**
     * Appends a point with time i, and f, f2, f3 and f4 become Point2.right, left, weight and
     * value in that order.
     */
    public void addPoint(int i, int i2, String str, int i3, float f, float f2, float f3, float f4) {
        this.points.add(new Point2(i, f, f2, f3, f4));
        if (i3 != -1) {
            this.mode = i3;
        }
        this.kind = i2;
        this.tag = str;
    }

    /**
     * Calls the onAddedPoint hook with obj after the point is stored and kind is updated, but
     * before tag is updated.
     */
    public void addPointWithData(int i, int i2, String str, int i3, float f, float f2, float f3, float f4, Object obj) {
        this.points.add(new Point2(i, f, f2, f3, f4));
        if (i3 != -1) {
            this.mode = i3;
        }
        this.kind = i2;
        onAddedPoint(obj);
        this.tag = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    /**
     * With no points this does nothing, so any earlier spline stays in place; f is passed to
     * Spline.fit, which stores it as limit.
     */
    public void build(float f) {
        int size = this.points.size();
        if (size != 0) {
            // Sorting makes positions ascending, so Spline.fit's first and last indexes are the
            // earliest and latest times; the sort is stable, so equal times keep insertion order.
            Collections.sort(this.points, new Comparator<Point2>() {
                public int compare(Point2 point2, Point2 point22) {
                    return Integer.compare(point2.time, point22.time);
                }
            });
            double[] dArr = new double[size];
            double[][] dArr2 = (double[][]) Array.newInstance(Double.TYPE, new int[]{size, 3});
            this.spline = new Spline(this.kind, this.tag, this.mode, size);
            int i = 0;
            Iterator<Point2> it = this.points.iterator();
            while (it.hasNext()) {
                Point2 next = it.next();
                dArr[i] = ((double) next.right) * 0.01;
                dArr2[i][0] = (double) next.value;
                dArr2[i][1] = (double) next.left;
                dArr2[i][2] = (double) next.weight;
                this.spline.setPoint(i, next.time, next.right, next.left, next.weight, next.value);
                i++;
            }
            this.spline.fit(f);
            this.curve = CurveFunction.create(0, dArr, dArr2);
        }
    }

    public boolean isLinear() {
        return this.mode == 1;
    }

    @Override
    public String toString() {
        String str = this.name;
        NumberFormat format = new DecimalFormat("##.##");
        for (Point2 point : this.points) {
            str = str + "[" + point.time + " , " + format.format(point.value) + "] ";
        }
        return str;
    }

    /**
     * The constructor stores its floats out of order: the first becomes right and the fourth
     * becomes value.
     */
    static class Point2 {
        int time;
        float value;
        float left;
        float right;
        float weight;

        Point2(int i, float f, float f2, float f3, float f4) {
            this.time = i;
            this.value = f4;
            this.left = f2;
            this.right = f;
            this.weight = f3;
        }
    }

    static class Spline {
        CurveFunction curve;
        double[] coefficients;
        double[] derivatives;
        float limit;
        WaveformEnvelope solver;
        int type;
        private final int mode;
        private final int xIndex;
        private final int yIndex;
        private final int zIndex;
        float[] values;
        double[] positions;
        float[] weights;
        float[] xs;
        float[] ys;
        float[] zs;

        Spline(int i, String str, int i2, int i3) {
            this.solver = new WaveformEnvelope();
            this.xIndex = 0;
            this.yIndex = 1;
            this.zIndex = 2;
            this.type = i;
            this.mode = i2;
            this.solver.setShape(i, str);
            this.values = new float[i3];
            this.positions = new double[i3];
            this.weights = new float[i3];
            this.xs = new float[i3];
            this.ys = new float[i3];
            this.zs = new float[i3];
        }

        /**
         * With two or more points the fitted curve fills coefficients for f, and with one point
         * the values at index 0 are used directly. fit must run first, because it creates the
         * coefficients array.
         */
        public double evaluate(float f) {
            if (this.curve != null) {
                this.curve.interpolate(f, this.coefficients);
            } else {
                this.coefficients[0] = (double) this.xs[0];
                this.coefficients[1] = (double) this.ys[0];
                this.coefficients[2] = (double) this.values[0];
            }
            return this.coefficients[0] + (this.solver.getValue(f, this.coefficients[1]) * this.coefficients[2]);
        }

        public void setPoint(int i, int i2, float f, float f2, float f3, float f4) {
            // For example, time 25 gives position 0.25.
            this.positions[i] = ((double) i2) / 100.0d;
            this.weights[i] = f;
            this.xs[i] = f2;
            this.ys[i] = f3;
            this.values[i] = f4;
        }

        public void fit(float f) {
            this.limit = f;
            int length = this.positions.length;
            double[][] dArr = (double[][]) Array.newInstance(Double.TYPE, new int[]{length, 3});
            this.coefficients = new double[(this.values.length + 2)];
            this.derivatives = new double[(this.values.length + 2)];
            // For example, sorted times 25 and 75 give positions 0.25 and 0.75, so the solver also
            // gets 0.0 with the first weight and 1.0 with the last, four points in all.
            if (this.positions[0] > 0.0d) {
                this.solver.addPoint(0.0d, (double) this.weights[0]);
            }
            if (this.positions[this.positions.length - 1] < 1.0d) {
                this.solver.addPoint(1.0d, (double) this.weights[this.positions.length - 1]);
            }
            for (int i2 = 0; i2 < dArr.length; i2++) {
                double[] dArr2 = dArr[i2];
                dArr2[0] = (double) this.xs[i2];
                dArr2[1] = (double) this.ys[i2];
                dArr2[2] = (double) this.values[i2];
                this.solver.addPoint(this.positions[i2], (double) this.weights[i2]);
            }
            this.solver.normalize();
            // A single point produces no curve, and evaluate then falls back to the constants
            // stored at index 0.
            if (this.positions.length > 1) {
                this.curve = CurveFunction.create(0, this.positions, dArr);
            } else {
                this.curve = null;
            }
        }
    }
}
