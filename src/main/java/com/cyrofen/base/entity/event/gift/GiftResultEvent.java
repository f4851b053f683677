/*
 * Holds the result fields tag, an int isSuccess, orderId and jsCallbackName, plus a nested
 * DisplayEntity with a gift name and count. The outer object refers to one DisplayEntity, which is
 * null until setDisplayEntity is called.
 */
package com.cyrofen.base.entity.event.gift;

import java.io.Serializable;

public class GiftResultEvent implements Serializable {
    private String tag;
    /**
     * An int, not a boolean, so getIsSuccess returns a number, and no meaning is attached to
     * particular values here.
     */
    private int isSuccess;
    private String orderId;
    private DisplayEntity displayEntity;
    private String jsCallbackName;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public DisplayEntity getDisplayEntity() {
        return displayEntity;
    }

    public void setDisplayEntity(DisplayEntity displayEntity) {
        this.displayEntity = displayEntity;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }

    public void setJsCallbackName(String jsCallbackName) {
        this.jsCallbackName = jsCallbackName;
    }

    /**
     * Static nested, so it needs no enclosing GiftResultEvent; giftCount is a String and must be
     * parsed before any arithmetic.
     */
    public static class DisplayEntity implements Serializable {
        private String giftName;
        private String giftCount;

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getGiftCount() {
            return giftCount;
        }

        public void setGiftCount(String giftCount) {
            this.giftCount = giftCount;
        }
    }
}
