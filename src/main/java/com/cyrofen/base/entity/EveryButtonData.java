/*
 * Describes one button by its label text and a callback string; both are stored as given, with
 * null until set, and nothing here runs the callback.
 */
package com.cyrofen.base.entity;

import java.io.Serializable;

public class EveryButtonData implements Serializable {
    private String text;
    private String callback;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }
}
