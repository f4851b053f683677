/*
 * Gathers a result code, tag, int orderId, functionName, result text, int status and content
 * string into one serializable object. It is built either empty or with tag and functionName, and
 * the remaining fields are then filled by setters.
 */
package com.cyrofen.base.entity.event.my;

import java.io.Serializable;

public class PayResultEvent implements Serializable {
    private int resultCode;
    private String tag;
    /**
     * An int here, while GiftResultEvent keeps its orderId as a String.
     */
    private int orderId;
    private String functionName;
    private String resultText;
    private int status;
    private String content;

    public PayResultEvent() {
    }

    /**
     * Sets only tag and functionName; resultCode, orderId and status stay 0 and the other strings
     * stay null until set.
     */
    public PayResultEvent(String tag, String functionName) {
        this.tag = tag;
        this.functionName = functionName;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getResultText() {
        return resultText;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
