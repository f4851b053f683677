package bus;

/**
 * Bus event with the outcome of a reward started by a web page (tag, functionName).
 * kind: 1 done, 2 failed (message); targetType 3 is a web page; source: 4 paid in gold (amount),
 * 3 cash order created (cash holds the order id, content the reward text; paying follows).
 * The getters read the same values under the names the web screens use.
 */
public class RewardEvent {

    public String tag;
    public String functionName;
    public int kind;
    public int targetType;
    public int source;
    public Object payload;
    public float amount;
    public int cash;
    public String content;
    public String message;

    public RewardEvent() {
    }

    /** The int argument carries nothing; callers pass 0. */
    public RewardEvent(int unused) {
    }

    public RewardEvent(String tag, String functionName) {
        this.tag = tag;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public String getCallbackName() {
        return functionName;
    }

    public int getStatus() {
        return kind;
    }

    public int getType() {
        return targetType;
    }

    public int getPageType() {
        return targetType;
    }

    public int getStep() {
        return source;
    }

    public float getAmount() {
        return amount;
    }

    public int getOrderId() {
        return cash;
    }

    public String getDesc() {
        return content;
    }

    public String getErrorMessage() {
        return message;
    }
}
