/*
 * Converts a point between two offset coordinate systems by shifting it and applying a small
 * sine/cosine correction to its radius and angle. Each conversion returns a new two-element array
 * ordered {latitude, longitude}. The named wrappers below only forward to one of the two
 * conversions.
 */
package com.wangjing.utilslibrary;

/**
 * Converts between the app's Baidu (BD-09) coordinates and the GCJ-02 coordinates of the other
 * map apps. Every result is {latitude, longitude}.
 */
public class CoordinateUtil {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /** BD-09 to GCJ-02. */
    public static double[] bd09ToGcj02(double lat, double lng) {
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double radius = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        // atan2 takes latitude as y, so sin(theta) gives the latitude part and cos(theta) the
        // longitude part of the result.
        return new double[]{radius * Math.sin(theta), radius * Math.cos(theta)};
    }

    /** GCJ-02 to BD-09. */
    public static double[] gcj02ToBd09(double lat, double lng) {
        double radius = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        // The shift is added here after the rotation, while bd09ToGcj02 subtracts it first. The
        // correction terms here are computed from the unshifted input, and there from the shifted
        // input.
        return new double[]{radius * Math.sin(theta) + 0.006, radius * Math.cos(theta) + 0.0065};
    }

    /**
     * Same as bd09ToGcj02; toAmapCoordinates and toGoogleCoordinates below forward there too.
     */
    public static double[] convert(double lat, double lng) {
        return bd09ToGcj02(lat, lng);
    }

    public static double[] toAmapCoordinates(double lat, double lng) {
        return bd09ToGcj02(lat, lng);
    }

    public static double[] toGoogleCoordinates(double lat, double lng) {
        return bd09ToGcj02(lat, lng);
    }

    /**
     * The only wrapper that goes the other way, to gcj02ToBd09.
     */
    public static double[] toBaiduCoordinate(double lat, double lng) {
        return gcj02ToBd09(lat, lng);
    }
}
