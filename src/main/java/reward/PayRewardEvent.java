/*
 * Holds one reward-payment update in public mutable fields, filled either all at once by the full
 * constructor or one by one through setters after the empty constructor. Nothing is checked or
 * converted: each getter returns exactly what was stored, and a field never set keeps Java's
 * default of null, 0 or 0.0f.
 */
package reward;

/**
 * A reward payment started from a page (tag): type, status (1 ok), step, order id, amount, description, error and the JS callback.
 */
public class PayRewardEvent {
    public String tag;
    public int type;
    public int status;
    public int subType;
    public int orderId;
    /**
     * A float, so a decimal amount is kept to about seven significant digits.
     */
    public float amount;
    public String desc;
    public String error;
    public String callbackName;

    public PayRewardEvent() {
    }

    /**
     * Arguments are stored in the order given, without null checks; type, status and subType are
     * three adjacent ints, so swapping two of them still compiles.
     */
    public PayRewardEvent(String tag, int type, int status, int subType, int orderId, float amount, String desc, String error, String callbackName) {
        this.tag = tag;
        this.type = type;
        this.status = status;
        this.subType = subType;
        this.orderId = orderId;
        this.amount = amount;
        this.desc = desc;
        this.error = error;
        this.callbackName = callbackName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }
}
