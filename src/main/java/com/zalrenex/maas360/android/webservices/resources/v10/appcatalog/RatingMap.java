package com.zalrenex.maas360.android.webservices.resources.v10.appcatalog;

/**
 * How many ratings of one to five stars an app has received.
 */
public class RatingMap {

    private long rating1;

    private long rating2;

    private long rating3;

    private long rating4;

    private long rating5;

    /**
     * The five counts from one star to five, comma-separated, e.g. "4,0,2,10,31".
     */
    public String createCommaSeparatedValue() {
        return rating1 + "," + rating2 + "," + rating3 + "," + rating4 + "," + rating5;
    }
}
