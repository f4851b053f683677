package com.cyrofen.base.live.listener;

/**
 * Background music mixed into a live stream: its progress and state changes.
 */
public interface AudioMixListener {
    void onProgress(long progress, long max);

    void onStatusChanged();
}
