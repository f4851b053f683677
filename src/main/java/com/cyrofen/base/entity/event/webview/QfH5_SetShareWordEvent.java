/*
 * Carries a tag, a word string and a jsCallbackName; all three are strings stored as given, with
 * no check for null or empty text, and read null until set.
 */
package com.cyrofen.base.entity.event.webview;

import java.io.Serializable;

public class QfH5_SetShareWordEvent implements Serializable {
    private String tag;
    private String word;
    private String jsCallbackName;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }

    public void setJsCallbackName(String jsCallbackName) {
        this.jsCallbackName = jsCallbackName;
    }
}
