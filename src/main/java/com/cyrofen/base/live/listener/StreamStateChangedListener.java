package com.cyrofen.base.live.listener;

/**
 * The state of a live stream changed (connecting, streaming, stopped, ...).
 */
public interface StreamStateChangedListener {
    void streamingStateChange(int state);
}
