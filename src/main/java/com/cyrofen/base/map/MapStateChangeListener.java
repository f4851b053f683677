package com.cyrofen.base.map;

/**
 * The map view finished loading.
 */
public interface MapStateChangeListener {
    void mapLoadFinish();
}
