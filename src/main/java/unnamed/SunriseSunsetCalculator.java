/*
 * Singleton that computes a day's sunrise, sunset and a two-value polar state from a timestamp and
 * coordinates. It leaves the results in public fields, which the next calculate call overwrites.
 */
package unnamed;

class SunriseSunsetCalculator {
    private static SunriseSunsetCalculator _instance = null;
    public long sunrise;
    public long sunset;
    public int polarState;

    SunriseSunsetCalculator() {
    }

    static SunriseSunsetCalculator getInstance() {
        if (_instance == null) {
            _instance = new SunriseSunsetCalculator();
        }
        return _instance;
    }

    // Times are in milliseconds; both are -1 when the sun does not cross the horizon that day.
    public void calculate(long date, double latitude, double longitude) {
        // Days since a fixed epoch offset, as a float, found by dividing milliseconds by
        // 86,400,000; the same offset is added back to the results.
        float julianDate = (date - 946728000000L) / 8.64E7f;
        float meanAnom = (0.01720197f * julianDate) + 6.24006f;
        double meanAnomaly = meanAnom;
        double eclipticLong = (Math.sin(meanAnomaly) * 0.03341960161924362d) + meanAnomaly + (Math.sin(2.0f * meanAnom) * 3.4906598739326E-4d) + (Math.sin(meanAnom * 3.0f) * 5.236000106378924E-6d) + 1.796593063d + 3.141592653589793d;
        double longitudeOffset = -longitude / 360.0d;
        double solarNoon = Math.round(julianDate - 0.0009f - longitudeOffset) + 0.0009f + longitudeOffset + (Math.sin(meanAnomaly) * 0.0053d) + (Math.sin(2.0d * eclipticLong) * -0.0069d);
        double declination = Math.asin(Math.sin(eclipticLong) * Math.sin(0.4092797040939331d));
        double latitudeRad = 0.01745329238474369d * latitude;
        double delta = (Math.sin(-0.10471975803375244d) - (Math.sin(latitudeRad) * Math.sin(declination))) / (Math.cos(latitudeRad) * Math.cos(declination));
        // acos needs delta strictly between -1 and 1. At or above 1, polarState is 1; at or below
        // -1, it is 0.
        if (delta >= 1.0d) {
            this.polarState = 1;
            this.sunrise = -1L;
            this.sunset = -1L;
        } else if (delta <= -1.0d) {
            this.polarState = 0;
            this.sunrise = -1L;
            this.sunset = -1L;
        } else {
            // Half the daylight span as a fraction of a day. For example, delta 0 gives acos π/2
            // over 2π, which is 0.25 day, placing sunrise and sunset six hours either side of
            // solarNoon.
            double delta2 = (float) (Math.acos(delta) / 6.283185307179586d);
            double sunriseJ = (solarNoon + delta2) * 8.64E7d;
            this.sunrise = Math.round(sunriseJ) + 946728000000L;
            double sunsetJ = (solarNoon - delta2) * 8.64E7d;
            this.sunset = Math.round(sunsetJ) + 946728000000L;
            // polarState is 0 only when date falls after sunset and before sunrise; otherwise it
            // is 1.
            if (this.sunset < date && this.sunrise > date) {
                this.polarState = 0;
            } else {
                this.polarState = 1;
            }
        }
    }
}
