/*
 * Curve function read from text of the form "name(v0, ..., vn)". The listed numbers become the
 * outputs of a cubic spline at evenly spaced inputs i/(n-1) on [0, 1], copied one period before
 * and after; value and derivative evaluate that spline.
 */
package unnamed;

import java.util.Arrays;

public class SplineFunction extends CurveFunction {


	CubicSplineInterpolator spline;

	SplineFunction(String functionDescription) {
		description = functionDescription;
		// Half the text length is an upper bound on the count, since n numbers need at least 2n+1
		// characters with their parentheses and commas; copyOf trims the unused slots.
		double[] values = new double[functionDescription.length() / 2];

		int start = functionDescription.indexOf('(') + 1;
		int end = functionDescription.indexOf(',', start);
		int pos = 0;
		// Each comma ends one number; the last number ends at the closing parenthesis.
		while (end != -1) {
			values[pos] = Double.parseDouble(functionDescription.substring(start, end).trim());
			start = end + 1;
			end = functionDescription.indexOf(',', start);
			pos++;
		}
		end = functionDescription.indexOf(')', start);
		values[pos] = Double.parseDouble(functionDescription.substring(start, end).trim());
		spline = buildSpline(Arrays.copyOf(values, pos + 1));
	}

	private static CubicSplineInterpolator buildSpline(double[] values) {
		double[][] xCpy;
		// Three values give n = 7 points, mid = 2 and step 0.5, with inputs -1, -0.5, 0, 0.5, 1,
		// 1.5, 2; the middle three carry the values, the upper copy adds 1 and the lower copy
		// subtracts 1 plus one step.
		int n = (values.length) * 3 - 2;
		int mid = (values.length - 1);
		double stepSize = (1.0 / (values.length - 1));
		xCpy = new double[n][1];
		double[] yCpy = new double[xCpy.length];
		// Points are repeated one period before and after to cover the range around [0, 1]
		for (int i = 0; i < values.length; i++) {
			xCpy[i + mid][0] = values[i];
			yCpy[i + mid] = stepSize * i;
			if (i > 0) {
				xCpy[i + (mid * 2)][0] = values[i] + 1;
				yCpy[i + (mid * 2)] = stepSize * i + 1;
				xCpy[i - 1][0] = values[i] - 1 - stepSize;
				yCpy[i - 1] = stepSize * i + -1 - stepSize;
			}
		}

		// The evenly spaced positions are passed first and the values second, each as a one-column
		// row.
		CubicSplineInterpolator f = new CubicSplineInterpolator(yCpy, xCpy);
		System.out.println(" 0 " + f.valueAt(0.0, 0));
		System.out.println(" 1 " + f.valueAt(1.0, 0));

		return f;
	}

	@Override
	public double value(double v) {
		// Only column 0 exists, since every output row has one entry.
		return spline.valueAt(v, 0);
	}

	@Override
	public double derivative(double v) {
		return spline.derivativeAt(v, 0);
	}

}
