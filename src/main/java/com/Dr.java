/*
 * Forwards digest and formatting requests to native methods in the library loaded when the class
 * initializes, turning the package list into an array first.
 */
package com;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

public class Dr {
    static {
        System.loadLibrary("dr");
    }

    public static String computeDigest(Context context, List<PackageInfo> packages, String mLolipop, String name) {
        // A null list throws NullPointerException here, before the native call.
        return a(context, packages.toArray(), mLolipop, name);
    }

    public static String computeDigestForArray(Context context, List<PackageInfo> packages, String mLolipop, String name, String[] generators) {
        // The native side gets the counts next to the arrays, taken from the list size and the
        // array length at call time; a null generators array throws here.
        return b(context, packages.toArray(), packages.size(), mLolipop, name, generators, generators.length);
    }

    public static String formatValue(int i, long val) {
        return c(i, val);
    }

    private static native String a(Object context, Object[] packages, String mLolipop, String name);
    private static native String b(Object context, Object[] packages, int packageCount, String mLolipop, String name, Object[] generators, int generatorCount);
    private static native String c(int i, long val);
}
