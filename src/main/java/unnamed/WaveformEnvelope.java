package unnamed;

import java.util.Arrays;

/**
 * Periodic waveform whose phase advances along an envelope given as a list
 * of positions and amplitudes, linearly interpolated between the points.
 */
public class WaveformEnvelope {
    
    /**
     * Relative amplitude of the points within the envelope.
     * 
     * These values are scaled by {@link #normalize()} 
     */
    float[] amplitudes = new float[0];
    
    /**
     * Position of the points within the envelope, kept in ascending order
     */
    double[] positions = new double[0];

    //****************************************************************
    //** Internal data used by the class after normalization
    //****************************************************************
    //** Values for above are computed by {@link normalize()}

    private boolean normalized = false;
    double TWO_PI = Math.PI * 2;

    double[] integrals; // amplitude integrated (from zero to position), computed by normalize()
    /**
     * Selects the waveform in getValue; values without a case give a sine.
     */
    int shape;
    CubicSplineInterpolator parser;
    String expression;

    public WaveformEnvelope() {
        super();
    }


    public void addPoint(double pos, float amp) {
        // Each call grows every array by one and clears normalized, so normalize must run again
        // before interpolate.
        int newpos = amplitudes.length + 1;
        // A miss returns -(insertion point) - 1; e.g. positions {0, 0.5, 1} and pos 0.7 give -3,
        // so i = 2.
        int i = Arrays.binarySearch(positions, pos);
        if (i < 0) {
            i = -i - 1;
        } // else exact match to signal point
        positions = Arrays.copyOf(positions, newpos);
        amplitudes = Arrays.copyOf(amplitudes, newpos);
        integrals = new double[newpos];
        // Shift the positions after the injection point by one
        System.arraycopy(positions, i, positions, i + 1, newpos - i - 1);
        positions[i] = pos;
        amplitudes[i] = amp;
        normalized = false;
    }

    /**
     * Evaluate the integrated envelope at a particular time.
     * 
     * This method must be called on a normalized envelope
     * 
     * @param currentTime
     * @return
     */
    double interpolate(double currentTime) {
        // Times outside (0, 1) return 0 or 1 without touching the arrays. Inside, the points must
        // start at or below 0 and end at or above 1 so that i - 1 and i are valid indices.
        if (currentTime <= 0) {
            return 0;
        } else if (currentTime >= 1) {
            return 1;
        }
        int i = Arrays.binarySearch(positions, currentTime);
        if (i < 0) {
            i = -i - 1;
        } // else exact match to signal point
        // Example: points (0.2, 1) and (0.6, 3) give rate 5; at 0.4 this adds 0.3 to integrals[i -
        // 1], the trapezoid from amplitude 1 to 2.
        double rate = (amplitudes[i] - amplitudes[i - 1]) / (positions[i] - positions[i - 1]);
        // Integrate the linear amplitude segment from positions[i - 1] up to currentTime
        double i0 = positions[i - 1];
        double x0 = amplitudes[i - 1] - rate * i0;
        double a1 = rate * (currentTime * currentTime - i0 * i0) / 2;
        return integrals[i - 1] + x0 * (currentTime - i0) + a1;
    }


    /**
     * The phase is the integrated envelope plus startOffset; the cosine case adds startOffset once
     * more. Case 7 needs setShape to have been given a non-null string, or parser is null.
     */
    public double getValue(double currentTime, double startOffset) {
        double x = interpolate(currentTime) + startOffset;
        switch (shape) {
            case 5: // cosine
                return Math.cos(TWO_PI * (startOffset + x));
            case 4: // sawtooth
                return 1 - (x * 2 + 1) % 2;
            case 3: // reverse sawtooth
                return (x * 2 + 1) % 2 - 1;
            case 2: // triangle
                return 1 - Math.abs((x * 4 + 1) % 4 - 2);
            case 6:
                double y = 1 - Math.abs((x * 4) % 4 - 2);
                return 1 - y * y;
            case 1: // square
                return Math.signum(0.5 - (x % 1));
            case 7: // generated curve
                return parser.valueAt(x % 1, 0);
            default:
                return Math.sin(x * TWO_PI);
        }
    }


    /**
     * Scales the amplitudes by the ratio of their sum to the area under the
     * envelope and computes the integral up to each position.
     */
    public void normalize() {

        // Requires at least one addPoint call, which allocates integrals, and a nonzero area in
        // avg, which divides acc.
        double acc = 0f;
        for (int i = 0; i < amplitudes.length; i++) {
            acc += amplitudes[i];
        }

        //integrate the area under the waveform
        double avg = 0;
        // avg holds the trapezoid area under the points.
        for (int i = 1; i < amplitudes.length; i++) {
            avg += (amplitudes[i - 1] + amplitudes[i]) / 2 * (positions[i] - positions[i - 1]);
        }

        // scale the amplitudes by the sum over the area
        for (int i = 0; i < amplitudes.length; i++) {
            amplitudes[i] *= (float) (acc / avg);
        }

        // Integrals are built from the already scaled amplitudes, so this must follow the scaling
        // loop.
        integrals[0] = 0;
        for (int i = 1; i < amplitudes.length; i++) {
            double m = (amplitudes[i - 1] + amplitudes[i]) / 2;
            m *= (positions[i] - positions[i - 1]);
            integrals[i] = integrals[i - 1] + m;
        }

        normalized = true;
    }


    public void setShape(int value, String generated) {
        shape = value;
        expression = generated;
        if (generated != null) {
            parser = CubicSplineInterpolator.parse(generated);
        }
    }


    @Override
    public String toString() {
        return "pos =" + Arrays.toString(positions) + " period=" + Arrays.toString(amplitudes);
    }

}
