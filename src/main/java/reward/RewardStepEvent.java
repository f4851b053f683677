/*
 * Holds one step of a reward payment in public mutable fields with plain getters and setters;
 * nothing is validated, and an unset field keeps its default of null, 0 or 0.0f. It matches
 * PayRewardEvent field for field under other names: scene, step, cash and functionName stand where
 * that class has type, subType, amount and callbackName.
 */
package reward;

/**
 * A step of a reward payment started from a page (tag): scene, status (1 ok), step, order id, amount, description, error text and the JS callback.
 */
public class RewardStepEvent {
    public String tag;
    public int scene;
    public int status;
    public int step;
    public int orderId;
    /**
     * A float, so a decimal amount is kept to about seven significant digits.
     */
    public float cash;
    public String desc;
    public String error;
    public String functionName;

    public RewardStepEvent() {
    }

    /**
     * Values are assigned in parameter order without checks; scene, status, step and orderId are
     * four adjacent ints, so a swapped argument compiles unnoticed.
     */
    public RewardStepEvent(String tag, int scene, int status, int step, int orderId, float cash, String desc, String error, String functionName) {
        this.tag = tag;
        this.scene = scene;
        this.status = status;
        this.step = step;
        this.orderId = orderId;
        this.cash = cash;
        this.desc = desc;
        this.error = error;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public float getCash() {
        return cash;
    }

    public void setCash(float cash) {
        this.cash = cash;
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

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }
}
