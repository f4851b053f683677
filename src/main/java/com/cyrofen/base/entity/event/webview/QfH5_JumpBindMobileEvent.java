/*
 * Carries a tag plus a bindSuccess flag, a functionName, int pageType and status, and orderId,
 * desc and errorMessage strings. The one-argument constructor sets only the tag, so every other
 * field starts at false, 0 or null and must be filled through its setter.
 */
package com.cyrofen.base.entity.event.webview;

import java.io.Serializable;

public class QfH5_JumpBindMobileEvent implements Serializable {
    private String tag;
    /**
     * bindSuccess and status are independent fields; setting one never changes the other, so a
     * reader checking only one may see a value the sender did not set.
     */
    private boolean bindSuccess;
    private String functionName;
    private int pageType;
    private int status;
    private String orderId;
    private String desc;
    private String errorMessage;

    public QfH5_JumpBindMobileEvent() {
    }

    public QfH5_JumpBindMobileEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isBindSuccess() {
        return bindSuccess;
    }

    public void setBindSuccess(boolean bindSuccess) {
        this.bindSuccess = bindSuccess;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
