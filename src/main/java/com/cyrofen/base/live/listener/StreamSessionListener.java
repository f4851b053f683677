package com.cyrofen.base.live.listener;

/**
 * Problems of a live stream session that the page handles.
 */
public interface StreamSessionListener {
    void onRestartStreamingHandled(int code);

    void onRecordAudioFailedHandled(int code);
}
