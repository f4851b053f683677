package com.cyrofen.base.map;

/**
 * The map view finished loading; the map's centre moved to a new point.
 */
public interface MapStateChangeListener {
    void mapLoadFinish();

    /** The centre of the map is now at (latitude, longitude). */
    default void getData(double latitude, double longitude) {
    }
}
