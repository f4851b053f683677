/*
 * Holds a tag, an int result, a nonce and error text. The five-argument constructor fills tag,
 * result, nonce, localError and errorReason; MTag, loaclError and errorReseaon are separate fields
 * that it leaves null.
 */
package com.cyrofen.base.entity.event.reward;

import java.io.Serializable;

public class InspireVideoStateEvent implements Serializable {
    private String tag;
    private int result;
    private String nonce;
    private String localError;
    private String errorReason;
    /**
     * MTag, loaclError and errorReseaon have their own getters and setters and are never copied to
     * or from tag, localError or errorReason, so a reader must use the same accessor the writer
     * used.
     */
    private String MTag;
    private String loaclError;
    private String errorReseaon;

    /**
     * The empty constructor leaves result at 0 and every string null.
     */
    public InspireVideoStateEvent() {
    }

    public InspireVideoStateEvent(String tag, int result, String nonce, String localError, String errorReason) {
        this.tag = tag;
        this.result = result;
        this.nonce = nonce;
        this.localError = localError;
        this.errorReason = errorReason;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getLocalError() {
        return localError;
    }

    public void setLocalError(String localError) {
        this.localError = localError;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public String getMTag() {
        return MTag;
    }

    public void setMTag(String MTag) {
        this.MTag = MTag;
    }

    public String getLoaclError() {
        return loaclError;
    }

    public void setLoaclError(String loaclError) {
        this.loaclError = loaclError;
    }

    public String getErrorReseaon() {
        return errorReseaon;
    }

    public void setErrorReseaon(String errorReseaon) {
        this.errorReseaon = errorReseaon;
    }
}
