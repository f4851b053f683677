/*
 * Carries a tag, a functionName, an int state and a jsonUrls string, set together by the
 * four-argument constructor or one by one through setters.
 */
package com.cyrofen.base.entity.event.webview;

import java.io.Serializable;

public class JsUploadEvent implements Serializable {
    private String tag;
    private String functionName;
    private int state;
    /**
     * jsonUrls is one String, held as passed without parsing.
     */
    private String jsonUrls;

    public JsUploadEvent() {
    }

    /**
     * The parameter order (functionName, tag, jsonUrls, state) differs from the field order, so
     * callers must pass functionName first and tag second; swapping the two strings still
     * compiles.
     */
    public JsUploadEvent(String functionName, String tag, String jsonUrls, int state) {
        this.functionName = functionName;
        this.tag = tag;
        this.jsonUrls = jsonUrls;
        this.state = state;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getJsonUrls() {
        return jsonUrls;
    }

    public void setJsonUrls(String jsonUrls) {
        this.jsonUrls = jsonUrls;
    }
}
