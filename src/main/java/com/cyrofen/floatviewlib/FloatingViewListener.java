package com.cyrofen.floatviewlib;

/**
 * Hears that a floating view has finished (was closed for good).
 */
public interface FloatingViewListener {

    void onFinishFloatingView();
}
